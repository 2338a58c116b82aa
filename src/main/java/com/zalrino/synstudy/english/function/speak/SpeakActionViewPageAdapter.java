/*
 * Feeds a ViewPager with one speaking page per entry in the list data's List, choosing the page
 * class from the sub-module's SecondModuleID: "1003" builds a SpeakActionLessonView and any other
 * ID builds a SpeakActionWordView. Pages are cached by position in indexs, so a page is
 * constructed and inflated once, while initViewData runs again each time the pager instantiates
 * that position. getPostionActionView lets callers reach a cached page for playback or evaluation.
 */
package com.zalrino.synstudy.english.function.speak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalrino.synstudy.english.function.speak.entity.SpeakAchievementEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakListEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakModularInfor;

import java.util.ArrayList;
import java.util.HashMap;

public class SpeakActionViewPageAdapter extends PagerAdapter {
	/**
	 * Built pages keyed by pager position; getPostionActionView reads from here, so it returns
	 * null for a position that instantiateItem has not yet built.
	 */
	@SuppressLint("UseSparseArrays") private HashMap<Integer, SpeakActionView> indexs = new HashMap<Integer, SpeakActionView>();
	SpeakListEntity.GetListenSpeakListEntityData getmGetListenSpeakListEntityData;
	Activity activity;
	SpeakModularInfor mGetmSpeakModularInfor;
	SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules subModules;

	public SpeakActionViewPageAdapter(Activity activity,
			SpeakListEntity.GetListenSpeakListEntityData getmGetListenSpeakListEntityData,
			SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules getmGetListenSpeakAchievementEntityDataSubModules,
			SpeakModularInfor getmSpeakModularInfor) {
		super();
		this.activity = activity;
		this.getmGetListenSpeakListEntityData = getmGetListenSpeakListEntityData;
		this.subModules = getmGetListenSpeakAchievementEntityDataSubModules;
		this.mGetmSpeakModularInfor = getmSpeakModularInfor;
	}

	public ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> getShowList() {
		return getmGetListenSpeakListEntityData.List;
	}

	@Override public int getCount() {
		return getmGetListenSpeakListEntityData.List.size();
	}

	/**
	 * instantiateItem returns the page's root View itself as the key object, so an identity
	 * comparison is enough.
	 */
	@Override public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		indexs.remove("" + position);
	}

	@Override public Object instantiateItem(ViewGroup container, int position) {
		// A cached page skips construction and createView and goes straight to refreshing its
		// data.
		SpeakActionView mainView = indexs.get(position);
		if (mainView == null) {
			if ("1003".equals(subModules.SecondModuleID)) {
				mainView = new SpeakActionLessonView(
						position,
						activity,
						getmGetListenSpeakListEntityData.List,
						getmGetListenSpeakListEntityData.List.get(position),
						mGetmSpeakModularInfor, subModules);
			} else {
				mainView = new SpeakActionWordView(
						position,
						activity,
						getmGetListenSpeakListEntityData.List,
						getmGetListenSpeakListEntityData.List.get(position),
						mGetmSpeakModularInfor, subModules);
			}
			// The page is cached before createView so later calls for this position reuse it.
			indexs.put(position, mainView);
			mainView.createView();
		}
		// Runs for new and cached pages alike, resetting text, counter, picture and score fish
		// from the current item.
		mainView.initViewData();
		// Only the non-"1003" branch reaches here for these IDs, so the cast to
		// SpeakActionWordView holds; both calls touch views injected by createView, which has
		// already run.
		if ("1002".equals(subModules.SecondModuleID)) {
			((SpeakActionWordView) mainView).setSentence();
		}if ("1004".equals(subModules.SecondModuleID)) {
			((SpeakActionWordView) mainView).setLetter();
		}
		// The same view is returned, which is what isViewFromObject compares against.
		container.addView(mainView.getView());
		return mainView.getView();
	}

	public SpeakActionView getPostionActionView(int position) {
		return indexs.get(position);
	}
}
