/*
 * Callbacks the dubbing screen exposes to its presenter for recording start, progress, failure,
 * completion, composed result and range playback.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui.process;

public interface DubmatchDubbingView{

    void startRecord();

    void recording(int volumnLevel);

    /**
     * 评测错误
     */
    void recordError();

    void stopRecord();

    void switchToDubResult(String composePath);

    /**
     * 播放前静音处理
     */
    void controllVideoRangeSilence();

}
