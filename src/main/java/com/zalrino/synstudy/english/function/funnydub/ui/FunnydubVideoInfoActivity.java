/*
 * Shows the details of one dubbing video. It plays the full video under its cover image, shows the
 * title, difficulty and description, and hosts ranking-list fragments in tabs. initFragment must
 * run initData before initView, because initView builds the tab pages and the video manager from
 * the "Bean" video and the "SourcePath" read from the launching intent. onPause saves the playback
 * position and onResume seeks back to it. Landscape turns the video area full screen. The start
 * button hands the same video and path on to the dub process screen and closes this one.
 */
package com.zalrino.synstudy.english.function.funnydub.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.FunnydubMainActivity;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubResolutionUtil;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubVideoViewManager;
import com.zalrino.synstudy.english.function.funnydub.ui.process.FunnydubFunnydubDubProcessActivity;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoFragmentActivity;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.ui.core.util.Statistics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FunnydubVideoInfoActivity extends FunctionBaseBarNoFragmentActivity implements View.OnClickListener, FunnydubVideoInfoView {
    @Onclick
    private ImageButton ib_back;
    private TabLayout tl_rank_title;
    private ViewPager vp_page;
    private TextView tv_title;
    private RatingBar rb_difficulty;
    private TextView tv_desc;
    @Onclick
    private Button btn_start;
    private PercentRelativeLayout prl_video;

    /**
     * 表格标题内容
     */
    private List<TabLayout.Tab> tabs = new ArrayList<>();
    /**
     * Tab labels. Each index i is also the argument passed to
     * FunnydubRankListFragment.newInstance, so page content and label share an index.
     */
    private String[] items = {"最新", "班级榜", "校级榜"};
    /**
     * 表格对应的Fragment适配器
     */
    private FunnydubFragmentAdapter adapter;

    /**
     * 视频数据
     */
    private FunnydubVideoInfo data;

    /**
     * 视频、图片资源文件保存目录
     */
    private String sourcePath;

    /**
     * 视频播放控制器
     */
    private FunnydubVideoViewManager videoViewManager;
    /**
     * Set only by onConfigurationChanged. The back click reads it to choose between rotating back
     * to portrait and leaving the screen.
     */
    private Boolean mIsFullScreen = false;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * onPause writes this and onResume reads it. Its starting value of 0 makes the first resume
     * seek to the start.
     */
    private long videoCurrentPosition = 0;
    /**
     * 用户类型
     */
    private String userType;

    @Override
    public int getUserLayoutId() {
        return R.layout.funnydub_activity_dub_video_info;
    }

    @Override
    public int getFragmentContentId() {
        return 0;
    }

    @Override
    public String getModuleName() {
        return "funnydub";
    }

    /**
     * The back key goes through the same logic as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        ib_back.performClick();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        // initView dereferences data without checking it, so the launching intent must carry a
        // "Bean" extra.
        data = (FunnydubVideoInfo) intent.getSerializableExtra("Bean");
        sourcePath = intent.getStringExtra("SourcePath");
    }

    protected void initView() {
        userType = iUser().getUserType();
        // For userType "12", index 1 is skipped, so only pages 0 and 2 are created. Every other
        // user type gets all three.
        for (int i = 0; i < items.length; i++) {
            if ("12".equals(userType) && i == 1) {
                continue;
            } else {
                fragments.add(FunnydubRankListFragment.newInstance(i));
            }
        }
        adapter = new FunnydubFragmentAdapter(getSupportFragmentManager(), fragments);
        vp_page.setAdapter(adapter);
        // A limit of 3 keeps every page (at most three) alive while the user switches tabs.
        vp_page.setOffscreenPageLimit(3);
        // Passing false stops the tabs from being rebuilt on adapter changes. Tab titles are set
        // by hand in the loop below, not taken from the adapter.
        tl_rank_title.setupWithViewPager(vp_page, false);
        for (int i = 0; i < tl_rank_title.getTabCount(); i++) {
            tabs.add(tl_rank_title.getTabAt(i));
            // For userType "12", tab 1 holds the page built with index 2, so it takes label
            // items[2]. The tabs then read "最新" and "校级榜".
            if ("12".equals(userType) && i == 1) {
                tl_rank_title.getTabAt(i).setText(items[2]);
            } else {
                tl_rank_title.getTabAt(i).setText(items[i]);
            }
        }

        tv_title.setText(data.getVideoTitle());
        rb_difficulty.setRating(data.getVideoDifficulty());
        tv_desc.setText(data.getVideoDesc());
        // Paths are plain concatenation: sourcePath + videoNumber + separator + file name.
        // sourcePath is therefore expected to end with a separator, as in "/dir/" + "7" + "/" +
        // "v.mp4".
        String videoUrl = this.sourcePath + data.getVideoNumber() + File.separator + data.getCompleteVideo();
        String videoImg = this.sourcePath + data.getVideoNumber() + File.separator + data.getVideoCover();
        videoViewManager = new FunnydubVideoViewManager(this, prl_video, videoUrl, videoImg);
        // Playback starts as soon as the view is built.
        videoViewManager.play();
    }

    @Override
    public void initFragment() {
        showContentView();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while the manager has not been created yet.
        if (videoViewManager != null) {
            videoViewManager.seekTo(videoCurrentPosition);
            videoViewManager.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoViewManager != null) {
            videoCurrentPosition = videoViewManager.getCurrentPosition();
            videoViewManager.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Full screen hides the player controls and makes the video area fill the parent.
            videoViewManager.setControllersVisiable(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            prl_video.setLayoutParams(params);
        } else {
            mIsFullScreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.VISIBLE);
            FunnydubResolutionUtil funnydubResolutionUtil = new FunnydubResolutionUtil(this);
            // 0.5625 is 9/16, which keeps a 16:9 area at full width. A width of 1080 gives 607.5,
            // which the cast truncates to 607.
            int height = (int) (funnydubResolutionUtil.getDm().widthPixels * 0.5625f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            prl_video.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ib_back) {
            // In full screen, back only requests portrait. The portrait configuration change then
            // restores the normal layout through onConfigurationChanged.
            if (mIsFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                // Starts the main screen explicitly, then finishes this one, instead of relying on
                // the back stack.
                Intent intent = new Intent(rootActivity, FunnydubMainActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (v == btn_start) {
            Statistics.onEvent(FunnydubVideoInfoActivity.this, "btn_start_dub");
            Intent intent = new Intent(rootActivity, FunnydubFunnydubDubProcessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Bean", data);
            bundle.putString("SourcePath", sourcePath);
            // Tells the next screen which screen it came from, as the simple class name of
            // rootActivity.
            bundle.putString("ComeInPath", rootActivity.getClass().getSimpleName());
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public FunnydubVideoInfo getData() {
        return data;
    }

    @Override
    public String getResourcePath() {
        return sourcePath;
    }

    @Override
    public void refreshAfterJoinClass() {
        // With no pages there is nothing to refresh.
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            // Page 0 is skipped, so only the pages after it pull down to refresh once the user
            // joins a class.
            if (i > 0) {
                ((FunnydubRankListFragment)fragments.get(i)).doPullDownRefresh();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            data.getIntExtra("Position", 0);
            int num = data.getIntExtra("Num", 0);
            String videoid = data.getStringExtra("VideoId");
            // Every page gets the new like count for the returned video id. Missing extras default
            // to 0 and null.
            for (Fragment fragment : fragments) {
                ((FunnydubRankListFragment)fragment).refreshZanNum(videoid, num);
            }
        }
    }
}
