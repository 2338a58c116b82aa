package com.zalrino.synstudy.english.function.funnydub.logic;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoDialogInfo;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;

/**
 * Recording works on one dialogue line, composing on the whole video.
 */
public interface FunnydubDubbingPresenter {

    /** Records and scores the line into the file, for the line's length. */
    void startRecord(FunnydubVideoDialogInfo data, String filePath);

    /** Stops a recording without a score. */
    void cancelEvaluate();

    /** Composes the recordings with the video's background audio. */
    void startCompose(FunnydubVideoInfo data, String resourcePath);
}
