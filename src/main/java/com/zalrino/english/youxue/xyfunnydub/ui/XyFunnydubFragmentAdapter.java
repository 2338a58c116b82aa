/*
 * Hands the fragment manager and the fragment list unchanged to FunnydubFragmentAdapter and adds
 * nothing of its own.
 */
package com.zalrino.english.youxue.xyfunnydub.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubFragmentAdapter;

import java.util.List;

/**
 * Tab pages: the funny dub's.
 */
public class XyFunnydubFragmentAdapter extends FunnydubFragmentAdapter {

    public XyFunnydubFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
