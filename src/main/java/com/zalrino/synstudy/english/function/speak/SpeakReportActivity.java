/*
 * Shows the result screen of a speaking exercise. It reads the recordings, the full module set,
 * the current sub-module and the title info from the Intent extras. It picks a star animation and
 * a fish picture from the average score, and lists the recordings through one SpeakReportAdpter
 * shared by two lists. On a full score, a looping overlay with sound plays once the window first
 * gains focus. While it runs, isForbidClick is set, so any click or list tap first interrupts it
 * and retries 1300 ms later. Recordings play through the single audioMediaPlayer field, the again
 * button posts a module id on EventBus, and an Integer event of 1990 closes the screen.
 */
package com.zalrino.synstudy.english.function.speak;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.speak.entity.SpeakAchievementEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakModularInfor;
import com.zalrino.synstudy.english.function.speak.entity.SpeakReadEntity;
import com.zalrino.synstudy.english.function.speak.logic.SpeakMainUtil;
import com.zalrino.synstudy.english.function.speak.logic.SpeakModuleService;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.visualing.kinsun.core.application.SimpleAnimatorListener;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.util.Statistics;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import xl.kings.gif.GifLoader;

/**
 * 说说看成绩界面
 */
public class SpeakReportActivity extends FunctionBaseBarNoActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String TAG = SpeakReportActivity.class.getSimpleName();
    private ImageView img2;
    /**
     * Holds the score star GIF; after the full-score overlay ends it is replaced by the level-4
     * star, and its GifDrawable is recycled in onDestroy.
     */
    GifImageView imgStart;//五角星

    private ImageButton back;
    private TextView title, tv_again, tv_share;
    private ListView listView;
    private ListView my_list2;
    private SpeakReportAdpter adpter;
    /**
     * Index of the recording to play in mode 1; the completion listener advances it and clamps it
     * to the last item, so with a non-empty list it stays within 0..size-1.
     */
    private int currentIndex = 0;
    /**
     * Position of subModules inside allModules.SubModules, or -1 until initIndex finds a match;
     * while it is -1, initVew binds no views.
     */
    private int indexModuels = -1;
    private ArrayList<SpeakReadEntity> liBeans = new ArrayList<>();
    private ImageView img_read;
    /**
     * One player shared by the full-score sound and recording playback; each path releases or
     * replaces the previous instance, and null means no player is held.
     */
    private MediaPlayer audioMediaPlayer;
    /**
     * Taken from the "come" extra, default 1: mode 1 plays recordings in a chain from the listen
     * button, mode 2 shows my_list and plays a tapped row.
     */
    private int comeType = 1;
    private PercentRelativeLayout layout_2;
    private SpeakAchievementEntity.GetListenSpeakAchievementEntityData allModules;
    private SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules subModules;
    /**
     * Taken from the "finish" extra; when true, the again button is relabelled with the next
     * sub-module name and moves on to it.
     */
    private boolean isFinish = false;
    private SpeakModularInfor mSpeakModularInfor;

    /**
     * 取得布局文件id
     */
    @Override
    public int getUserLayoutId() {
        return R.layout.speak_listen_read;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy so onMessageEvent can receive Integer
        // commands while the screen exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        comeType = intent.getIntExtra("come", 1);
        System.out.println("comeType ==> " + comeType);
        isFinish = intent.getBooleanExtra("finish", false);
        liBeans = (ArrayList<SpeakReadEntity>) intent.getSerializableExtra("Bean");
        allModules = (SpeakAchievementEntity.GetListenSpeakAchievementEntityData) getIntent().getSerializableExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityData.class.getCanonicalName());
        subModules = (SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules) getIntent().getSerializableExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules.class.getCanonicalName());
        mSpeakModularInfor = (SpeakModularInfor) getIntent().getSerializableExtra(SpeakModularInfor.class.getCanonicalName());
        // Views are bound only when the list is non-empty and allModules and subModules are
        // present; otherwise the layout stays without data or listeners.
        if (liBeans != null && liBeans.size() != 0 && allModules != null && subModules != null) {
            initVew();
            showContentView();
        }
    }

    @Override
    public String getModuleName() {
        return "speak";
    }

    @Override
    public int getColorThemeId() {
        return iResource().getColorId("speak_0b61bb");
    }


    public void initVew() {
        // initIndex runs only while the index is unset; if no match is found, the second check
        // skips all view binding.
        if (indexModuels == -1) {
            initIndex();
        }
        if (indexModuels != -1) {
            back = (ImageButton) findViewById(R.id.iv_back_register);
            back.setOnClickListener(this);
            title = (TextView) findViewById(R.id.title);
            // mSpeakModularInfor is dereferenced here, so this path requires that extra to be
            // present.
            HelperUtil.initSetText(title, SpeakMainUtil.organizeTitle2(mSpeakModularInfor.getFirstTitle(), mSpeakModularInfor.getSecondTitle()));
            tv_share = (TextView) findViewById(R.id.tv_share);
            tv_share.setOnClickListener(this);
            tv_again = (TextView) findViewById(R.id.tv_again);
            tv_again.setOnClickListener(this);
            img2 = (ImageView) findViewById(R.id.img2);
            imgStart = (GifImageView) findViewById(R.id.img_start);


            //按平均分选择星级动画资源
            int id = R.drawable.speak_read_start1;
            System.out.println("subModules.AverageScore ====> " + subModules.AverageScore);
            // getScoreStartType gives the star level; any value other than 1 to 4 leaves id at the
            // first star drawable.
            int avgType = SpeakMainUtil.getScoreStartType(subModules.AverageScore);
            switch (avgType) {
                case 1:
                    id = R.drawable.speak_read_start1;
                    break;
                case 2:
                    id = R.drawable.speak_read_start2;
                    break;
                case 3:
                    id = R.drawable.speak_read_start3;
                    break;
                case 4:
                    id = R.drawable.speak_read_start4;
                    break;
            }
            // Level 4 is not shown here: onWindowFocusChanged plays the full-score overlay first,
            // and execEndAnimation then sets the level-4 star and its sound.
            if (avgType != 4) {
                execute(avgType, null, imgStart, id);
                if (avgType == 1) {
                    MediaPlayerUtil.play(this, "function/speak/soundEffect/speak/fuction_speak_report_1.mp3");
                } else if (avgType == 2) {
                    MediaPlayerUtil.play(this, "function/speak/soundEffect/speak/fuction_speak_report_2.mp3");
                } else if (avgType == 3) {
                    MediaPlayerUtil.play(this, "function/speak/soundEffect/speak/fuction_speak_report_3.mp3");
                }
            }

            // A negative fish type falls back to the first fish picture; 0 or values above 5 leave
            // the background unchanged.
            int fishType = SpeakMainUtil.getScoreFishType(subModules.AverageScore);
            if (fishType < 0) {
                img2.setBackgroundResource(R.drawable.speak_yu1);
            } else if (fishType == 1) {
                img2.setBackgroundResource(R.drawable.speak_yu1);
            } else if (fishType == 2) {
                img2.setBackgroundResource(R.drawable.speak_yu2);
            } else if (fishType == 3) {
                img2.setBackgroundResource(R.drawable.speak_yu3);
            } else if (fishType == 4) {
                img2.setBackgroundResource(R.drawable.speak_yu4);
            } else if (fishType == 5) {
                img2.setBackgroundResource(R.drawable.speak_yu5);
            }
            img_read = (ImageView) findViewById(R.id.img_read);
            img_read.setOnClickListener(this);
            // Both my_list and my_list2 are bound to this same adapter instance, so each setDate
            // call supplies data to both lists.
            adpter = new SpeakReportAdpter(SpeakReportActivity.this, comeType);
            layout_2 = (PercentRelativeLayout) findViewById(R.id.play_layout);

            listView = (ListView) findViewById(R.id.my_list);

            listView.setAdapter(adpter);
            listView.setOnItemClickListener(this);
            my_list2 = (ListView) findViewById(R.id.my_list2);
            my_list2.setAdapter(adpter);

            // In mode 2, play_layout is hidden and the clickable my_list is shown; in mode 1 the
            // layout keeps its default visibility.
            if (comeType == 2) {
                layout_2.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            adpter.setDate(liBeans);
            if (isFinish) {
                dochangeTv_again();

            }
        }
    }


    /**
     * Loads the GIF for id through GifLoader and shows it in gifview with a loop count of 1, so it
     * plays once; a GifDrawable passed as xiedrawabel is recycled first.
     */
    private void execute(int avgType, Drawable xiedrawabel, GifImageView gifview, int id) {
        if (xiedrawabel != null && (xiedrawabel instanceof GifDrawable)) {
            ((GifDrawable) xiedrawabel).recycle();
        }
        GifDrawable gifDrawable = GifLoader.getInstance(this).getGif(this, id);

        gifview.setImageDrawable(gifDrawable);
        gifDrawable.setLoopCount(1);
    }

    //****************************************特殊功能 start ****************************************

    /**
     * 首次获得焦点时，满分则播放满分动画
     */
    boolean isForbidClick = false;
    /**
     * Cleared on the first focus gain so the full-score check runs only once, even though focus
     * returns after dialogs or on resume.
     */
    boolean isNeedAnimFromWindow = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isNeedAnimFromWindow) {
            isNeedAnimFromWindow = false;
            // Example: if the average maps to level 4, the overlay plays here; levels 1 to 3
            // already started their star in initVew.
            if (SpeakMainUtil.getScoreStartType(subModules.AverageScore) == 4) {
                doShowAnim();
            }
        }
    }


    GifImageView fuction_speak_action_sea_result_prefect;
    //满分动画层
    PercentRelativeLayout fuction_speak_action_sea_result_prefect_layout;

    /**
     * Blocks clicks, shows the overlay GIF and plays its sound in a new player; both sound
     * completion and sound error lead to execEndAnimation, which slides the overlay away.
     */
    private void doShowAnim() {
        isForbidClick = true;
        fuction_speak_action_sea_result_prefect_layout = (PercentRelativeLayout) findViewById(R.id.fuction_speak_action_sea_result_prefect_layout);
        fuction_speak_action_sea_result_prefect = (GifImageView) findViewById(R.id.fuction_speak_action_sea_result_prefect);

        execute(4, null, fuction_speak_action_sea_result_prefect, R.drawable.speak_action_sea_result_prefect);
        fuction_speak_action_sea_result_prefect_layout.setVisibility(View.VISIBLE);

        //播放动画音效
        audioMediaPlayer = new MediaPlayer();

        MediaPlayerUtil.play(this, audioMediaPlayer, "function/speak/soundEffect/fuction_speak_action_sea_xie.mp3");

        audioMediaPlayer.setLooping(false);
        audioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                execEndAnimation();
            }
        });

        audioMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (audioMediaPlayer != null) {
                    audioMediaPlayer.stop();
                }
                execEndAnimation();
                // Returning false means the platform also calls the completion listener after this
                // error.
                return false;
            }
        });

        Drawable drawable = fuction_speak_action_sea_result_prefect.getDrawable();
        // A loop count of 0 makes the GIF repeat without end, overriding the single play set by
        // execute, so it keeps moving until the sound finishes.
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).setLoopCount(0);
        }
        fuction_speak_action_sea_result_prefect_layout.setVisibility(View.VISIBLE);
    }


    private void execEndAnimation() {
        // Slides the overlay up by its own measured height. The end callback hides the overlay,
        // drops the player reference, re-enables clicks, and shows the level-4 star with its
        // sound.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(fuction_speak_action_sea_result_prefect_layout, "translationY",
                new float[]{0.0F, -fuction_speak_action_sea_result_prefect_layout.getMeasuredHeight()});//纵向移动
        translationX.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                super.onAnimationEnd(arg0);
                fuction_speak_action_sea_result_prefect_layout.setVisibility(View.INVISIBLE);
                audioMediaPlayer = null;
                isForbidClick = false;

                execute(4, null, imgStart, R.drawable.speak_read_start4);
                MediaPlayerUtil.play(SpeakReportActivity.this, "function/speak/soundEffect/speak/fuction_speak_report_4.mp3");
            }
        });
        // The 1300 ms retry delay in onClick and onItemClick is just longer than this 1200 ms
        // slide, so a retried tap runs after the end callback has fired.
        translationX.setDuration(1200);
        translationX.start();
    }

    /**
     * 点击中断操作
     */
    private void execIntruptAnimation() {
        // Clears the flag at once and stops the sound with its completion listener removed, so
        // only this call starts the slide-away.
        isForbidClick = false;
        if (audioMediaPlayer != null) {
            //中断操作
            if (audioMediaPlayer.isPlaying())
                audioMediaPlayer.stop();
            audioMediaPlayer.setOnCompletionListener(null);
            audioMediaPlayer = null;
        }
        execEndAnimation();
    }
    //****************************************特殊功能 end ****************************************

    private void initIndex() {
        // Linear search by SecondModuleID in which the first match wins. Each entry's
        // SecondModuleID must be non-null, because equals is called on it.
        ArrayList<SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules> SubModules = allModules.SubModules;
        for (int i = 0; i < SubModules.size(); i++) {
            String sub = SubModules.get(i).SecondModuleID;
            if (sub.equals(subModules.SecondModuleID)) {
                indexModuels = i;
                break;
            }
        }
    }

    private void dochangeTv_again() {
        ArrayList<SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules> SubModules = allModules.SubModules;
        // Example: with indexModuels 1 and three sub-modules, index 2 exists and its name labels
        // the button; at the last sub-module the label is left unchanged.
        if (indexModuels + 1 < SubModules.size()) {
            SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules nextModules = SubModules.get(indexModuels + 1);
            tv_again.setText(nextModules.SecondModuleName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The player is stopped and released before the interrupt, so execIntruptAnimation then
        // finds it null and only starts the slide-away.
        if (audioMediaPlayer != null) {
            //中断操作
            audioMediaPlayer.stop();
            audioMediaPlayer.release();
            audioMediaPlayer = null;
        }
        if (isForbidClick) {
            execIntruptAnimation();
        }
        super.onPause();

    }

    @Override
    public void onDestroy() {
        //释放五角星
        if (imgStart != null) {
            // Recycles the GIF bitmaps of both animated views before the activity goes; the player
            // is released after super.onDestroy.
            if (imgStart.getDrawable() != null && imgStart.getDrawable() instanceof GifDrawable)
                ((GifDrawable) imgStart.getDrawable()).recycle();
        }
        //释放动画
        if (fuction_speak_action_sea_result_prefect != null) {
            if (fuction_speak_action_sea_result_prefect.getDrawable() != null && fuction_speak_action_sea_result_prefect.getDrawable() instanceof GifDrawable)
                ((GifDrawable) fuction_speak_action_sea_result_prefect.getDrawable()).recycle();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (audioMediaPlayer != null) {
            //中断操作
            audioMediaPlayer.release();
            audioMediaPlayer = null;
        }
    }

    @Override
    public void onClick(final View v) {
        // Disables the tapped view for 1300 ms to block double taps; the delayed retry below calls
        // onClick again, which disables it for another 1300 ms.
        forbidClickAgain(v);
        if (isForbidClick) {
            // A tap during the overlay only ends it; the same tap is replayed once the slide-away
            // has finished.
            execIntruptAnimation();
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onClick(v);
                }
            }, 1300);
        } else {
            int i = v.getId();
            if (i == R.id.iv_back_register) {//返回
                finish();
            } else if (i == R.id.img_read) {//试听
                System.out.println("试听 ===》 " + currentIndex);
                // Plays from currentIndex; after a chain has finished, it stays on the last
                // recording, so another tap replays only that one.
                onPlayRecorder(currentIndex, liBeans.get(currentIndex).getPlayUrl());
            } else if (i == R.id.tv_share) {//分享
                Statistics.onEvent(this, "btn_shuoshuokan_share");
                // Sharing happens only when the title info extra was supplied; otherwise the tap
                // records the statistics event and does nothing else.
                if (mSpeakModularInfor != null) {
                    String UserID = iUser().getUserID();
                    String BookID = mSpeakModularInfor.getBookID();//教材的BookID
                    String FirstTitleID = mSpeakModularInfor.getFirstTitleID();//一级标题ID
                    String FirstModularID = mSpeakModularInfor.getModuleID();//父模块ID
                    String SecondTitleID = mSpeakModularInfor.getSecondTitleID();//二级标题ID
                    String SecondModularID = subModules.SecondModuleID;//子模块ID

                    titles = getDubShareText(mSpeakModularInfor.getSecondTitle(), "说说看", iUser().getTrueName(), subModules.AverageScore);
                    // The link is the module service address plus a query built from the user,
                    // book, title, module and app ids, each appended as it is.
                    vedioUrl = SpeakModuleService.getInstance().getModuleIpAddress() + "/HearResourcesShareResult/HearResourcesShareResult.aspx?UserID=" + UserID
                            + "&BookID=" + BookID + "&FirstTitleID=" + FirstTitleID + "&FirstModularID=" + FirstModularID + "&SecondTitleID=" + SecondTitleID
                            + "&SecondModularID=" + SecondModularID + "&AppID=" + moduleService().getAppId() + "&BookAppID=" + iDigitalBooks().getDigitalBookAppId();
                    content = "<同步学>一款与课本配套的APP";
                    iUser().getUserImage();
                    imgUrl = iUser().getUserImage();
                    aShare(titles, content, vedioUrl, imgUrl);
                }
            } else if (i == R.id.tv_again) {//再来一次
                Statistics.onEvent(this, "btn_shuoshuokan_play_again");
                // With the finish flag, again moves on to the next sub-module where one exists;
                // otherwise it repeats the current one.
                if (isFinish) {
                    readFinishAgain();
                } else {
                    readAgain();
                }
            }

        }
    }

    /**
     * Share fields are filled just before aShare is called and stay empty until the share button
     * is used.
     */
    private String titles = "";
    private String vedioUrl = "";
    private String content = "";
    private String imgUrl = "";

    /**
     * 说说看测评信息分享内容
     *
     * @param title      标题
     * @param moduleName 模块名
     * @param trueName   用户名称
     * @param score      测评分数
     * @return 分享文字
     */
    public String getDubShareText(String title, String moduleName, String trueName, float score) {
        // A name that moduleService reports as empty is replaced by an empty string, so the text
        // never contains a missing name.
        if (moduleService().isEmpty(trueName)) {
            trueName = "";
        }
        String encourage = "默默一星，累觉不爱";
        // Thresholds are inclusive. Example: 85 fails the 90 test and passes 80, giving the
        // three-star phrase; 59.9 passes none and keeps the one-star default.
        if (score >= 90) {
            encourage = "无敌四星，所向披靡";
        } else if (score >= 80) {
            encourage = "超群三星，更进一步";
        } else if (score >= 60) {
            encourage = "萌萌二星，再接再厉";
        }

        // Result: the title in brackets, then the name, the module name and the phrase.
        String share = "【" + title + "】" + trueName + "在" + moduleName + "获得" + encourage;

        return share;
    }

    private void forbidClickAgain(final View v) {
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 1300);
    }

    //再来一次
    private void readFinishAgain() {
        ArrayList<SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules> SubModules = allModules.SubModules;
        // Example: indexModuels 2 with three sub-modules gives 3 >= 3, so the current sub-module
        // is repeated instead of reading past the end.
        if (indexModuels + 1 >= SubModules.size()) {
            readAgain();
        } else {
            SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules nextModules = SubModules.get(indexModuels + 1);
            doModules(nextModules);
        }
    }

    private void readAgain() {
        doModules(subModules);
    }

    private void doModules(SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules modules) {
        // Posts the module id as a String; this activity only subscribes to Integer events, so it
        // does not receive this one itself.
        EventBus.getDefault().post(modules.SecondModuleID);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (isForbidClick) {
            execIntruptAnimation();
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClick(parent, view, position, id);
                }
            }, 1300);
        } else {
            // Only mode 2 reacts. Exactly the tapped row is flagged as playing, and the adapter
            // gets the updated list before playback starts.
            if (comeType == 2 && liBeans != null) {
                for (int i = 0; i < liBeans.size(); i++) {
                    if (i == position) {
                        liBeans.get(i).setPlay(true);
                    } else {
                        liBeans.get(i).setPlay(false);
                    }
                }
                adpter.setDate(liBeans);
                onPlayRecorder(position, liBeans.get(position).getPlayUrl());
            }

        }
    }


    /**
     * 播放用户录音
     */
    public void onPlayRecorder(final int position, String url) {
        // In mode 1 the playing flags are set here; in mode 2 onItemClick has already set them
        // before calling in.
        if (liBeans != null && comeType == 1) {
            for (int i = 0; i < liBeans.size(); i++) {
                if (i == position) {
                    liBeans.get(i).setPlay(true);
                } else {
                    liBeans.get(i).setPlay(false);
                }
            }
            adpter.setDate(liBeans);
        }
        try {
            // Any earlier player, even one still playing, is released first, so only one recording
            // sounds at a time.
            if (audioMediaPlayer != null) {
                audioMediaPlayer.release();
                audioMediaPlayer = null;
            }
            // A null or empty url is replaced by a fixed address, so createAudioPlayer always gets
            // a non-empty string; an IOException from it is only logged.
            audioMediaPlayer = SpeakMainUtil.createAudioPlayer((url == null || "".equals(url)) ? "http://www.abc" : url);
            audioMediaPlayer.start();
            audioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // In mode 2 a finished row releases the player and clears its playing flag,
                    // ending playback there.
                    if (comeType == 2) {
                        if (audioMediaPlayer != null) {
                            audioMediaPlayer.stop();
                            audioMediaPlayer.release();
                            audioMediaPlayer = null;
                        }
                        SpeakReadEntity bean = liBeans.get(position);
                        bean.setPlay(false);
                        liBeans.set(position, bean);
                        adpter.setDate(liBeans);
                    } else {
                        // Example with two recordings: index 0 ends, 1 plays; when 1 ends, the
                        // index becomes 2, is clamped back to 1, and nothing more plays.
                        currentIndex = currentIndex + 1; //下一个播放
                        if (currentIndex >= liBeans.size()) {
                            currentIndex = liBeans.size() - 1;
                        } else {
                            onPlayRecorder(currentIndex, liBeans.get(currentIndex).getPlayUrl());
                        }
                        // Scrolls my_list2 to the current recording after each completion,
                        // including the clamped last one.
                        my_list2.setSelection(currentIndex);
                    }


                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer command) {
        // Any other Integer command is ignored.
        if (command == 1990) {
            finish();
        }
    }


}
