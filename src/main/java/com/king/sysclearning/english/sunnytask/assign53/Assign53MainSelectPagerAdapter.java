/*
 * Gives the ViewPager one page per book in the list, with the count taken from the list size.
 * Pages 0 and 2 are catalog fragments and page 1 is the evaluation fragment. Each page receives
 * its book's catalog list under "data" and its name under "bookName".
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.king.sysclearning.english.sunnytask.assign53.entity.Assign53BookInfo;
import com.zalrino.sunnytask.fragment.BaseFragment;

import java.util.ArrayList;

public class Assign53MainSelectPagerAdapter extends FragmentPagerAdapter {
	

	ArrayList<Assign53BookInfo> mBookInfos;
	
	public Assign53MainSelectPagerAdapter(FragmentManager fm, ArrayList<Assign53BookInfo> bookInfos) {
		super(fm);
		this.mBookInfos = bookInfos;
	}

	@Override
	public int getCount() {
		return mBookInfos.size();
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment mContent = null;
		Bundle bundle;
		// Position 1 gets the evaluation fragment, and any position above 2 leaves mContent null.
		switch (position) {
		case 0:
		case 2:
			Assign53CatalogFrament fragment =  new Assign53CatalogFrament();
			mContent = fragment;
			bundle = new Bundle();
			bundle.putSerializable("data",  mBookInfos.get(position).getCatalogList());
			bundle.putString("bookName", mBookInfos.get(position).getBookName());
			fragment.setArguments(bundle);
			break;

		case 1:
			Assign53EvalutionFrament evalutionFrament = new Assign53EvalutionFrament();
			bundle = new Bundle();
			bundle.putSerializable("data", mBookInfos.get(position).getCatalogList());
			bundle.putString("bookName", mBookInfos.get(position).getBookName());
			evalutionFrament.setArguments(bundle);
			mContent = evalutionFrament;
			break;
		default:
			break;
		}

		return mContent;
	}

}
