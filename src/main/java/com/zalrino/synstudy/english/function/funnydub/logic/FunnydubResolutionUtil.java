/*
 * Builds the dub match's screen-size helper for the funny dub pages, passing the activity on
 * unchanged.
 */
package com.zalrino.synstudy.english.function.funnydub.logic;

import android.app.Activity;

import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchResolutionUtil;

/**
 * The screen's size: the same as the dub match's.
 */
public class FunnydubResolutionUtil extends DubmatchResolutionUtil {

    public FunnydubResolutionUtil(Activity context) {
        super(context);
    }
}
