/*
 * Hosts a paged list of speaking sub-modules: on view creation it takes the achievement data and
 * module info from the owning SpeakMainActivity, hands them to SpeakMainViewPageAdapter and wires
 * up the pager. Each page change plays a rotate sound through a background polling thread, which
 * is created lazily and stopped in onPause. Two EventBus subscribers run on the main thread
 * between the register in onAttach and the unregister in onDestroy. One records a finished
 * practice in the achievement data, writes it to a per-user file and refreshes every cached page;
 * the other jumps to a sub-module by ID and triggers its tap.
 */
package com.zalrino.synstudy.english.function.speak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.speak.entity.SpeakAchievementEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakModularInfor;
import com.zalrino.synstudy.english.function.speak.logic.SpeakMainUtil;
import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;
import com.visualing.zalrino.media.support.MediaPlayerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakMainFragment extends FunctionBaseFragment {

    SpeakMainViewPageAdapter viewPageAdapter;
    SpeakMainViewPager viewPager;
    ImageView fuction_speak_sun_index;
    ImageView fuction_speak_sun;
    PercentRelativeLayout viewPager_container;
    /**
     * Static so that the static nested PalyThread, which has no outer instance, can pass it to
     * MediaPlayerUtil; it is assigned in onViewCreated and also read by both event handlers.
     */
    static SpeakMainActivity acticity;
    /**
     * Sound thread; it is null until the first page selection and becomes null again after
     * onPause.
     */
    PalyThread palyer;

    public SpeakMainFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Pairs with the unregister in onDestroy; both onMessageEvent overloads receive events
        // only between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.speak_fragment;
    }

    @Override
    public void onViewCreated(View view) {
        acticity = ((SpeakMainActivity) getActivity());
        viewPager_container = (PercentRelativeLayout) view.findViewById(R.id.viewPager_container);
        viewPager = (SpeakMainViewPager) view.findViewById(R.id.viewPager);
        fuction_speak_sun_index = (ImageView) view.findViewById(R.id.fuction_speak_sun_index);
        fuction_speak_sun = (ImageView) view.findViewById(R.id.fuction_speak_sun);
        // init uses acticity and the four views found above, so it must run after they are
        // assigned.
        init();
        showContentView();
    }

    @Override
    public String getModuleName() {
        return "speak";
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        viewPager.setFuction_speak_sun_index(fuction_speak_sun_index,fuction_speak_sun);
        // Keeps up to four pages on each side of the current one instantiated instead of
        // destroyed.
        viewPager.setOffscreenPageLimit(4);
        // Touches anywhere in the surrounding container are forwarded to the pager, so swipes
        // outside the pager's own bounds still turn pages.
        viewPager_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        viewPageAdapter = new SpeakMainViewPageAdapter(rootActivity,
                acticity.getmGetListenSpeakAchievementEntityData(),
                acticity.getmModularInfor());
        viewPager.setAdapter(viewPageAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageSelected(int position) {
                // Re-creates the sound thread when needed, since onPause discards it, then raises
                // its flag; the thread plays at most once per 50 ms poll, so several page changes
                // inside one poll give a single playback.
                synchronized (this) {
                    if (palyer == null){
                        palyer = new PalyThread();
                        palyer.start();
                    }
                    palyer.paly();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // Stopping the thread here means no rotate sound plays while the fragment is paused; the
        // next onPageSelected starts a fresh thread.
        if (palyer != null){
            palyer.onDestroy();
            palyer = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules event){
        SpeakAchievementEntity.GetListenSpeakAchievementEntityData object = acticity.getmGetListenSpeakAchievementEntityData();
        // Updates the matching sub-module in place; because of the break, only the first entry
        // whose SecondModuleID equals the event's is touched.
        if (object.SubModules != null && object.SubModules.size() >= 1) {
            for (int i = 0;i < object.SubModules.size();i++){
                if (event.SecondModuleID.equals(object.SubModules.get(i).SecondModuleID)) {
                    // For example, a sub-module with RequiredTimes 3 and FinishedTimes 1 goes to
                    // 2, and after the refresh its page badge loads speak_words_num_1.
                    object.SubModules.get(i).FinishedTimes++;
                    object.SubModules.get(i).AverageScore = event.AverageScore;
                    if (object.SubModules.get(i).History == null) {
                        object.SubModules.get(i).History = new ArrayList<>();
                    }
                    SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModulesHistory his = new SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModulesHistory();
                    // The date is kept as Date.toString text in the default time zone rather than
                    // as a numeric timestamp.
                    his.Date = new Date().toString();
                    his.AverageScore = event.AverageScore;
                    object.SubModules.get(i).History.add(his);
                    String userID = iUser().getUserID();
                    // Without a user ID nothing is written, and the method returns before
                    // refreshModules, so the in-memory update stays but the pages are not redrawn.
                    if (userID == null) {
                        return;
                    }
                    SpeakModularInfor infor = acticity.getmModularInfor();
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    // cache the updated achievement per user, book, module and titles
                    String fileKey = userID + File.separator + infor.getBookID() + File.separator + infor.getModuleID()
                            + File.separator + infor.getFirstTitleID() + File.separator + infor.getSecondTitleID()
                            + File.separator + "GetListenSpeakAchievement";
                    // With userID u1, book b1, module m1 and titles t1 and t2, a system using '/'
                    // as separator gets the key u1/b1/m1/t1/t2/GetListenSpeakAchievement; the
                    // whole achievement object is saved as pretty-printed JSON, not just this
                    // sub-module.
                    SpeakMainUtil.saveOnlyKeyFile(fileKey, gson.toJson(object));
                    break;
                }
            }
        }
        // Reached after a save, or when no sub-module matched; it re-binds every cached page view
        // from its data.
        viewPageAdapter.refreshModules();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event){
        SpeakAchievementEntity.GetListenSpeakAchievementEntityData object = acticity.getmGetListenSpeakAchievementEntityData();
        if (object.SubModules != null && object.SubModules.size() >= 1) {
            for (int i = 0;i < object.SubModules.size();i++){
                if (event.equals(object.SubModules.get(i).SecondModuleID)) {
                    doSomething(i);
                    break;
                }
            }
        }
    }

    private void doSomething(int intnum){
        // A holder exists only for pages the adapter has already instantiated; otherwise this does
        // nothing, not even scroll.
        SpeakMainView weak = viewPageAdapter.getShowViewInPosition(intnum);
        if (weak != null){
            viewPager.setCurrentItem(intnum, true);
            // Calls onClick directly, so the tap also runs on pages other than the first, which
            // get no click listener in SpeakMainView.initViewData.
            weak.onClick(weak.fuction_speak_words);
        }
    }

    /**
     * Polls a flag every 50 ms so that sounds are started off the main thread.
     */
    private static class PalyThread extends Thread {
        /**
         * Set by paly, and cleared after each playback or by onDestroy.
         */
        boolean paly = false;
        @Override
        public void run() {
            while (!isInterrupted()) {
                if (paly){
                    MediaPlayerUtil.play(acticity, "function/speak/soundEffect/fuction_speak_word_ratate.mp3");
                    paly = false;
                }
                try {
                    sleep(50);
                } catch (Exception e) {
                    // restore the interrupt flag so the loop ends
                    interrupt();
                }
            }
        }
        public void paly(){
            paly = true;
        }
        public void onDestroy(){
            paly = false ;
            // The interrupt ends the loop either at the next isInterrupted check or by breaking
            // the current sleep.
            interrupt();
        }
    }
}
