/*
 * The contract the dubbing fragment uses with its host activity: switching between the dubbing and
 * result screens, controlling video range, pause, play and volume, and reading the current video
 * info and resource path.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui.process;

import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;

public interface DubmatchDubProcessView {
    //切换到配音界面
    void switchToDubbing();

    //切换到配音结果界面
    void switchToDubResult(String dialogMusic, int dialogIndex);

    void playVedio(String videoUrl);

    void controllVideoRange(long startTimeMills, long endTimeMills, boolean isSilence);

    void setVideoPause();

    void setVideoPlay();

    void setVideoVolume(float volume);

    DubmatchVideoInfo getData();

    String getResourcePath();

    void setFullScreenBtnVisiable(boolean isVisiable);
}
