/*
 * Runs a page-by-page speaking practice screen. A no-scroll view pager shows one item per page.
 * For each page the fragment plays the original audio, plays a tip sound, records the user through
 * DubRecordManager, takes the evaluation callback, uploads the recording and shows a fish score
 * before unlocking page navigation. Volatile flags (isForbidRecord, isAutoLesson,
 * isOneAutoLessonFinish, inRecordingResult, isInpause) coordinate clicks, media completion
 * listeners and SDK callbacks, and doProgress stores position and cacheFilePath for those
 * callbacks to read. Turning right on the last page submits the marks, saves a completion flag and
 * opens the report screen.
 */
package com.zalrino.synstudy.english.function.speak;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.percent.support.PercentFrameLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.speak.SpeakActionAnimation.DubRecordAnimListener;
import com.zalrino.synstudy.english.function.speak.entity.SpeakAchievementEntity.GetListenSpeakAchievementEntityData;
import com.zalrino.synstudy.english.function.speak.entity.SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules;
import com.zalrino.synstudy.english.function.speak.entity.SpeakListEntity.GetListenSpeakListEntityData;
import com.zalrino.synstudy.english.function.speak.entity.SpeakListEntity.GetListenSpeakListEntityDataList;
import com.zalrino.synstudy.english.function.speak.entity.SpeakModularInfor;
import com.zalrino.synstudy.english.function.speak.entity.SpeakReadEntity;
import com.zalrino.synstudy.english.function.speak.logic.SpeakCheckPermissionUtils;
import com.zalrino.synstudy.english.function.speak.logic.SpeakDialogUtil;
import com.zalrino.synstudy.english.function.speak.logic.SpeakMainUtil;
import com.zalrino.synstudy.english.function.speak.logic.SpeakModuleService;
import com.zalrino.synstudy.english.function.speak.net.SpeakActionDo;
import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;
import com.unisound.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.unisound.edu.oraleval.sdk.sep15.SDKError;
import com.visualing.zalrino.media.evalvoice.DubRecordListener;
import com.visualing.zalrino.media.evalvoice.DubRecordManager;
import com.visualing.zalrino.media.evalvoice.LineResult;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.core.network.wrap.OssResultEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.util.Statistics;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.MultiCallback;

import xl.kings.gif.ExtGifDrawable;
import xl.kings.gif.GifLoader;

public class SpeakActionFragment extends FunctionBaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener,
        SpeakActionNoScrollViewPager.OnPageSelectListener,DubRecordListener {

    SpeakActionAnimation animation;
    SpeakActionNoScrollViewPager viewPager;
    @Onclick
    PercentFrameLayout leftPage;
    @Onclick
    PercentFrameLayout rightPage;
    ImageView rightPageImage;

    @Onclick
    ImageView recordAudio;
    ImageView recordAudioMc;

    SpeakActionViewPageAdapter viewPageAdapter;
    GifImageView audio_progress_gif;
    ImageView audio_progress;
    @Onclick
    ImageView recordPaly;
    PercentRelativeLayout viewPager_container;
    /**
     * Makes onResume show the target dialog only on the first resume of this fragment instance.
     */
    boolean isFirst = true;
    /**
     * While true, onClick ignores every click, including the clicks the fragment simulates itself;
     * only message 9083 in doDefaultAction clears it.
     */
    boolean isExistShowTips = true;

    SpeakMainActivity acticity;
    /**
     * Cleanup task built by exeOnProgressGifFinish and posted on audio_progress; clearProgressRun
     * runs it at once and cancels the posted copy.
     */
    Runnable audio_progressRun;
    private SpeakCheckPermissionUtils permissionUtils;// 录音权限工具类
    /**
     * Guards onWindowFocusChanged so the static animation setup runs once.
     */
    boolean isInitFirst = true;
    private DubRecordManager recordManager;
    /**
     * Page index captured when recording starts in doProgress; the evaluation callbacks use it
     * instead of the pager's current item, so a result reaches the page that was recorded.
     */
    private int position;
    /**
     * Absolute path of the file being recorded, set in doProgress; doDubRecord and
     * doDubRecordError do nothing unless this file exists.
     */
    private String cacheFilePath;

    /**
     * Module ID "1003" (text reading, per the comment below) switches on auto-lesson mode. The
     * pager enters lesson mode and the record button loses its listener, so recording only starts
     * through auto playback until onFinishLesson restores the listener. The recorder reports back
     * to this fragment as its DubRecordListener, and the adapter is built from the host activity's
     * list, achievement and module data.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        if ("1003".equals(acticity.getmGetListenSpeakAchievementEntityDataSubModules().SecondModuleID)) {// 课文朗读
            isAutoLesson = true;
            viewPager.setIsLesson();
            clearRecordAudioClick();
        }

        recordManager = new DubRecordManager(rootActivity,this);
        // Keeps up to four pages on each side alive, so adapter views looked up by position are
        // less likely to be gone.
        viewPager.setOffscreenPageLimit(4);
        viewPageAdapter = new SpeakActionViewPageAdapter(rootActivity, acticity.getmGetListenSpeakListEntityData(),
                acticity.getmGetListenSpeakAchievementEntityDataSubModules(), acticity.getmModularInfor());
        viewPager.setAdapter(viewPageAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOnPageSelectListener(this);
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.speak_fuction_action_fragment;
    }

    @Override
    public void onViewCreated(View view) {
        // The host must be a SpeakMainActivity, and acticity and animation must be set before
        // init, which reads the activity's data.
        acticity = (SpeakMainActivity) getActivity();
        animation = new SpeakActionAnimation(acticity, view);
        init();
        showContentView();
    }

    @Override
    public String getModuleName() {
        return "speak";
    }

    /**
     * 去除录音的点击事件(防止在课文朗读自动播放中可以点击录音)
     */
    private void clearRecordAudioClick() {
        recordAudio.setOnClickListener(null);
    }

    /**
     * Runs the animation's static setup on the first focus gain only; later calls do nothing.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && isInitFirst) {
            animation.initStatic();
            isInitFirst = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, recording is locked and, 800 ms later, the target dialog shows the
        // required count and the number of the attempt about to begin (for example FinishedTimes 2
        // gives 3). The dialog gets the handler, and any exception is swallowed.
        if (isFirst) {
            changeForbidTrue();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!isDetached()) {
                            GetListenSpeakAchievementEntityDataSubModules subModules = acticity
                                    .getmGetListenSpeakAchievementEntityDataSubModules();
                            SpeakDialogUtil.createTargetSpeakDialog(SpeakActionFragment.this, handler,
                                    subModules.RequiredTimes, subModules.FinishedTimes + 1);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 800);
            isFirst = false;
        }
    }

    @Override
    public void onDestroy() {
        // The pending progress cleanup runs before the shared player stops, so the gif is recycled
        // and the recorder stopped even if the delayed post has not fired.
        clearProgressRun();
        MediaPlayerUtil.stop();
        super.onDestroy();
    }

    /**
     * 去除进度进度条闪动的adapter数据执行源
     */
    private void clearProgressRun() {
        if (audio_progressRun != null) {
            audio_progressRun.run();
            audio_progress.removeCallbacks(audio_progressRun);
            audio_progressRun = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    protected void doDefaultAction(Message msg) {
        // 9083 is the only message handled. It lifts the click block, plays the current page's
        // original audio and allows recording. onResumeProgress sends it in auto-lesson mode.
        if (msg.what == 9083) {
            isExistShowTips = false;
            doPalyOriginAudio();
            changeForbidFalse();
        }
    }

    /**
     * Set only in init; selects the auto-lesson paths in the result, page-turn and report code.
     */
    private volatile boolean isAutoLesson = false;
    /**
     * Set by onFinishLesson and cleared by doSpeakActionLesson; while set, the record button
     * restarts auto playback instead of recording.
     */
    private volatile boolean isOneAutoLessonFinish = false;

    /**
     * True from doRecordAudio until doPalyRecord, or until a callback arrives while paused;
     * onResumeProgress reads it to decide whether to unlock recording.
     */
    private volatile boolean inRecordingResult = false;
    /**
     * While paused, evaluation callbacks are discarded instead of updating the UI.
     */
    private volatile boolean isInpause = false;
    /**
     * Bound to the thread that constructs the fragment; every message goes to doDefaultAction.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            doDefaultAction(msg);
        };
    };

    int start = -1;

    //评测失败回调
    @Override
    public void onError(SDKError err, Object params) {
        // A result that arrives while paused is dropped and only the in-result flag is cleared, so
        // a later resume can unlock recording; otherwise the spinner hides and the error path runs
        // for the recorded position.
        if (isInpause) {
            inRecordingResult = false;
        } else {
            audio_progress.setVisibility(View.INVISIBLE);
            doDubRecordError(err,position);
        }

    }
    //评测成功回调
    @Override
    public void onSuccess(LineResult evaluateResults, Object params,int end,String url,IOralEvalSDK.EndReason stopType) {
        // Same pause gating as onError; only the line result and the stored position are passed
        // on.
        if (isInpause) {
            inRecordingResult = false;
        } else {
            audio_progress.setVisibility(View.INVISIBLE);
            doDubRecord(evaluateResults,position);
        }
    }

    /**
     * Restores the record listener that clearRecordAudioClick removed, sets the post-record
     * controls and, in auto-lesson mode, simulates a playback click so the user's recordings play
     * back.
     */
    public void onFinishLesson() {
        isOneAutoLessonFinish = true;
        recordAudio.setOnClickListener(null);
        recordAudio.setOnClickListener(SpeakActionFragment.this);
        doActionEvaluationResult();
        //判断是否为课文朗读
        if(isAutoLesson) {
            onClick(recordPaly);
        }
    }

    /**
     * 自动播放下一个评测
     */
    private void doAutoPalyNextOperation(int postion) {
        // Advancing is skipped when the page view is gone or the fragment is detached.
        final SpeakActionView currentSpeakActionView = viewPageAdapter.getPostionActionView(postion);
        if (currentSpeakActionView != null && !isDetached()) {
            currentSpeakActionView.palyNextAudioOperation();
        }
    }

    /**
     * Unlocks recording and then simulates a record click, which still goes through the permission
     * check and the tip sound.
     */
    public void onCompletionMediaPlayer(MediaPlayer mp, int currentPalyIndex) {
        changeForbidFalse();
        onClick(recordAudio);
    }

    /**
     * Gate read by doRecordAudioClick; true during the tip sound, the page-change delay and the
     * first resume.
     */
    private volatile boolean isForbidRecord;

    /**
     * 开放录音许可的配置
     */
    private void changeForbidFalse() {
        isForbidRecord = false;
    }

    /**
     * 禁止录音许可的配置
     */
    private void changeForbidTrue() {
        isForbidRecord = true;
    }


    /**
     * 成功录音回调
     */
    private void doDubRecord(LineResult obj,int postion) {
        // If the recorded file is missing, nothing happens here and the controls stay in the
        // recording state; a null result goes to the error path.
        File cacheFile = new File(cacheFilePath);
        if (cacheFile.exists() && cacheFile.isFile()) {
            if (obj == null) {// 错误了
                doDubRecordError(null, postion);
            } else {// 成功
                final SpeakActionView currentSpeakActionView = viewPageAdapter.getPostionActionView(postion);
                if (currentSpeakActionView != null) {
                    doActionFileUpload(currentSpeakActionView, obj, cacheFile, postion);
                }
            }
        }
    }

    /**
     * Uploads the recording; both success and failure continue to doDubRecordSuccess, so the score
     * shows even when the upload fails. On success the response is parsed with the receiver's
     * entity type and resultUrl becomes the view's upload ID; parse errors are only logged.
     */
    private void doActionFileUpload(final SpeakActionView currentSpeakActionView, final LineResult result,
                                    final File cacheFile, final int postion) {
        new SpeakActionDo(acticity, acticity.getmModularInfor(),
                acticity.getmGetListenSpeakAchievementEntityDataSubModules()).doUploadAudioFile(cacheFile,
                new NetSuccessFailedListener() {

                    @Override
                    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                        try {
                            OssResultEntity data = new OssResultEntity();
                            TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                            Gson gson = new GsonBuilder().setPrettyPrinting().create();
                            OssResultEntity object = gson.fromJson(msg, recevier.getEntity().getType());
                            currentSpeakActionView.setUploadFileID(object.resultUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        doDubRecordSuccess(currentSpeakActionView, result, cacheFile, postion);
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                        doDubRecordSuccess(currentSpeakActionView, result, cacheFile, postion);
                    }
                });
    }

    /**
     * 录音上传完成回调
     */
    protected void doDubRecordSuccess(SpeakActionView currentSpeakActionView, LineResult result, File cacheFile,
                                      int postion) {

        changeReordAudioShow(false, true);
        // -1 marks "no result" for the fish and the score animation.
        Float resultValue = -1f;
        if (result != null) {
            resultValue = Double.valueOf(result.getScore()).floatValue();
        }
        currentSpeakActionView.setEvaluationResultAndPath(result, cacheFile.getAbsolutePath());
        //显示鱼
        if(result==null){
            currentSpeakActionView.doShowFishDrawable(-1f);
        }else {
            currentSpeakActionView.doShowFishDrawable(Double.valueOf(result.getScore()).floatValue());
        }
        if (isAutoLesson && !currentSpeakActionView.isEndPosition()) {
            onNextPostion(postion);
        } else {
            if (currentSpeakActionView.isEndPosition()) {
                rightPageImage.setImageResource(R.drawable.speak_action_down_finish_selector);
            }
            if (isAutoLesson) {
                try {
                    // In auto-lesson mode the items sit in the List of the first show-list entry,
                    // so the average covers the whole lesson; any failure keeps the single score.
                    ArrayList<GetListenSpeakListEntityDataList> datas = (ArrayList<GetListenSpeakListEntityDataList>) viewPageAdapter
                            .getShowList().get(0).List;
                    Float resultAvg = SpeakMainUtil.getComputionAvgScore(datas);
                    resultValue = resultAvg;
                    currentSpeakActionView.doShowFishDrawable(resultValue);
                } catch (Exception e) {

                }

            }
            animation.exectueDubRecordAnim(resultValue, new DubRecordAnimListener() {

                @Override
                public void onNext() {
                    onNextPostion(postion);
                }
            });
        }
    }

    /**
     * If the shared player is still playing, doPalyRecord waits until that playback completes or
     * fails; otherwise it runs at once.
     */
    public void onNextPostion(final int postion) {
        boolean paly = MediaPlayerUtil.getInstance().isPlaying();
        if (paly) {
            MediaPlayerUtil.getInstance().setOnCompletionListener(new OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    doPalyRecord(postion);
                }
            });
            MediaPlayerUtil.getInstance().setOnErrorListener(new OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    doPalyRecord(postion);
                    return false;
                }
            });
        } else {
            doPalyRecord(postion);
        }
    }

    public void doPalyRecord(final int postion) {
        // Outside auto-lesson mode, a simulated playback click plays the user's recording; in both
        // modes the in-result flag is cleared, the controls reset and recording unlocked before
        // auto mode advances.
        if (!isAutoLesson) {
            onClick(recordPaly);
        }
        inRecordingResult = false;
        doActionEvaluationResult();
        changeForbidFalse();
        if (isAutoLesson) {
            doAutoPalyNextOperation(postion);
        }
    }

    /**
     * 录音失败回调
     */
    private void doDubRecordError(SDKError obj, int postion) {
        // After the toast, an existing recorded file is handled like a success with a null result,
        // so the page still moves on and shows score -1.
        Toast.makeText(rootActivity, "评测失败！", Toast.LENGTH_SHORT).show();
        File cacheFile = new File(cacheFilePath);
        if (cacheFile.exists() && cacheFile.isFile()) {
            SpeakActionView currentSpeakActionView = viewPageAdapter.getPostionActionView(postion);
            if (currentSpeakActionView != null) {
                doDubRecordSuccess(currentSpeakActionView, null, cacheFile, postion);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch compares view identity; the programmatic calls from onFinishLesson,
        // doPalyRecord and onCompletionMediaPlayer also pass through the tip block.
        if (isExistShowTips) {
            return;
        }
        if (v == recordAudio) {
            doRecordAudioClick();
        }
        if (v == leftPage) {
            doLeftPageClick(null);
        }

        if (v == rightPage) {
            doRightPageClick(null);
        }

        if (v == recordPaly) {
            // The playback button toggles: it stops when the shared player is playing, otherwise
            // it starts playback.
            if (MediaPlayerUtil.getInstance().isPlaying()) {
                stopAudioRelative();
            } else {
                doRecordPaly();
            }
        }
    }

    /**
     * 录音按钮的点击事件
     */
    private void doRecordAudioClick() {
        // The statistics event is logged whenever permission exists, even if recording is then
        // refused because isForbidRecord is set.
        permissionUtils = SpeakCheckPermissionUtils.getinstance();
        boolean xp = permissionUtils.isHasAudioRecordingPermission(rootActivity);
        if (!xp) {
            Toast.makeText(rootActivity, "录音权限未开启,请到设置中打开权限", Toast.LENGTH_SHORT).show();
        } else {
            setRecordTypeStatistics();
            // After an auto lesson has finished, the button replays the lesson; otherwise
            // recording is locked until the tip sound ends and recording begins.
            if (!isForbidRecord) {// 可以录音
                if (isOneAutoLessonFinish) {
                    doSpeakActionLesson();
                } else {
                    changeForbidTrue();// 禁止录音
                    doPlayTipsSounds();
                }
            } else {
                if (isAutoLesson) {
                }
            }
        }
    }

    private void setRecordTypeStatistics() {
        // Maps the module ID to a statistics event; an unknown ID logs nothing.
        if ("1001".equals(acticity.getmGetListenSpeakAchievementEntityDataSubModules().SecondModuleID)) {// 单词跟读
            Statistics.onEvent(acticity, "btn_shuoshuokan_word");
        } else if ("1002".equals(acticity.getmGetListenSpeakAchievementEntityDataSubModules().SecondModuleID)) {// 美句跟读
            Statistics.onEvent(acticity, "btn_shuoshuokan_sentence");
        } else if ("1003".equals(acticity.getmGetListenSpeakAchievementEntityDataSubModules().SecondModuleID)) {// 课文朗读
            Statistics.onEvent(acticity, "btn_shuoshuokan_lesson");
        } else if ("1004".equals(acticity.getmGetListenSpeakAchievementEntityDataSubModules().SecondModuleID)) {// 配音展示
            Statistics.onEvent(acticity, "btn_shuoshuokan_voice");
        }
    }

    /**
     * 播放提示音，结束后开始录音
     */
    private void doPlayTipsSounds() {
        // Any current playback is stopped first; recording starts when the tip ends or when the
        // tip fails to play, so a broken tip file does not block recording.
        MediaPlayerUtil.stop();
        MediaPlayerUtil.play(rootActivity, "function/speak/soundEffect/fuction_speak_action_sea_tips.mp3");
        MediaPlayerUtil.getInstance().setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                animation.initStatic();
                doRecordAudio();
            }
        });
        MediaPlayerUtil.getInstance().setOnErrorListener(new OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                doRecordAudio();
                return false;
            }
        });
    }

    /**
     * 课程自动播放
     */
    private void doSpeakActionLesson() {
        // The record click is removed so the user cannot start recording during auto playback;
        // onFinishLesson restores it.
        clearRecordAudioClick();
        isOneAutoLessonFinish = false;
        doPalyOriginAudio();
    }

    // =====================================系统滚动和界面事件====================================================
    public void onPauseProgress() {
        // Marks the fragment paused so evaluation callbacks are dropped; the recorder is stopped
        // only when the progress gif holds an ExtGifDrawable, that is, while a recording is in
        // progress.
        isInpause = true;
        final SpeakActionView currentSpeakActionView = viewPageAdapter.getPostionActionView(viewPager.getCurrentItem());
        if (currentSpeakActionView != null) {
            Drawable progressDrawabel = audio_progress_gif.getDrawable();
            if (progressDrawabel != null && progressDrawabel instanceof ExtGifDrawable) {
                ((ExtGifDrawable) progressDrawabel).pause();
                if (recordManager != null) {
                    recordManager.stop();
                }
            }
            currentSpeakActionView.onPauseProgress();
        }
    }

    public void onResumeProgress() {
        isInpause = false;
        final SpeakActionView currentSpeakActionView = viewPageAdapter.getPostionActionView(viewPager.getCurrentItem());
        if (currentSpeakActionView != null) {
            currentSpeakActionView.onResumeProgress();
            // In normal mode, recording stays locked while a result is still pending. In
            // auto-lesson mode, when nothing is pending, message 9083 replays the original audio
            // and unlocks recording.
            if (!isAutoLesson) {// 普通
                if (inRecordingResult) {// 正在结果的回调中
                    changeInitRecordPlayControlState();
                } else {
                    changeInitRecordPlayControlState();
                    changeForbidFalse();
                }
            } else {// 自动演示
                changeInitRecordPlayControlState();
                if (!inRecordingResult) {// 不在结果的回调中
                    Message.obtain(handler, 9083).sendToTarget();
                }
            }
        }
    }

    /**
     * 播放原声
     */
    private void doPalyOriginAudio() {
        final SpeakActionView currentSpeakActionView = viewPageAdapter.getPostionActionView(viewPager.getCurrentItem());
        if (currentSpeakActionView != null) {
            currentSpeakActionView.doPalyOriginAudio();
        }
        // Recording is unlocked even when no page view is found.
        changeForbidFalse();
    }

    /**
     * 播放还原音
     */
    private void doRecordPaly() {
        final SpeakActionView currentSpeakActionView = viewPageAdapter.getPostionActionView(viewPager.getCurrentItem());
        if (currentSpeakActionView != null) {
            // Lesson views play a chain of sentence recordings. Other views play the saved user
            // audio only if the file exists, with a looping animation that turns one-shot on
            // completion so it stops at the end of its current cycle.
            if (currentSpeakActionView instanceof SpeakActionLessonView) {
                doRecordPalyLesson((SpeakActionLessonView) currentSpeakActionView);
            } else {
                String userAudioAddress = currentSpeakActionView.getUserAudioAddress();
                if (userAudioAddress != null && new File(userAudioAddress).exists()) {
                    recordPaly.setImageDrawable(null);
                    recordPaly.setImageResource(R.drawable.speak_action_play_list);
                    final AnimationDrawable animationDrawable = (AnimationDrawable) recordPaly.getDrawable();
                    animationDrawable.setOneShot(false);
                    animationDrawable.start();
                    MediaPlayerUtil.playFromSdCard(rootActivity, userAudioAddress);
                    MediaPlayerUtil.getInstance().setOnCompletionListener(new OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            animationDrawable.setOneShot(true);
                        }
                    });
                }
            }
        }
    }

    /**
     * 课文朗读模块的播放还原音
     */
    private void doRecordPalyLesson(final SpeakActionLessonView currentSpeakActionView) {
        recordPaly.setImageDrawable(null);
        recordPaly.setImageResource(R.drawable.speak_action_play_list);
        Drawable drawable = recordPaly.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            final AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.setOneShot(false);
            animationDrawable.start();

            final ArrayList<GetListenSpeakListEntityDataList> lists = currentSpeakActionView
                    .getPlayUserAudioAddressList();
            // The chain starts at index 0 only for a non-empty list and only when the drawable is
            // an AnimationDrawable.
            if (lists != null && lists.size() >= 1) {
                doRecordPalyLessonAddress(currentSpeakActionView, animationDrawable, lists.get(0), lists, 0,
                        lists.size());
            }
        }
    }

    /**
     * Plays one recording, then recurses from the completion listener: each completion plays index
     * + 1 until index reaches count - 1. With count 3 it plays 0, 1 and 2; when 2 completes, 2 >=
     * 2 stops the animation and marks the text read. A null entry or a missing address ends the
     * chain early; an error resets the player and returns true, which ends the chain.
     */
    private void doRecordPalyLessonAddress(final SpeakActionLessonView currentSpeakActionView,
                                           final AnimationDrawable animationDrawable, GetListenSpeakListEntityDataList data1,
                                           final ArrayList<GetListenSpeakListEntityDataList> datas, final int index, final int count) {
        if (data1 != null && data1.lastRecordAudioAddress != null) {
            currentSpeakActionView.updatePalyShowState(index);
            MediaPlayerUtil.playFromSdCard(rootActivity, data1.lastRecordAudioAddress);
            MediaPlayerUtil.getInstance().setOnCompletionListener(new OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (index >= count - 1) {
                        animationDrawable.setOneShot(true);
                        currentSpeakActionView.updateReadedText(index);
                    } else {
                        int nexIndex = index + 1;
                        doRecordPalyLessonAddress(currentSpeakActionView, animationDrawable, datas.get(index + 1),
                                datas, nexIndex, count);
                    }
                }
            });
            MediaPlayerUtil.getInstance().setOnErrorListener(new OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.stop();
                    mp.reset();
                    animationDrawable.setOneShot(true);
                    return true;
                }
            });
        } else {
            animationDrawable.setOneShot(true);
        }
    }

    /**
     * 向右边翻页
     */
    private void doRightPage(Integer setCurrentItemPosition) {
        int currentItemPosition = viewPager.getCurrentItem();
        ArrayList<GetListenSpeakListEntityDataList> lists = viewPageAdapter.getShowList();
        if (currentItemPosition == lists.size() - 1 && setCurrentItemPosition == null) {// 最后一行不能再翻
            if (isAutoLesson) {
                ArrayList<GetListenSpeakListEntityDataList> showList = viewPageAdapter.getShowList();
                lists = showList.get(0).List;
            }
            final String userID = iUser().getUserID();
            if (userID != null) {
                final ArrayList<GetListenSpeakListEntityDataList> dataEntity = lists;
                final GetListenSpeakAchievementEntityDataSubModules subModules = acticity
                        .getmGetListenSpeakAchievementEntityDataSubModules();
                final SpeakModularInfor infor = acticity.getmModularInfor();
                new SpeakActionDo(acticity, acticity.getmModularInfor(),
                        acticity.getmGetListenSpeakAchievementEntityDataSubModules())
                        .doNetSummitOralMarks(lists, new NetSuccessFailedListener() {

                            @Override
                            public void onSuccess(AbstractNetRecevier abstractNetRecevier,
                                                  String url, String msg) {
                                // On success the average is written into the shared submodule
                                // object before it is posted on EventBus, so subscribers see the
                                // new score.
                                computionAvgScore(subModules, dataEntity);
                                EventBus.getDefault().post(
                                        acticity.getmGetListenSpeakAchievementEntityDataSubModules());
                                // Key user/book/module/firstTitle/secondTitle/secondModule stores
                                // "true" in shared preferences once this module's marks are
                                // submitted.
                                StringBuilder indexBuidler = new StringBuilder();
                                indexBuidler.append(userID);
                                indexBuidler.append(File.separator);
                                indexBuidler.append(infor.getBookID());
                                indexBuidler.append(File.separator);
                                indexBuidler.append(infor.getModuleID());
                                indexBuidler.append(File.separator);
                                indexBuidler.append(infor.getFirstTitleID());
                                indexBuidler.append(File.separator);
                                indexBuidler.append(infor.getSecondTitleID());
                                indexBuidler.append(File.separator);
                                indexBuidler.append(subModules.SecondModuleID);

                                String fileKey = indexBuidler.toString();
                                SpeakModuleService.getInstance().iStorage().sharePreSave(fileKey, "true");
                                // After 120 ms the report opens and the host activity finishes; on
                                // failure only a toast appears and the user stays on the last
                                // page.
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        gotoReportActivity();
                                        rootActivity.finish();
                                    }
                                }, 120);
                            }

                            @Override
                            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url,
                                                 String msg) {
                                Toast.makeText(rootActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        } else {
            if (setCurrentItemPosition != null) {
                viewPager.setCurrentItem(setCurrentItemPosition, true);
            } else {
                viewPager.setCurrentItem(currentItemPosition + 1, true);
            }
            changeInitRecordPlayControlState();
        }
    }

    /**
     * Clears SpeakActionDo's cache, then passes "come" 1 for auto lesson or 2 otherwise, the
     * per-item beans and the three data objects keyed by their class names.
     */
    protected void gotoReportActivity() {
        SpeakActionDo.clearCache();
        Intent intent = new Intent(rootActivity, SpeakReportActivity.class);
        ArrayList<SpeakReadEntity> liBeans = new ArrayList<SpeakReadEntity>();
        if (isAutoLesson) {
            intent.putExtra("come", 1);// 来自于课文朗读
        } else {
            intent.putExtra("come", 2);// 来自于跟读
        }
        initLiBean(intent, liBeans);
        intent.putExtra("Bean", liBeans);
        intent.putExtra(GetListenSpeakAchievementEntityDataSubModules.class.getCanonicalName(),
                acticity.getmGetListenSpeakAchievementEntityDataSubModules());
        intent.putExtra(GetListenSpeakAchievementEntityData.class.getCanonicalName(),
                acticity.getmGetListenSpeakAchievementEntityData());
        intent.putExtra(SpeakModularInfor.class.getCanonicalName(), acticity.getmModularInfor());
        rootActivity.startActivity(intent);
    }

    /**
     * 初始化报告单的bean
     */
    private void initLiBean(Intent intent, ArrayList<SpeakReadEntity> liBeans) {
        GetListenSpeakAchievementEntityDataSubModules subModules = acticity
                .getmGetListenSpeakAchievementEntityDataSubModules();
        // The current attempt counts toward the requirement: FinishedTimes 2 with RequiredTimes 3
        // gives 3 >= 3, so "finish" is true.
        if (subModules.FinishedTimes + 1 >= subModules.RequiredTimes) {
            intent.putExtra("finish", true);
        } else {
            intent.putExtra("finish", false);
        }
        GetListenSpeakListEntityData listData = acticity.getmGetListenSpeakListEntityData();
        ArrayList<GetListenSpeakListEntityDataList> list = listData.List;
        if (isAutoLesson) {
            list = listData.List.get(0).List;
        }
        // Builds one entry per item with its last recording path and a fish type from lastScore
        // (-1 with no score). In auto-lesson mode, non-blank AdditionInfo is prefixed, for example
        // "A: Hello".
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                GetListenSpeakListEntityDataList dataEntity = list.get(i);
                SpeakReadEntity read = new SpeakReadEntity();
                read.playUrl = dataEntity.lastRecordAudioAddress;
                if (dataEntity.lastScore != null) {
                    int scoreType = SpeakMainUtil.getScoreFishType(dataEntity.lastScore.floatValue());
                    read.type = scoreType;
                } else {
                    read.type = -1;
                }
                if (isAutoLesson) {
                    if (dataEntity.AdditionInfo == null || dataEntity.AdditionInfo.trim().equals("")
                            || "".equals(dataEntity.AdditionInfo)) {
                        read.content = dataEntity.Content;
                    } else {
                        read.content = dataEntity.AdditionInfo + ": " + dataEntity.Content;
                    }
                } else {
                    read.content = dataEntity.Content;
                }
                liBeans.add(read);
            }
        }
    }

    protected void computionAvgScore(GetListenSpeakAchievementEntityDataSubModules subModules,
                                     ArrayList<GetListenSpeakListEntityDataList> datas) {
        // Mutates the shared submodule object in place; doRightPage posts that same object right
        // after.
        Float result = SpeakMainUtil.getComputionAvgScore(datas);
        subModules.AverageScore = result;
    }

    /**
     * 向左边翻页
     */
    private void doLeftPage(Integer setCurrentItemPosition) {
        int currentItemPosition = viewPager.getCurrentItem();
        // Does nothing on the first page, even when a target position is given.
        if (currentItemPosition != 0) {// 不是开始页
            if (setCurrentItemPosition != null) {
                viewPager.setCurrentItem(setCurrentItemPosition, true);
            } else {
                viewPager.setCurrentItem(currentItemPosition - 1, true);
            }
            changeInitRecordPlayControlState();
        }
    }

    /**
     * 开始录音
     */
    private void doRecordAudio() {
        // Marks a result as pending, stops playback, switches to the recording controls and stops
        // any earlier recording; recording starts after a 50 ms post. With no page view, recording
        // is simply unlocked.
        inRecordingResult = true;
        MediaPlayerUtil.stop();// 停止播放
        final SpeakActionView currentSpeakActionView = viewPageAdapter.getPostionActionView(viewPager.getCurrentItem());
        if (currentSpeakActionView != null) {
            changeRecordingPlayControlState();
            recordManager.stop();
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doProgress(currentSpeakActionView);
                }
            }, 50);
        } else {
            changeForbidFalse();
        }

    }

    /**
     * Without a user ID, recording is unlocked and nothing is recorded. Otherwise each take gets a
     * unique file audio<uuid without dashes>.mp3 under
     * temp/user/book/module/secondModule/position/, and recording starts with the page's
     * evaluation text.
     */
    private void doProgress(final SpeakActionView currentSpeakActionView) {
        String userID = iUser().getUserID();
        if (userID == null) {
            changeForbidFalse();
        } else {
            // 开启进度
            currentSpeakActionView.setNotAllowedPlay();
            long time = getCurrentRecordTime(currentSpeakActionView);
            audio_progress_gif.setImageDrawable(null);

            SpeakModularInfor mSpeakModularInfor = acticity.getmModularInfor();
            GetListenSpeakAchievementEntityDataSubModules subModules = acticity
                    .getmGetListenSpeakAchievementEntityDataSubModules();
            position = this.viewPager.getCurrentItem();
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(userID);
            strBuilder.append(File.separator);
            strBuilder.append(mSpeakModularInfor.getBookID());
            strBuilder.append(File.separator);
            strBuilder.append(mSpeakModularInfor.getModuleID());
            strBuilder.append(File.separator);
            strBuilder.append(subModules.SecondModuleID);
            strBuilder.append(File.separator);
            strBuilder.append(position);
            strBuilder.append(File.separator);
            String tempAudioPath = strBuilder.toString();
            String targetFileDirString = new File(iStorage().getTempDir(), tempAudioPath).getAbsolutePath();
            File targetFileDir = new File(targetFileDirString);
            if (!targetFileDir.exists()) {
                targetFileDir.mkdirs();
            }
            File cacheFile = new File(targetFileDir, "audio" + UUID.randomUUID().toString().replaceAll("-", "")
                    + ".mp3");
            String txtString = currentSpeakActionView.getEvaluationContent();
            cacheFilePath = cacheFile.getAbsolutePath();
            recordManager.recording(txtString,position,cacheFilePath);
            final MultiCallback multiCallback = GifLoader.getInstance(rootActivity).getCallback(
                    R.drawable.speak_action_audio_progress_gif);
            final ExtGifDrawable gifDrawable = GifLoader.getInstance(rootActivity).getGif(rootActivity,
                    R.drawable.speak_action_audio_progress_gif);
            // Scales the progress gif so one loop spans the record time: a 2000 ms gif with a 4000
            // ms record time gives speed 0.5, so the loop lasts 4000 ms and its end stops the
            // recording.
            float speed = Integer.valueOf(gifDrawable.getDuration()).floatValue() / Long.valueOf(time).floatValue();
            gifDrawable.setSpeed(speed);
            audio_progress_gif.setImageDrawable(gifDrawable);
            gifDrawable.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    exeOnProgressGifFinish(gifDrawable); //进度动画播放完毕后执行
                }
            });
            // The gif is drawn through GifLoader's shared MultiCallback, so the view must be added
            // to it for frames to invalidate it.
            multiCallback.addView(audio_progress_gif);
            gifDrawable.setCallback(multiCallback);
        }
    }

    /**
     * Swaps the gif for the static progress image, then 20 ms later recycles the gif and stops the
     * recorder; the runnable clears its own field so clearProgressRun will not run it again.
     */
    protected void exeOnProgressGifFinish(final ExtGifDrawable gifDrawable) {
        audio_progressRun = new Runnable() {

            @Override
            public void run() {
                try {
                    audio_progress_gif.setImageDrawable(null);
                    audio_progress.setVisibility(View.VISIBLE);
                    if (gifDrawable != null && !gifDrawable.isRecycled()) {
                        gifDrawable.recycle();
                    }
                    recordManager.stop();
                    audio_progressRun = null;
                } catch (Exception e) {
                }
            }
        };

        audio_progress_gif.setImageDrawable(null);
        audio_progress.setVisibility(View.VISIBLE);
        if (audio_progressRun != null) {
            audio_progress.postDelayed(audio_progressRun, 20);
        }
    }

    /**
     * 设置播放还原音
     */
    protected void doActionEvaluationResult() {
        // Lets the page play its recording and shows the post-record controls; doDismissProgress
        // runs only when the page view exists.
        final SpeakActionView currentSpeakActionView = viewPageAdapter.getPostionActionView(viewPager.getCurrentItem());
        if (currentSpeakActionView != null) {
            doDismissProgress();
            currentSpeakActionView.setAllowedPlay();
            changeRecordedPlayControlState();
        }
    }

    /**
     * 控制鱼儿的隐藏
     */
    private void controllFishDrawInVisiable() {
        final SpeakActionView currentSpeakActionView = viewPageAdapter.getPostionActionView(viewPager.getCurrentItem());
        if (currentSpeakActionView != null) {
            currentSpeakActionView.dismissFishScore();
        }
    }

    /**
     * 进入设置阶段
     */
    public void changeInitRecordPlayControlState() {
        changeReordAudioShow(true);
        int currentItemPosition = viewPager.getCurrentItem();
        if (currentItemPosition == 0) {
            leftPage.setVisibility(View.INVISIBLE);
            viewPager.setLeftScroll(false);
        } else {
            leftPage.setVisibility(View.VISIBLE);
            viewPager.setLeftScroll(true);
        }
        GetListenSpeakListEntityDataList[] datas = getCurrentEntity();
        GetListenSpeakListEntityDataList entityData = datas[1];
        rightPage.setVisibility(View.INVISIBLE);
        viewPager.setRightScroll(false);
        recordPaly.setImageDrawable(null);
        recordPaly.setImageResource(R.drawable.speak_action_play_3);
        recordPaly.setVisibility(View.INVISIBLE);
        if (entityData != null && entityData.lastRecordAudioAddress != null) {
            recordPaly.setVisibility(View.VISIBLE);
            rightPage.setVisibility(View.VISIBLE);
            viewPager.setRightScroll(true);
        }
        if (!isAutoLesson) {
            if (entityData.lastScore == null) {
                animation.resetSelectImage();
            } else {
                Float resultValue = Double.valueOf(entityData.lastScore.doubleValue()).floatValue();
                animation.exectueSelectImage(resultValue);
            }
        }

    }

    /**
     * 获取当前，左右item
     */
    private GetListenSpeakListEntityDataList[] getCurrentEntity() {
        int currentItemPosition = viewPager.getCurrentItem();
        GetListenSpeakListEntityDataList[] datas = new GetListenSpeakListEntityDataList[3];
        GetListenSpeakListEntityDataList entityData = null;
        GetListenSpeakListEntityDataList leftEntityData = null;
        GetListenSpeakListEntityDataList rightEntityData = null;
        java.util.List<GetListenSpeakListEntityDataList> lists = viewPageAdapter.getShowList();
        if (currentItemPosition == 0) {
            leftEntityData = null;
        } else {
            leftEntityData = lists.get(currentItemPosition - 1);
        }
        entityData = lists.get(currentItemPosition);
        if (currentItemPosition == lists.size() - 1) {
            rightEntityData = null;
        } else {
            rightEntityData = lists.get(currentItemPosition + 1);
        }
        datas[0] = leftEntityData;
        datas[1] = entityData;
        datas[2] = rightEntityData;
        return datas;
    }

    /**
     * 进入录音阶段
     */
    public void changeRecordingPlayControlState() {
        controllFishDrawInVisiable();// 隐藏鱼
        changeReordAudioShow(false);
        recordPaly.setVisibility(View.INVISIBLE);
        leftPage.setVisibility(View.INVISIBLE);
        viewPager.setLeftScroll(false);
        rightPage.setVisibility(View.INVISIBLE);
        viewPager.setRightScroll(false);
    }

    /**
     * 进入录音有结果阶段
     */
    public void changeRecordedPlayControlState() {
        changeReordAudioShow(true);
        int currentItemPosition = viewPager.getCurrentItem();
        if (currentItemPosition == 0) {
            leftPage.setVisibility(View.INVISIBLE);
            viewPager.setLeftScroll(false);
        } else {
            leftPage.setVisibility(View.VISIBLE);
            viewPager.setLeftScroll(true);
        }

        rightPage.setVisibility(View.VISIBLE);
        viewPager.setRightScroll(true);
        recordPaly.setVisibility(View.VISIBLE);
        if (!isOneAutoLessonFinish) {
            GetListenSpeakListEntityDataList[] datas = getCurrentEntity();
            GetListenSpeakListEntityDataList entityData = datas[1];
            if (entityData == null || entityData.lastRecordAudioAddress == null) {
                recordPaly.setVisibility(View.INVISIBLE);
                rightPage.setVisibility(View.INVISIBLE);
                viewPager.setRightScroll(false);
            }
        }
    }

    /**
     * Makes the gif area visible again after recording; its image is cleared elsewhere.
     */
    private void doDismissProgress() {
        audio_progress_gif.setVisibility(View.VISIBLE);
    }

    /**
     * 取录音时间
     */
    private long getCurrentRecordTime(SpeakActionView currentSpeakActionView) {
        return currentSpeakActionView.getCurrentRecordTime();
    }

    /**
     * 设置系统按钮状态
     */
    private void changeReordAudioShow(boolean enableDo) {
        changeReordAudioShow(enableDo, null);
    }

    /**
     * Disabled state uses the evaluation image only when isEvaluation is TRUE (null counts as
     * false); both states clear the gif image, and only the disabled state keeps the gif area
     * visible.
     */
    private void changeReordAudioShow(boolean enableDo, Boolean isEvaluation) {
        if (!enableDo) {
            recordAudio.setEnabled(false);
            if (isEvaluation != null && isEvaluation) {// 评测
                recordAudio.setImageDrawable(rootActivity.getResources().getDrawable(
                        R.drawable.speak_action_audio_bg_press_evaluation));
            } else {// 评测的播放原声和播放提示不用按钮态了
                recordAudio.setImageDrawable(rootActivity.getResources().getDrawable(
                        R.drawable.speak_action_audio_bg_press));
            }
            recordAudioMc.setVisibility(View.INVISIBLE);
            audio_progress_gif.setImageDrawable(null);
            audio_progress_gif.setVisibility(View.VISIBLE);
            audio_progress.setVisibility(View.INVISIBLE);
        } else {
            recordAudio.setEnabled(true);
            recordAudio.setImageDrawable(rootActivity.getResources().getDrawable(R.drawable.speak_action_audio_bg));
            recordAudioMc.setVisibility(View.VISIBLE);
            audio_progress_gif.setImageDrawable(null);
            audio_progress_gif.setVisibility(View.INVISIBLE);
            audio_progress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The last page shows the finish image. Recording is locked and playback stopped, then
        // after 800 ms the new page's original audio plays and recording unlocks.
        if (position == viewPageAdapter.getCount() - 1) {
            rightPageImage.setImageResource(R.drawable.speak_action_down_finish_selector);
        } else {
            rightPageImage.setImageResource(R.drawable.speak_action_down_selector);
        }
        changeForbidTrue();
        stopAudioRelative();
        recordAudio.postDelayed(new Runnable() {

            @Override
            public void run() {
                doPalyOriginAudio();
                changeForbidFalse();
            }
        }, 800);
    }

    /**
     * 停止播放、播放动画
     */
    public void stopAudioRelative() {
        // Setting one-shot makes the playback animation stop at the end of its current cycle
        // instead of looping.
        MediaPlayerUtil.stop();// 停止播放
        Drawable drawable = recordPaly.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).setOneShot(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onScrollSelectUp(int position) {
        // A swipe up passes the target position, so doRightPage moves there without the last-page
        // submit.
        doRightPageClick(position);
    }

    @Override
    public void onScrollSelectDown(int position) {
        doLeftPageClick(position);
    }

    /**
     * 向右边翻页的逻辑
     */
    private void doRightPageClick(Integer setCurrentItemPosition) {
        // Both buttons and pager swiping are blocked for 600 ms so a second tap or swipe cannot
        // turn two pages at once.
        rightPage.setEnabled(false);
        leftPage.setEnabled(false);
        doRightPage(setCurrentItemPosition);
        viewPager.setNoScroll(true);
        rightPage.postDelayed(new Runnable() {

            @Override
            public void run() {
                rightPage.setEnabled(true);
                leftPage.setEnabled(true);
                viewPager.setNoScroll(false);
            }
        }, 600);
    }

    /**
     * 向左边翻页的逻辑
     */
    private void doLeftPageClick(Integer setCurrentItemPosition) {
        // Same 600 ms lock as doRightPageClick; doLeftPage ignores the request on the first page.
        rightPage.setEnabled(false);
        leftPage.setEnabled(false);
        doLeftPage(setCurrentItemPosition);
        viewPager.setNoScroll(true);
        leftPage.postDelayed(new Runnable() {

            @Override
            public void run() {
                rightPage.setEnabled(true);
                leftPage.setEnabled(true);
                viewPager.setNoScroll(false);
            }
        }, 600);
    }



}
