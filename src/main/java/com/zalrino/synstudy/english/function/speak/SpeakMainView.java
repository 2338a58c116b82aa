/*
 * Holds one pager page for a speaking sub-module: createView inflates the layout and binds its
 * widgets, and initViewData fills them from the sub-module data, looking up drawables by composed
 * resource names. The adapter calls createView and then initViewData, and calls initViewData again
 * through refreshModules after the data changes. Tapping the word image plays a sound, briefly
 * disables the image and starts the listen-speak list request, which posts an event on success.
 */
package com.zalrino.synstudy.english.function.speak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.speak.entity.SpeakAchievementEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakModularInfor;
import com.zalrino.synstudy.english.function.speak.logic.SpeakMainUtil;
import com.zalrino.synstudy.english.function.speak.net.SpeakActionDo;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class SpeakMainView implements View.OnClickListener {
    SpeakAchievementEntity.GetListenSpeakAchievementEntityData achieveData;
    SpeakModularInfor mSpeakModularInfor;
    Activity activity;
    public View rootView;
    ImageView fuction_speak_sun_index;
    TextView en_title;
    public ImageView fuction_speak_words;
    ImageView fuction_speak_words_star;
    ImageView fuction_speak_words_num;
    public PercentRelativeLayout clickstate;
    SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules subModules;
    int position;

    public SpeakMainView(int position, Activity activity, SpeakAchievementEntity.GetListenSpeakAchievementEntityData achieveData, SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules mListenSpeakAchievementEntityDataSubModules, SpeakModularInfor speakModularInfor) {
        this.position = position;
        this.activity = activity;
        this.achieveData = achieveData;
        this.mSpeakModularInfor = speakModularInfor;
        this.subModules = mListenSpeakAchievementEntityDataSubModules;
    }

    @Override
    public void onClick(final View v) {
        if (v == fuction_speak_words) {
            MediaPlayerUtil.play(activity, "function/speak/soundEffect/fuction_speak_word_select.mp3");
            // Disabled for 600 ms so that repeated taps within that window cannot start several
            // requests.
            v.setEnabled(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 600);
            Log.e("SpeakMainView", subModules.SecondModuleName);
            new SpeakActionDo(activity,mSpeakModularInfor, subModules,achieveData).setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                    // Success is announced by posting the Integer 1990 on the default EventBus; a
                    // failure is only logged.
                    EventBus.getDefault().post(1990);
                }
                @Override
                public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                    Log.e("ds", "ds");
                }
            }).doNetGetListenSpeakList();
        }
    }

    public void createView() {
        // The layout is inflated only once per holder; later calls just re-bind the same widgets.
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.speak_fragment_view, null);
        }
        en_title = (TextView) rootView.findViewById(R.id.en_title);
        fuction_speak_words = (ImageView) rootView.findViewById(R.id.fuction_speak_words);
        fuction_speak_words_star = (ImageView) rootView.findViewById(R.id.fuction_speak_words_star);
        fuction_speak_words_num = (ImageView) rootView.findViewById(R.id.fuction_speak_words_num);
        clickstate = (PercentRelativeLayout) rootView.findViewById(R.id.clickstate);
        fuction_speak_sun_index = (ImageView) rootView.findViewById(R.id.fuction_speak_sun_index);
    }

    /**
     * 方法描述：刷新当前组别的数据
     */
    public void refreshModules() {
        initViewData();
    }

    public void initViewData() {
        HelperUtil.initSetText(en_title, subModules.EnglishName);
        // The badge shows the remaining count: RequiredTimes 5 and FinishedTimes 2 load
        // speak_words_num_3, and a remaining count of zero or less hides the badge.
        if (subModules.RequiredTimes - subModules.FinishedTimes > 0) {
            showTipsNums(subModules.RequiredTimes - subModules.FinishedTimes);
        } else {
            fuction_speak_words_num.setVisibility(View.GONE);
        }
        if (subModules.SecondModuleID != null) {
            showModelDrawable(subModules.SecondModuleID);
        }
        // Only the first page gets the click listener; other pages react only when
        // SpeakMainFragment calls onClick directly.
        if (position == 0){
            fuction_speak_words.setOnClickListener(this);
        }
        if (subModules.AverageScore != null) {
            doShowStarDrawable(subModules.AverageScore);
        }
        if (subModules.History != null && subModules.History.size() >= 1) {
            // Sorting changes the order of the shared History list itself; the first entry under
            // the history type's own ordering replaces the shown stars when AverageScore is
            // missing or lower than that entry's score.
            Collections.sort(subModules.History);
            SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModulesHistory history = subModules.History.get(0);
            if (subModules.AverageScore == null || subModules.AverageScore  < history.AverageScore) {
                doShowStarDrawable(history.AverageScore);
            }
        } else if (subModules.AverageScore == null) {
            // With neither history nor a score, the zero-star image is shown.
            showStarDrawable(0);
        }
    }

    private void showModelDrawable(String titleID) {
        String id = "speak_words_" + titleID;
        Drawable module = getDrawableSrc(activity, id);
        // A name with no matching drawable leaves the current image unchanged; the star and badge
        // helpers below work the same way.
        if (module != null) {
            fuction_speak_words.setImageDrawable(module);
        }
    }

    private void doShowStarDrawable(Float averageScore) {
        int scoreType = SpeakMainUtil.getScoreStartType(averageScore);
        // A negative type from getScoreStartType falls back to the speak_words_star_1 image.
        if (scoreType < 0) {
            showStarDrawable(1);
        } else {
            showStarDrawable(scoreType);
        }
    }

    private void showStarDrawable(int num) {
        String id = "speak_words_star_" + num;
        Drawable showNUm = getDrawableSrc(activity, id);
        if (showNUm != null) {
            fuction_speak_words_star.setImageDrawable(showNUm);
        }
    }

    private void showTipsNums(int nums) {
        String id = "speak_words_num_" + nums;
        Drawable showNUm = getDrawableSrc(activity, id);
        if (showNUm != null) {
            fuction_speak_words_num.setImageDrawable(showNUm);
            fuction_speak_words_num.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NewApi")
    public static Drawable getDrawableSrc(Context activity, String src) {
        Drawable realsouce = null;
        try {
            // getIdentifier returns 0 for an unknown name, and getDrawable then throws
            // Resources.NotFoundException; the catch below swallows it, so the method returns
            // null.
            int realsouceId = activity.getResources().getIdentifier(src, "drawable", activity.getPackageName());
            // API 21 and later use the theme-aware overload; older versions use the
            // single-argument one.
            realsouce = (Build.VERSION.SDK_INT >= 21) ? activity.getResources().getDrawable(realsouceId, activity.getTheme()) : activity.getResources().getDrawable(realsouceId);
        } catch (Exception e) {
        }
        return realsouce;
    }

    public View getView() {
        // When the adapter has already called createView, rootView is set, and this returns it
        // without initializing again.
        if (rootView == null) {
            createView();
            initViewData();
        }
        return rootView;
    }

    public SpeakMainView getAllowView(){
        return this;
    }


    public ImageView getFuction_speak_sun_index() {
        return fuction_speak_sun_index;
    }

    public void setFuction_speak_sun_index(ImageView fuction_speak_sun_index) {
        this.fuction_speak_sun_index = fuction_speak_sun_index;
    }


}
