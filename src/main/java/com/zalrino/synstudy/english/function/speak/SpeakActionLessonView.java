/*
 * Drives one lesson page of the speak practice: it lists the lesson's lines, plays each line's
 * original audio from the unpacked module's sound folder, and stores each scored recording on its
 * line. The index current is the shared cursor: playing, the evaluation text, results, recordings
 * and upload ids all act on the line it points to, and only palyNextAudioOperation moves it.
 * createView must run before initViewData and the fish methods, because the injected views are
 * null until then.
 */
package com.zalrino.synstudy.english.function.speak;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

import java.io.File;
import java.util.ArrayList;

/**
 * The page of 课文朗读 (1003): the whole lesson text, read line by line. Each line's original audio
 * plays, then SpeakActionFragment records and scores the user's reading of it
 * (onCompletionMediaPlayer); after the result the fragment asks for the next line
 * (palyNextAudioOperation). Past the last line the fragment hears onFinishLesson and plays the
 * user's recordings of all lines back (getPlayUserAudioAddressList).
 */
public class SpeakActionLessonView implements SpeakActionView {

    /** a line's original audio is not played while another audio holds the player */
    private boolean isAllowedPalyAudio = true;
    /**
     * Inflated once and kept, so getView returns the same view on every call.
     */
    public View rootView;
    int position;
    Activity activity;
    /** the lines of the lesson (the page's entry holds them in its List) */
    ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> lines;
    SpeakListEntity.GetListenSpeakListEntityDataList entityData;
    /**
     * Supplies the unzip folder under which audioOf looks for sound files.
     */
    SpeakModularInfor mSpeakModularInfor;
    SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules mSubModules;
    SpeakActionLessonAdapter adapter;
    ListView lesson_list;
    ImageView fuction_speak_action_fish;
    ImageView fuction_speak_action_fish_bg;
    /** the line being read */
    int current = 0;

    /**
     * Keeps what it is given; a null entityData.List becomes an empty list, so lines is never null
     * and every size check below works.
     */
    public SpeakActionLessonView(int position, Activity activity,
                                 ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> list,
                                 SpeakListEntity.GetListenSpeakListEntityDataList entityData,
                                 SpeakModularInfor mSpeakModularInfor,
                                 SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules mSubModules) {
        this.position = position;
        this.activity = activity;
        this.entityData = entityData;
        this.lines = entityData.List != null ? entityData.List
                : new ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList>();
        this.mSpeakModularInfor = mSpeakModularInfor;
        this.mSubModules = mSubModules;
    }

    @Override
    public String getType() {
        return mSubModules.SecondModuleID;
    }

    @Override
    public void createView() {
        // The null check stops a second call from inflating a new root and dropping the first.
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.speak_action_fragment_view_lesson, null);
        }
        HelperUtil.injectView(this, rootView, R.id.class);
    }

    @Override
    public void initViewData() {
        if (adapter == null) {
            adapter = new SpeakActionLessonAdapter(activity, lines);
            lesson_list.setAdapter(adapter);
        }
        dismissFishScore();
    }

    @Override
    public View getView() {
        if (rootView == null) {
            createView();
            initViewData();
        }
        return rootView;
    }

    @Override
    public void onPauseProgress() {
        // Leaving the page stops whatever the shared player holds, whether an original or a
        // recording.
        MediaPlayerUtil.stop();
    }

    @Override
    public void onResumeProgress() {
    }

    /** 1.5 times the current line's original audio */
    @Override
    public long getCurrentRecordTime() {
        // Example: a 2000 ms original gives 3000 ms of recording; a missing audio file gives 0.
        return (long) (getCurrentPalyTime() * 1.5f);
    }

    @Override
    public long getCurrentPalyTime() {
        // With no current line, no Audio name or no such file, the time is 0.
        File audio = audioOf(currentLine());
        return audio == null ? 0 : MediaPlayerUtil.getMP3Duration(audio.getAbsolutePath());
    }

    @Override
    public void setNotAllowedPlay() {
        isAllowedPalyAudio = false;
    }

    @Override
    public void setAllowedPlay() {
        isAllowedPalyAudio = true;
    }

    @Override
    public String getEvaluationContent() {
        // This is null when current has run past the list, as on an empty lesson.
        SpeakListEntity.GetListenSpeakListEntityDataList line = currentLine();
        return line == null ? null : line.Content;
    }

    @Override
    public void dismissFishScore() {
        fuction_speak_action_fish.setVisibility(View.INVISIBLE);
        fuction_speak_action_fish_bg.setVisibility(View.INVISIBLE);
    }

    @Override
    public void doShowFishDrawable(Float averageScore) {
        // A negative fish type means no fish; a missing drawable for the type also just hides the
        // fish.
        int scoreType = SpeakMainUtil.getScoreFishType(averageScore);
        // Each fish type needs a drawable named speak_action_fish_ plus the type.
        Drawable fish = scoreType < 0 ? null : SpeakMainView.getDrawableSrc(activity, "speak_action_fish_" + scoreType);
        if (fish == null) {
            dismissFishScore();
            return;
        }
        fuction_speak_action_fish.setImageDrawable(fish);
        fuction_speak_action_fish.setVisibility(View.VISIBLE);
        fuction_speak_action_fish_bg.setVisibility(View.VISIBLE);
        SpeakAnimationUtil.setScaleAndTranXY(fuction_speak_action_fish_bg);
        SpeakAnimationUtil.setScaleAndTranXY(fuction_speak_action_fish);
    }

    /** The current line's result; score -1 when the recording could not be scored. */
    @Override
    public void setEvaluationResultAndPath(LineResult result, String recordPath) {
        SpeakListEntity.GetListenSpeakListEntityDataList line = currentLine();
        if (line == null) {
            return;
        }
        // The result is kept even when the recording file is missing, so the line's words can
        // still be coloured.
        line.lastLineResult = result;
        // The score and path change only when the file exists, so a failed recording leaves the
        // previous score and recording on the line.
        if (new File(recordPath).exists()) {
            line.lastScore = result != null ? result.getScore() : (double) -1;
            line.lastRecordAudioAddress = recordPath;
        }
        // Redraws the scored rows up to the current one, which also clears the playing mark.
        updateReadedText(current);
    }

    /** the current line's recording, or null */
    @Override
    public String getUserAudioAddress() {
        SpeakListEntity.GetListenSpeakListEntityDataList line = currentLine();
        return line == null ? null : line.lastRecordAudioAddress;
    }

    /**
     * Plays the current line's original audio; when it ends, SpeakActionFragment records the line.
     */
    @Override
    public void doPalyOriginAudio() {
        File audio = audioOf(currentLine());
        // Nothing plays without the file, while another audio holds the player, or outside
        // SpeakMainActivity, whose fragment handles what follows.
        if (audio == null || !isAllowedPalyAudio || !(activity instanceof SpeakMainActivity)) {
            return;
        }
        final SpeakActionFragment fragment = ((SpeakMainActivity) activity).getSpeakActionFragment();
        if (fragment == null) {
            return;
        }
        fragment.stopAudioRelative();
        // The index is captured now, so the completion reports the line that actually played even
        // if current moves first.
        final int playing = current;
        updatePalyShowState(playing);
        MediaPlayerUtil.playFromSdCard(activity, audio.getAbsolutePath());
        // The listener is set on the shared player after play starts; on completion, control goes
        // back to the fragment, which records this line.
        MediaPlayerUtil.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                fragment.onCompletionMediaPlayer(mp, playing);
            }
        });
    }

    /**
     * The next line is read; after the last one the lesson is finished and starts again from the
     * first line when read again.
     */
    @Override
    public void palyNextAudioOperation() {
        // Example with 3 lines: from current 1 it moves to 2 and plays; from 2 it resets to 0 and
        // tells the fragment the lesson is done.
        if (current + 1 < lines.size()) {
            current++;
            doPalyOriginAudio();
        } else {
            // Resetting keeps every line's recording, so the fragment can play them all back, and
            // the next run starts at the first line.
            current = 0;
            if (activity instanceof SpeakMainActivity) {
                SpeakActionFragment fragment = ((SpeakMainActivity) activity).getSpeakActionFragment();
                if (fragment != null) {
                    fragment.onFinishLesson();
                }
            }
        }
    }

    @Override
    public void setUploadFileID(String audioFileID) {
        SpeakListEntity.GetListenSpeakListEntityDataList line = currentLine();
        if (line != null) {
            line.uploadAudioFileID = audioFileID;
        }
    }

    /** whether the line being read is the last one */
    @Override
    public boolean isEndPosition() {
        // An empty lesson counts as at its end, since size - 1 is -1.
        return current >= lines.size() - 1;
    }

    /** the lines, for playing the user's recordings back in order */
    public ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> getPlayUserAudioAddressList() {
        // Returns the live list, not a copy, so the caller sees the same entries this view
        // updates.
        return lines;
    }

    /**
     * Marks the line being played (the rows have their position as id) and scrolls to it.
     */
    public void updatePalyShowState(int index) {
        for (int i = 0; i < lesson_list.getChildCount(); i++) {
            View row = lesson_list.getChildAt(i);
            row.setSelected(row.getId() == index);
        }
        lesson_list.smoothScrollToPosition(index);
    }

    /**
     * Shows the scores of the lines read so far (up to index) on their text; the playing mark goes.
     */
    public void updateReadedText(int index) {
        for (int i = 0; i < lesson_list.getChildCount(); i++) {
            View row = lesson_list.getChildAt(i);
            row.setSelected(false);
            int line = row.getId();
            // Skips rows whose ids fall outside the lines, lines after index, and lines never
            // scored.
            if (line >= 0 && line <= index && line < lines.size() && lines.get(line).lastLineResult != null) {
                EvaluateUtils.setViewTextColor((TextView) row.findViewById(R.id.text),
                        lines.get(line).lastLineResult.getWords());
            }
        }
    }

    private SpeakListEntity.GetListenSpeakListEntityDataList currentLine() {
        return current < lines.size() ? lines.get(current) : null;
    }

    /** the line's original audio in the module's sound folder, or null */
    private File audioOf(SpeakListEntity.GetListenSpeakListEntityDataList line) {
        // Needs the line's Audio name and the unzip folder; if either is null there is no file.
        if (line == null || line.Audio == null || mSpeakModularInfor.getUnzipFileName() == null) {
            return null;
        }
        File audio = new File(new File(mSpeakModularInfor.getUnzipFileName(), "sound"), line.Audio);
        return audio.isFile() ? audio : null;
    }
}
