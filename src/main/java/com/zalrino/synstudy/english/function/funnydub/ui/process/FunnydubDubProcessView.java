/*
 * Lists what the dubbing fragment may ask of its page: open the result, play, pause and set the
 * volume of the one player the page owns, and read the video, its folder and its lines.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.process;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;

/**
 * The page that dubs a video, as its fragments call it. The video calls expect the player made by
 * the page.
 */
public interface FunnydubDubProcessView {

    /** opens the result of the composed dub */
    void switchToDubResult(String composePath, int dialogIndex);

    /** plays the video from start to end (muted for dubbing), then pauses */
    void controllVideoRange(long startTimeMills, long endTimeMills, boolean isSilence);

    void setVideoPause();

    void setVideoVolume(float volume);

    FunnydubVideoInfo getData();

    String getResourcePath();

    void setFullScreenBtnVisiable(boolean isVisiable);
}
