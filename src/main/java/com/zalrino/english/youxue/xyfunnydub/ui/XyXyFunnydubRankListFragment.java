/*
 * Builds the youxue copy of the funny dub rank list, putting the rank type into the argument
 * bundle before the fragment is attached to anything.
 */
package com.zalrino.english.youxue.xyfunnydub.ui;

import android.os.Bundle;

import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubRankListFragment;

/**
 * A rank list of the video (0 the latest dubs): the funny dub's.
 */
public class XyXyFunnydubRankListFragment extends FunnydubRankListFragment {

    public static XyXyFunnydubRankListFragment newInstance(int rankType) {
        Bundle bundle = new Bundle();
        // The rank type is stored under ARGUMENT, a key inherited from FunnydubRankListFragment.
        bundle.putInt(ARGUMENT, rankType);
        XyXyFunnydubRankListFragment fragment = new XyXyFunnydubRankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
