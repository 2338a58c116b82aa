/*
 * Passes the activity straight to FunnydubResolutionUtil and adds no behaviour of its own.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.app.Activity;

import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubResolutionUtil;

/**
 * The screen's size: the funny dub's.
 */
public class XyFunnydubResolutionUtil extends FunnydubResolutionUtil {

    public XyFunnydubResolutionUtil(Activity context) {
        super(context);
    }
}
