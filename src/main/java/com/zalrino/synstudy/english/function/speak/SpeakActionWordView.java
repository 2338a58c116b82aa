/*
 * One pager page that shows an item's picture and text, plays its reference audio from the
 * unzipped module folder, and shows a fish graphic for the item's score. createView inflates the
 * layout and injects the view fields through HelperUtil; initViewData then fills them and resolves
 * the img and audio files, so it must follow createView. Results passed to
 * setEvaluationResultAndPath are written into the shared entityData item, which initViewData reads
 * back the next time the page is shown. The sentence flag makes playback also scroll tall text
 * over the length of the audio.
 */
package com.zalrino.synstudy.english.function.speak;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.speak.entity.SpeakAchievementEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakListEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakModularInfor;
import com.zalrino.synstudy.english.function.speak.logic.SpeakAnimationUtil;
import com.zalrino.synstudy.english.function.speak.logic.SpeakMainUtil;
import com.visualing.zalrino.media.evalvoice.EvaluateUtils;
import com.visualing.zalrino.media.evalvoice.LineResult;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.Onclick;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SpeakActionWordView implements View.OnClickListener, SpeakActionView {
    /**
     * Set by setSentence; when true, playWorldAudio also runs doScrollAnim.
     */
    boolean isSentence = false;
    private boolean isLetter = false;
    /**
     * 是否允许播放音频
     */
    boolean isAllowedPalyAudio = true;
    /**
     * Cached recording length in milliseconds; 0 means it has not been computed yet.
     */
    private long timeLong = 0;
    public View rootView;
    /**
     * 当前显示的位置
     */
    int position;
    ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> datas;
    Activity activity;
    SpeakListEntity.GetListenSpeakListEntityDataList entityData;
    SpeakModularInfor mSpeakModularInfor;
    SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules mSubModules;
    @Onclick SimpleDraweeView fuction_speak_action_defaultpic;
    @Onclick TextView fuction_speak_action_world;
    ImageView fuction_speak_action_fish;
    ImageView fuction_speak_action_fish_bg;
    ImageView fuction_speak_action_code;
    TextView fuction_speak_action_code_text;
    /**
     * Both stay null when initFileInfo finds no matching regular file, and every audio path checks
     * this before use.
     */
    File img;
    File audio;
    /**
     * Shared by doScrollAnim and its task; the task nulls it after cancelling, which is how later
     * ticks know to stop.
     */
    Timer timer;
    View line2;
    ScrollView rootScroll;

    public SpeakActionWordView(int position,Activity activity,
                               ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> list,
                               SpeakListEntity.GetListenSpeakListEntityDataList entityData,
                               SpeakModularInfor mSpeakModularInfor,
                               SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules mSubModules) {
        super();
        this.position = position;
        datas = list;
        this.activity = activity;
        this.entityData = entityData;
        this.mSpeakModularInfor = mSpeakModularInfor;
        this.mSubModules = mSubModules;
    }

    @Override
    public String getType() {
        return mSubModules.SecondModuleID;
    }

    @Override public void createView() {
        // The layout is inflated once, but view injection runs on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.speak_action_fragment_view, null);
        }
        HelperUtil.injectView(this, rootView, R.id.class);
    }

    @Override public void initViewData() {
        HelperUtil.initSetText(fuction_speak_action_world, entityData.Content);
        // Hidden first so a page without any score does not keep a fish from before.
        controlFishShow(View.INVISIBLE);
        // A one-based counter, e.g. position 2 of 10 items shows "3/10".
        HelperUtil.initSetText(fuction_speak_action_code_text, (position + 1) + "/" + datas.size());
        initFileInfo();
        if (img != null) {
            fuction_speak_action_defaultpic.setImageURI(Uri.fromFile(img));
        }
        // A score from this session's evaluation wins over the stored Score; a stored Score of -1
        // or 0 shows no fish.
        if (entityData.lastScore != null) {
            doShowFishDrawable(Double.valueOf(entityData.lastScore).floatValue());
        } else {
            if (entityData.Score != -1 && entityData.Score != 0) {
                doShowFishDrawable(Integer.valueOf(entityData.Score).floatValue());
            }
        }
    }

    public void playWorldAudio() {
        // Does nothing when the audio file is missing or setNotAllowedPlay has blocked playback.
        if (audio != null && isAllowedPalyAudio) {
            if (isSentence) {
                doScrollAnim();
            }
            SpeakAnimationUtil.setMinScale(fuction_speak_action_defaultpic);
            // The action fragment is told to stop its own audio-related work before the original
            // audio starts: both use the shared player, so stopping it afterwards would stop the
            // original. This only happens when the host is SpeakMainActivity and the fragment
            // exists.
            if (activity instanceof SpeakMainActivity) {
                SpeakActionFragment frament = ((SpeakMainActivity) activity).getSpeakActionFragment();
                if (frament != null) {
                    frament.stopAudioRelative();
                }
            }
            MediaPlayerUtil.playFromSdCard(activity, audio.getAbsolutePath());
        }
    }

    @Override
    public void onPauseProgress() {
        MediaPlayerUtil.stop();
    }

    @Override
    public void onResumeProgress() {

    }

    /**
     * 整句滑动
     */
    private void doScrollAnim() {
        // Audio length in milliseconds decides how many 50 ms ticks the scroll spreads over.
        long time = getCurrentPalyTime();
        // Restarts from the top so each playback scrolls the full text.
        rootScroll.smoothScrollTo(0,0);
        final int rootHeight = rootScroll.getHeight();
        final int innerHeight =  rootScroll.getChildAt(0).getHeight();
        // Scrolls only when the text is taller than the viewport and the audio length is known.
        if (rootHeight<innerHeight&&time!=0){
            // Example: 2000 ms gives 40 ticks; with content 600 and viewport 400 the scroll range
            // is 200, so tick 10 scrolls to 200*10/40 = 50.
            final long couts = time/50;
            final int scrollHeight =  innerHeight-rootHeight;
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                int count = 0;
                @Override
                public void run() {
                    try {
                        if (timer==null) {
                            return;
                        }
                        // With audio under 50 ms couts is 0, and the first tick jumps straight to
                        // the bottom instead of dividing by zero; Math.min keeps the offset at
                        // scrollHeight.
                        rootScroll.smoothScrollTo(0, couts == 0 ? scrollHeight : (int) (scrollHeight * Math.min(count, couts) / couts));
                        // Stops once the last step is reached so the timer does not keep firing.
                        if (count>=couts&&timer!=null) {
                            timer.cancel();
                            timer=null;
                        }
                        count++;
                    }catch(Exception e){

                    }
                }
            },0, 50 );
        }
    }

    @Override public View getView() {
        // Lets the page be built on demand when no createView and initViewData have run yet.
        if (rootView == null) {
            createView();
            initViewData();
        }
        return rootView;
    }

    public SpeakActionWordView getAllowView() {
        return this;
    }

    @Override public void onClick(View v) {
        // Tapping the picture or the text replays the reference audio.
        if (v == fuction_speak_action_defaultpic || v == fuction_speak_action_world) {
            playWorldAudio();
        }
    }

    /**
     * 控制小鱼以及小鱼背景是否显示
     */
    private void controlFishShow(int invisible) {
        fuction_speak_action_fish.setVisibility(invisible);
        fuction_speak_action_fish_bg.setVisibility(invisible);
    }

    /**
     * 当前录音能录的时间
     */
    @Override public long getCurrentRecordTime() {
        // Recording time is 1.5 times the audio length, e.g. 2000 ms gives 3000 ms; it stays 0
        // while there is no audio or its length reads as 0, so the lookup is retried on the next
        // call.
        if (timeLong == 0 && audio != null) {
            long dure = MediaPlayerUtil.getMP3Duration(audio.getAbsolutePath());
            if (dure != 0) {
                timeLong = (long) (dure * 1.5f);
                return timeLong;
            }
        }
        return timeLong;
    }

    /**
     * 当前音频文件的播放时长
     */
    @Override public long getCurrentPalyTime() {
        // Requires audio to be non-null; callers in this class check that first.
        return MediaPlayerUtil.getMP3Duration(audio.getAbsolutePath());
    }

    /**
     * 设置不允许来播放音频，即其他音频正在播放
     */
    @Override public void setNotAllowedPlay() {
        // Stays in force until setAllowedPlay is called.
        isAllowedPalyAudio = false;
    }

    @Override public void setAllowedPlay() {
        isAllowedPalyAudio = true;
    }

    /**
     * 评测内容
     */
    @Override public String getEvaluationContent() {
        return entityData.Content;
    }

    /**
     * 隐藏小鱼分值
     */
    @Override public void dismissFishScore() {
        controlFishShow(View.INVISIBLE);
    }

    /**
     * 显示小鱼的分值
     */
    @Override public void doShowFishDrawable(Float averageScore) {
        controlFishShow(View.VISIBLE);
        // A negative type hides the fish again; otherwise the type picks the drawable.
        int scoreType = SpeakMainUtil.getScoreFishType(averageScore);
        if (scoreType < 0) {
            controlFishShow(View.INVISIBLE);
        } else {
            showFishDrawable(scoreType);
        }
    }

    private void showFishDrawable(int num) {
        // Example: type 2 looks up the drawable named speak_action_fish_2.
        String id = "speak_action_fish_" + num;
        Drawable showNUm = SpeakMainView.getDrawableSrc(activity, id);
        // If no such drawable exists the fish stays visible with its previous image and no
        // animation runs.
        if (showNUm != null) {
            fuction_speak_action_fish.setImageDrawable(showNUm);
            executueAnimation();
        }
    }

    /**
     * 执行动画
     */
    private void executueAnimation() {
        SpeakAnimationUtil.setScaleAndTranXY(fuction_speak_action_fish_bg);
        SpeakAnimationUtil.setScaleAndTranXY(fuction_speak_action_fish);
    }

    /**
     * 设置评测结果和路径
     *
     * @param result 评测结果
     * @param recordPath 路径
     */
    @Override public void setEvaluationResultAndPath(LineResult result, String recordPath) {
        // The line result is stored even when the recording file is missing; score and path change
        // only when the file exists, and a null result then records a score of -1.
        File absoluteFile = new File(recordPath);
        entityData.lastLineResult = result;
        if (absoluteFile != null && absoluteFile.exists()) {
            if (result != null) {
                entityData.lastScore = result.getScore();
                entityData.lastRecordAudioAddress = recordPath;
            } else {
                entityData.lastScore = (double) -1;
                entityData.lastRecordAudioAddress = recordPath;
            }
        }
        // Colors the shown text according to the per-word results of the stored evaluation.
        if (entityData.lastLineResult!=null) {
            EvaluateUtils.setViewTextColor(fuction_speak_action_world,
                    entityData.lastLineResult.getWords());
        }
    }


    /**
     * 获取上一次录音结果本地保存的路径
     */
    @Override public String getUserAudioAddress() {
        return entityData.lastRecordAudioAddress;
    }


    /**
     * Goes through the same path as tapping the picture, so the same audio and permission checks
     * apply.
     */
    @Override public void doPalyOriginAudio() {
        onClick(fuction_speak_action_defaultpic);
    }

    public void setSentence() {
        isSentence = true;
        // Sentence mode uses a smaller text size of 20 and hides line2.
        fuction_speak_action_world.setTextSize(20);
        line2.setVisibility(View.GONE);
    }

    public void setLetter() {
        isLetter = true;
        // Letter mode hides the text entirely.
        fuction_speak_action_world.setVisibility(View.INVISIBLE);
    }

    /**
     * Expects the unzipped module folder to hold img and sound subfolders; the item's Image names
     * the picture, and Audio names the sound, falling back to AudioFileID when Audio is null.
     */
    private void initFileInfo() {
        try {
            File file = new File(mSpeakModularInfor.getUnzipFileName());
            if (file.exists()) {
                File imgFile = new File(file, "img");
                File soundFile = new File(file, "sound");
                if (imgFile.exists()) {
                    img = new File(imgFile, entityData.Image);
                    // Anything that is not an existing regular file is treated as absent.
                    if (!img.exists() || !img.isFile()) {
                        img = null;
                    }
                }
                if (soundFile.exists()) {
                    if (entityData.Audio == null) {
                        audio = new File(soundFile, entityData.AudioFileID);
                    } else {
                        audio = new File(soundFile, entityData.Audio);
                    }
                    if (!audio.exists() || !audio.isFile()) {
                        audio = null;
                    }
                }
            }
        } catch (Exception e) {
            // On an exception the files are left as they were before this call.
            e.printStackTrace();
        }
    }

    @Override public void palyNextAudioOperation() {

    }

    @Override
    public void setUploadFileID(String audioFileID) {
        // Stored on the shared item so other parts holding the same list see the uploaded ID.
        entityData.uploadAudioFileID = audioFileID;
    }
    /**
     * 是否是最后的位置
     */
    @Override public boolean isEndPosition() {
        // Example: with 10 items only position 9 is the last.
        return datas.size() - 1 == position;
    }

}
