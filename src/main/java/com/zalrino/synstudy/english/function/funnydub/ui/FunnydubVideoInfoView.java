/*
 * Gives holders of this view the current video, its resource directory and a ranking-refresh hook.
 */
package com.zalrino.synstudy.english.function.funnydub.ui;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;

public interface FunnydubVideoInfoView {
    FunnydubVideoInfo getData();
    String getResourcePath();
    void refreshAfterJoinClass();
}
