/*
 * Adds nothing to the shared mode bar; its constructor accepts only the youxue view type.
 */
package com.zalrino.english.youxue.xypointread.logic;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.youxue.xypointread.XypointreadView;
import com.zalrino.synstudy.english.function.pointread.logic.PointreadModes;

/**
 * The youxue readers' mode bar: the e-book's (play, the four modes, translation, the notice).
 */
public class XypointreadModes extends PointreadModes {

    public XypointreadModes(XypointreadView view, PercentRelativeLayout layout) {
        super(view, layout);
    }
}
