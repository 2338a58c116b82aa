/*
 * Only passes both constructors to the funny dub's pager: the one-argument one for building in
 * code, and the AttributeSet one that layout inflation calls.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubViewPager;

/**
 * The dubbing page's line pager, whose swiping is turned off while recording.
 */
public class DubmatchViewPager extends FunnydubViewPager {

    public DubmatchViewPager(Context context) {
        super(context);
    }

    public DubmatchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
