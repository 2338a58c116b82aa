/*
 * Drives one dubbing session: it records and scores each dialogue line with the speech evaluator,
 * then mixes the recordings into the video. startRecord starts an evaluation and arms two
 * java.util.Timer instances: one stops the evaluator after the line's duration, and the other
 * reports elapsed milliseconds to the view every 10 ms. cancelEvaluate disarms both timers before
 * cancelling the evaluation. Evaluation results are written back into the dialogue object and the
 * view is told to stop. After that, startCompose averages the line scores and hands the recordings
 * to the audio compositor, switching the view to the result on success.
 */
package com.zalrino.synstudy.english.function.funnydub.logic;

import android.content.Context;

import com.kings.libffmpeg.callback.ComposeCallback;
import com.kings.libffmpeg.entity.ComposeAudioInfo;
import com.kings.libffmpeg.function.ComposeAudios;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoDialogInfo;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.ui.process.FunnydubDubbingView;
import com.zalrino.synstudy.english.function.funnydub.ui.process.FunnydubFunnydubDubbingFragment;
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

public class FunnydubFunnydubDubbingPresenterImpl implements FunnydubDubbingPresenter {
    private FunnydubDubbingView funnydubDubbingView;
    private Context context;
    private FunnydubEvaluateManager funnydubEvaluateManager;

    //更新录音进度条的Timer Task
    private TimerTask progressTimerTask;
    private Timer progressTimer;
    //更新录音进度条进度
    private int progressTime = 0;
    private DefaultDialogLoading loading = new DefaultDialogLoading();

    //录音定时停止的Timer Task
    private TimerTask recordTimerTask;
    private Timer recordTimer;

    /**
     * The view must be a FunnydubFunnydubDubbingFragment, because its Context is obtained by
     * casting; any other implementation fails with ClassCastException.
     */
    public FunnydubFunnydubDubbingPresenterImpl(FunnydubDubbingView funnydubDubbingView) {
        this.funnydubDubbingView = funnydubDubbingView;
        this.context = ((FunnydubFunnydubDubbingFragment) funnydubDubbingView).getContext();
    }

    @Override
    public void startRecord(final FunnydubVideoDialogInfo data, String filePath) {
        data.setLocalRecordPath(filePath);
        // The evaluator is created once on first use and then reused; each call replaces its
        // callback, so only the latest line's callback receives results.
        if (funnydubEvaluateManager == null) {
            funnydubEvaluateManager = new FunnydubEvaluateManager(context);
        }
        //定时停止录音
        int time = (int) (1000 * (data.getEndTime() - data.getStartTime()));
        funnydubEvaluateManager.setEvaluateCallBack(new FunnydubEvaluateManager.EvaluateCallBack() {
            @Override
            public void onError(SDKError sdkError) {
                funnydubDubbingView.recordError();
            }

            @Override
            public void onRsult(String s) {
                EvaluateResult evaluateResult = DubRecordManager.parseJsonResult(s);
                double score = 0;
                List<WordResult> wordList = new ArrayList<>();
                // The score is the mean of the per-line scores, and the words of all lines are
                // merged in order; for line scores 80 and 90 the stored score is 85.
                if (evaluateResult.getLines() != null && evaluateResult.getLines().size() > 0) {
                    for (int i = 0; i < evaluateResult.getLines().size(); i++) {
                        score += evaluateResult.getLines().get(i).getScore();
                        wordList.addAll(evaluateResult.getLines().get(i).getWords());
                    }
                    score = score / evaluateResult.getLines().size();
                }
                // Scores are floored at 0.1, so a null or empty lines list (score left at 0) is
                // stored as 0.1.
                if (score < 0.1) {
                    score = 0.1;
                }
                data.setScore(score);
                data.setWords(wordList);
                funnydubDubbingView.stopRecord();
            }
        }).recording(data.getDialogueText(), filePath);
        //开启任务,开启定时器
        createRecordTask(time);
        createProgressTask(time);
    }

    private void createRecordTask(int time) {
        // Any pending stop from a previous line is cancelled first, so at most one scheduled stop
        // is pending; a cancelled Timer cannot be rescheduled, hence the fresh Timer below.
        stopRecordTimer();
        recordTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the caller's, once the delay has
                // elapsed.
                funnydubEvaluateManager.stop();
            }
        };
        recordTimer = new Timer();
        recordTimer.schedule(recordTimerTask, time);
    }

    private void createProgressTask(final int time) {
        stopProgressTimer();
        progressTime = 0;
        // Each tick adds 10 ms and reports the total while it is still below the duration; for
        // time 3000 the view receives 10, 20 … 2990, and the tick that reaches 3000 cancels the
        // timer. The view is called from the Timer thread.
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                progressTime += 10;
                if (progressTime < time) {
                    funnydubDubbingView.recording(progressTime);
                } else {
                    progressTimer.cancel();
                    progressTimerTask.cancel();
                }
            }
        };
        progressTimer = new Timer();
        progressTimer.schedule(progressTimerTask, 0, 10);
    }

    /**
     * Cancelling a Timer discards its scheduled tasks and ends its thread; the fields are nulled
     * so the next create call and cancelEvaluate find no live timer.
     */
    private void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    @Override
    public void cancelEvaluate() {
        // Timers are stopped before the evaluator is cancelled, so the scheduled stop cannot fire
        // against a cancelled evaluation.
        stopRecordTimer();
        stopProgressTimer();
        //停止评测
        if (funnydubEvaluateManager != null) funnydubEvaluateManager.cancel();
    }

    @Override
    public void startCompose(final FunnydubVideoInfo data, String resourcePath) {
        loading.showDialog(context, "正在合成，请稍候");
        //合成配音
        String videoPath = resourcePath + data.getVideoNumber() + File.separator + data.getCompleteVideo();
        String backPath = resourcePath + data.getVideoNumber() + File.separator + data.getBackgroundAudio();
        List<ComposeAudioInfo> audios = new ArrayList<>();
        double score = 0;
        // Each recording is paired with its dialogue start time so the compositor can place it at
        // that offset; the video's score is the mean of the dialogue scores.
        for (FunnydubVideoDialogInfo dubDialogBean : data.getChildren()) {
            score += dubDialogBean.getScore();
            ComposeAudioInfo info = new ComposeAudioInfo(dubDialogBean.getLocalRecordPath(), dubDialogBean.getStartTime());
            audios.add(info);
        }
        score = score / data.getChildren().size();
        data.setScore(score);
        ComposeAudios composeAudios = new ComposeAudios(context, backPath, videoPath, audios, false);
        composeAudios.setCallback(new ComposeCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String path) {
                // The composed path and a minute-precision local timestamp are recorded on the
                // video before the loading dialog closes and the view moves to the result screen.
                data.setComposeVideo(path);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = sdf.format(new Date());
                data.setComposeTime(time);
                loading.dismissDialog();
                funnydubDubbingView.switchToDubResult(path);
            }

            @Override
            public void onFailed() {
                // On failure only the dialog is closed and a toast is shown; data keeps its
                // averaged score but gets no compose path.
                loading.dismissDialog();
                ToastUtil.ToastString(context, "合成失败，请重试");
            }
        }).start();
    }
}
