/*
 * Only forwards its four arguments to FunnydubVideoViewManager, so the player behaves exactly as
 * the funny dub's does.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.app.Activity;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubVideoViewManager;

/**
 * The video player with its controls and full screen: the funny dub's.
 */
public class XyFunnydubVideoViewManager extends FunnydubVideoViewManager {

    public XyFunnydubVideoViewManager(Activity activity, PercentRelativeLayout container, String videoUrl, String coverImg) {
        super(activity, container, videoUrl, coverImg);
    }
}
