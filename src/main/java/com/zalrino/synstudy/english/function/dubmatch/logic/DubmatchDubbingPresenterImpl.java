/*
 * Records one dubbed dialogue line and later composes the finished dubbing video. startRecord
 * stores the output path on the dialogue, hands its text to a lazily created
 * DubmatchEvaluateManager, and starts two timers sized to the line's duration: one stops the
 * manager when time is up, the other reports progress to the view every 10 ms. When evaluation
 * returns, the callback averages the line scores into the dialogue and tells the view to stop
 * recording. startCompose averages the dialogue scores and mixes each recording at its start time
 * over the background audio and video. finishRecord cancels the pending stop and clears the
 * manager.
 */
package com.zalrino.synstudy.english.function.dubmatch.logic;

import android.content.Context;

import com.kings.libffmpeg.callback.ComposeCallback;
import com.kings.libffmpeg.entity.ComposeAudioInfo;
import com.kings.libffmpeg.function.ComposeAudios;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoDialogInfo;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;
import com.zalrino.synstudy.english.function.dubmatch.ui.process.DubmatchDubbingFragment;
import com.zalrino.synstudy.english.function.dubmatch.ui.process.DubmatchDubbingView;
import com.unisound.edu.oraleval.sdk.sep15.SDKError;
import com.visualing.zalrino.media.evalvoice.DubRecordManager;
import com.visualing.zalrino.media.evalvoice.EvaluateResult;
import com.visualing.zalrino.media.evalvoice.LineResult;
import com.visualing.zalrino.media.evalvoice.WordResult;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 配音趣配音presenter实现
 */

public class DubmatchDubbingPresenterImpl implements DubmatchDubbingPresenter {
    private DubmatchDubbingView funnydubDubbingView;

    private DubmatchEvaluateManager mDubmatchEvaluateManager;
    private Timer recordTimer;
    private TimerTask recordTimerTask;
    private Timer progressTimer;
    private TimerTask progressTimerTask;
    private int progressTime = 0;
    private DefaultDialogLoading loading = new DefaultDialogLoading();
    private Context context;

    public DubmatchDubbingPresenterImpl(DubmatchDubbingView funnydubDubbingView) {
        this.funnydubDubbingView = funnydubDubbingView;
        // The view passed in must be a DubmatchDubbingFragment, because its context is taken
        // through this cast and any other view type throws ClassCastException.
        this.context = ((DubmatchDubbingFragment) funnydubDubbingView).getContext();
    }


    @Override
    public void startRecord(final DubmatchVideoDialogInfo data, final String recordPath) {
        data.setLocalRecordPath(recordPath);
        // The manager is reused for every line until finishRecord sets it back to null.
        if (mDubmatchEvaluateManager == null)
            mDubmatchEvaluateManager = new DubmatchEvaluateManager(context);
        // Start and end times are multiplied by 1000 to get milliseconds, so they are in seconds;
        // for example 1.5 to 4.0 gives 2500 ms for both timers.
        final int period = (int) ((data.getEndTime() - data.getStartTime()) * 1000f);
        mDubmatchEvaluateManager.setEvaluateCallBack(new DubmatchEvaluateManager.EvaluateCallBack() {
            @Override
            public void onRsult(String resultJson) {
                EvaluateResult evaluateResult = DubRecordManager.parseJsonResult(resultJson);
                double dialogueScore = 0;
                List<WordResult> words = new ArrayList<>();
                // The averaged score is the mean of the line scores, so lines scoring 80 and 60
                // give 70; with no lines it stays 0.
                if (evaluateResult.getLines() != null && evaluateResult.getLines().size() > 0) {
                    for (int i = 0; i < evaluateResult.getLines().size(); i++) {
                        dialogueScore += ((LineResult) evaluateResult.getLines().get(i)).getScore();
                        words.addAll(((LineResult) evaluateResult.getLines().get(i)).getWords());
                    }
                    dialogueScore = dialogueScore / evaluateResult.getLines().size();
                }

                // The score is floored at 0.1, so even an empty or zero result stores a nonzero
                // score for that dialogue.
                if (dialogueScore < 0.1)
                    dialogueScore = 0.1;

                data.setDialogueScore(dialogueScore);
                data.setWords(words);
                // The view is told to stop only when the evaluation result arrives, not when the
                // stop timer fires.
                funnydubDubbingView.stopRecord();
            }

            @Override
            public void onError(SDKError sdkError) {

                funnydubDubbingView.recordError();
            }
        }).recording(data.getDialogueText(), recordPath);
        // Both timers start after recording has been handed to the manager, so their countdown
        // runs alongside the recording.
        createRecordTask(period);
        createProgressTask(period);
    }


    /**
     * Any earlier timer and task are cancelled first, so only one stop is ever pending.
     */
    private void createRecordTask(int delayTime) {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        recordTimerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, not the UI thread.
                mDubmatchEvaluateManager.stop();
            }
        };
        recordTimer = new Timer();
        recordTimer.schedule(recordTimerTask, delayTime);
    }

    private void createProgressTask(final int period) {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
        // The counter is reset so each new recording reports progress from zero.
        progressTime = 0;
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick adds 10 to match the 10 ms schedule, so the counter approximates
                // elapsed milliseconds; with a period of 2500 the view gets 10 through 2490, then
                // at 2500 the timer cancels itself.
                progressTime += 10;
                if (progressTime < period) {
                    funnydubDubbingView.recording(progressTime);
                } else {
                    progressTimer.cancel();
                    progressTimerTask.cancel();
                }
            }

        };
        progressTimer = new Timer();
        // A zero delay makes the first tick fire at once.
        progressTimer.schedule(progressTimerTask, 0, 10);
    }

    @Override
    public void startCompose(final DubmatchVideoInfo data, final String resourcePath) {

        loading.showDialog(context, "正在合成，请稍候");
        // Paths are resourcePath + video number + separator + file name, so resourcePath must
        // already end with a separator.
        String completeVideo = resourcePath + data.getVideoNumber() + File.separator + data.getCompleteVideo();
        String backgroundAudio = resourcePath + data.getVideoNumber() + File.separator + data.getBackgroundAudio();
        List<ComposeAudioInfo> composeAudioInfos = new ArrayList<>();
        double dubbingScore = 0;
        for (DubmatchVideoDialogInfo dubDialogBean : data.getChildren()) {
            dubbingScore += dubDialogBean.getDialogueScore();
            composeAudioInfos.add(new ComposeAudioInfo(dubDialogBean.getLocalRecordPath(), dubDialogBean.getStartTime()));
        }
        // The overall score is the mean of the dialogue scores; with no children this is 0.0/0 and
        // gives NaN.
        dubbingScore = dubbingScore / data.getChildren().size();
        data.setDubbingScore(dubbingScore);
        new ComposeAudios(context, backgroundAudio, completeVideo, composeAudioInfos,false).setCallback(new ComposeCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(String resultPath) {
                data.setComposeVideo(resultPath);
                // The compose time is stored as local time to the minute.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String date = dateFormat.format(new Date());
                data.setComposeTime(date);
                loading.dismissDialog();
                funnydubDubbingView.switchToDubResult(resultPath);
            }

            @Override
            public void onFailed() {
                // On failure only the dialog is closed and a toast shown; the data keeps its
                // previous composed video.
                loading.dismissDialog();
                ToastUtil.ToastString(context, "合成失败，请重试");
            }
        }).start();
    }

    @Override
    public void finishRecord() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        if (mDubmatchEvaluateManager != null)
            mDubmatchEvaluateManager.stop();
        // Nulling the manager makes the next startRecord build a fresh one.
        mDubmatchEvaluateManager = null;
    }
}
