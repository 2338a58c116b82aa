/*
 * Adds nothing to MainlistResolutionUtil and only gives the reading screen its own type, built
 * from the same Activity.
 */
package com.zalrino.synstudy.english.function.pointread;

import android.app.Activity;

import com.zalrino.synstudy.english.function.mainlist.logic.MainlistResolutionUtil;

/**
 * The reading page's fit to the screen: the module grid's resolution util for the 747 x 1046 page
 * (ifWidthScaleMIn, getPageWidthByHeightScale, getPageBottomMargin).
 */
public class PointreadResolutionUtil extends MainlistResolutionUtil {

    public PointreadResolutionUtil(Activity context) {
        super(context);
    }
}
