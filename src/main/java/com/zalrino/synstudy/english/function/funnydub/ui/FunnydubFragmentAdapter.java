/*
 * Serves a fixed list of fragments to a pager: position n returns the list's n-th fragment and the
 * count is the list's size. The list is held as passed, not copied.
 */
package com.zalrino.synstudy.english.function.funnydub.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages, one fragment each.
 */
public class FunnydubFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public FunnydubFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
