/*
 * Builds the funny dub's video player for the contest pages. The activity, the frame, the video's
 * address and its cover go straight to the parent, and nothing is added.
 */
package com.zalrino.synstudy.english.function.dubmatch.logic;

import android.app.Activity;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubVideoViewManager;

/**
 * The contest pages' video player: the funny dub's player in the page's video frame.
 */
public class DubmatchVideoViewManager extends FunnydubVideoViewManager {

    public DubmatchVideoViewManager(Activity activity, PercentRelativeLayout container, String videoUrl, String coverImg) {
        super(activity, container, videoUrl, coverImg);
    }
}
