/*
 * An activity that hosts the dubbing screen. It reads the video info and paths from the launching
 * Intent, plays the complete video and shows the dubbing fragment, which drives the player through
 * the DubmatchDubProcessView methods. The order in initFragment matters: initData must set data
 * and resourcePath before playVedio builds the video path, and playVedio must create
 * videoViewManager before switchToDubbing seeks it. Rotating to landscape switches the video to
 * full screen. Back leaves full screen first; outside full screen it removes this video from the
 * unpublished list before leaving.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui.process;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchModuleService;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchResolutionUtil;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchVideoViewManager;
import com.zalrino.synstudy.english.function.dubmatch.ui.box.DubmatchResultActivity;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoFragmentActivity;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;
import com.visualing.kinsun.core.holder.Onclick;

import java.io.File;
import java.util.List;

/**
 * 进行配音界面
 */
public class DubmatchDubProcessActivity extends FunctionBaseBarNoFragmentActivity implements
        DubmatchDubProcessView, View.OnClickListener {

    public static final String ARGUMENT = "argument";

    //返回按钮
    @Onclick
    private ImageButton ib_back;

    //配音界面
    private DubmatchDubbingFragment funnydubDubbingFragment;

    //包含视频的框架布局
    private PercentRelativeLayout prl_video;

    //视频播放器
    private DubmatchVideoViewManager videoViewManager;
    /**
     * Set only in onConfigurationChanged; it decides whether back just returns to portrait or
     * leaves the screen.
     */
    private Boolean mIsFullScreen = false;
    private DubmatchVideoInfo data;
    private String resourcePath;
    /**
     * The index of the dialogue line the dubbing fragment starts on.
     */
    private int dialogIndex = 0;
    private String comeInPath;
    /**
     * When true, leaving goes to the download activity instead of simply finishing.
     */
    private boolean isFinish;

    @Override
    public int getUserLayoutId() {
        return R.layout.dubmatch_fragment_dub_process;
    }

    @Override
    public void initFragment() {
        showContentView();
        initData();
        // The path is a plain concatenation: SourcePath "/res/", video number "12" and file
        // "a.mp4" give "/res/12/a.mp4".
        playVedio(resourcePath + data.getVideoNumber() + File.separator + data.getCompleteVideo());
        switchToDubbing();
    }

    private void initData() {
        Intent intent = getIntent();
        data = (DubmatchVideoInfo) intent.getSerializableExtra("Bean");
        resourcePath = intent.getStringExtra("SourcePath");
        comeInPath = intent.getStringExtra("ComeInPath");
        // Defaults to the first line when the extra is absent.
        dialogIndex = intent.getIntExtra("DialogIndex", 0);
        isFinish = intent.getBooleanExtra("isFinish", false);
    }

    @Override
    public String getModuleName() {
        return "dubmatch";
    }

    /**
     * The back key runs the back button handling in onClick.
     */
    @Override
    public void onBackPressed() {
        ib_back.performClick();
    }

    @Override
    public DubmatchVideoInfo getData() {
        return data;
    }

    @Override
    public String getResourcePath() {
        return resourcePath;
    }


    @Override
    public int getFragmentContentId() {
        return R.id.prl_fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape fills the whole window with the video and hides the player controls; portrait
        // restores the bar and the player controls.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//全屏
            mIsFullScreen = true;
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            prl_video.setLayoutParams(layoutParams);
        } else {//非全屏
            mIsFullScreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.VISIBLE);
            DubmatchResolutionUtil resolutionUtil = new DubmatchResolutionUtil(rootActivity);

            // The portrait height keeps a 16:9 frame, e.g. a width of 1080 gives 1080 × 0.5625 =
            // 607.5, truncated to 607 pixels.
            int height = (int) (resolutionUtil.getDm().widthPixels * 0.5625f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height);
            prl_video.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ib_back) {
            if (mIsFullScreen) {
                // In full screen, back only requests portrait; the resulting configuration change
                // restores the normal layout.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                // The video is removed from the unpublished list before the fragment handles back
                // and before this screen leaves.
                clearNotPublish();
                funnydubDubbingFragment.onClickBack();
                if (isFinish) {
                    // The activity finishes only in onArrival, so it stays open if navigation to
                    // the download screen never arrives.
                    DubmatchModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                        @Override
                        public Postcard onRouter() {
                            return ARouter.getInstance()
                                    .build("/funnydub/DubmatchDownloadActivity")
                                    .withString("resourceUrl", resourcePath);
                        }
                    }, new SimpleNavigationCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            super.onArrival(postcard);
                            DubmatchDubProcessActivity.this.finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void switchToDubbing() {
        // The first call creates the fragment at the starting line; later calls reuse it and reset
        // its pager.
        if (funnydubDubbingFragment == null) {
            funnydubDubbingFragment = DubmatchDubbingFragment.newInstance(dialogIndex);
        } else {
            funnydubDubbingFragment.resetDialogPager();
        }
        // Every switch to dubbing rewinds the video to its start.
        videoViewManager.seekTo(0L);
        switchFragment(funnydubDubbingFragment);
    }

    @Override
    public void switchToDubResult(String video, int dialogIndex) {
        // Passes the video info, resource path and dialogue index to the result screen, then
        // finishes so that back does not return here.
        Intent intent = new Intent(rootActivity,
                DubmatchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", data);
        bundle.putSerializable("SourcePath", resourcePath);
        bundle.putInt("DialogIndex", dialogIndex);
        intent.putExtras(bundle);
        startActivity(intent);

        finish();
    }


    @Override
    public void playVedio(String videoUrl) {
        // The manager is created once on the first call; later calls reuse it with a new URL.
        if (videoViewManager == null) {
            videoViewManager = new DubmatchVideoViewManager(rootActivity, prl_video, videoUrl, null);
        }
        videoViewManager.playVideo(videoUrl);
    }

    @Override
    public void controllVideoRange(long startTimeMills, long endTimeMills, boolean isSilence) {
        // isSilence picks the muted variant of range playback.
        if (isSilence) {
            videoViewManager.controllVideoRangeSilence(startTimeMills, endTimeMills);
        } else {
            videoViewManager.controllVideoRange(startTimeMills, endTimeMills);
        }
    }

    @Override
    public void setVideoPause() {
        // The volume is muted before pausing, and setVideoPlay restores full volume before
        // starting.
        videoViewManager.setVolume(0.0f);
        videoViewManager.pause();
    }

    @Override
    public void setVideoPlay() {
        videoViewManager.setVolume(1.0f);
        videoViewManager.start();
    }

    @Override
    public void setVideoVolume(float volume) {
        videoViewManager.setVolume(volume);
    }

    @Override
    public void setFullScreenBtnVisiable(boolean isVisiable) {
        // Guarded because this can be called before playVedio has created the manager.
        if (videoViewManager != null) {
            videoViewManager.setFullScreenBtnVisiable(isVisiable);
        }
    }

    /**
     * Loads the JSON list of unpublished videos from the app-specific file in the temp directory,
     * drops every entry whose ID matches this video, and writes the rest back with
     * saveStringtoPath.
     */
    private void clearNotPublish() {
        VisualingCoreStorageSpace iStorage = DubmatchModuleService.getInstance().iStorage();
        try {
            String file_not_publish_video_info = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator + DubmatchModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "file_not_publish_video_info.txt");
            List<DubmatchVideoInfo> datalist = new Gson().fromJson(file_not_publish_video_info, new TypeToken<List<DubmatchVideoInfo>>() {
            }.getType());
            if (datalist != null && datalist.size() > 0) {
                // Walking backwards lets remove(i) delete entries without skipping the one after
                // each removal.
                for (int i = datalist.size() - 1; i >= 0; i--) {
                    if (datalist.get(i).getID().equals(data.getID())) {
                        datalist.remove(i);
                    }
                }
            }
            // Gson yields null when the file holds no JSON, and in that case nothing is written.
            if (datalist != null)
                iStorage.saveStringtoPath(new Gson().toJson(datalist), File.separator + DubmatchModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "file_not_publish_video_info.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
