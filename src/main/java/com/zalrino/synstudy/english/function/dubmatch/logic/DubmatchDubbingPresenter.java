/*
 * Declares three calls a dubbing presenter implements: start recording one dialog entry to an
 * audio path, finish recording, and start composing a video with an audio path.
 */
package com.zalrino.synstudy.english.function.dubmatch.logic;

import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoDialogInfo;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;

public interface DubmatchDubbingPresenter {

    void startRecord(DubmatchVideoDialogInfo mDialogInfo, String audioPath);

    void finishRecord();

    void startCompose(DubmatchVideoInfo mVideoInfo, String audioPath);

}
