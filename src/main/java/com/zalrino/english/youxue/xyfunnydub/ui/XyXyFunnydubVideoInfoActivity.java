/*
 * Shows the details of one dubbing video. It reads the video bean and the resource folder from the
 * launching Intent, then builds the title, a rank-list page in a ViewPager, and a player whose
 * video and cover paths are joined from that folder. The player position is saved in onPause and
 * restored in onResume. A landscape configuration change stretches the player to full screen, and
 * portrait gives it a height tied to the screen width. The back key and the back button share one
 * click handler, and the start button passes the same bean and folder on to the dubbing process
 * screen.
 */
package com.zalrino.english.youxue.xyfunnydub.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarNoFragmentActivity;
import com.zalrino.english.youxue.xyfunnydub.XyFunnydubMainActivity;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubResolutionUtil;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubVideoViewManager;
import com.zalrino.english.youxue.xyfunnydub.ui.process.XyFunnydubDubProcessActivity;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.ui.core.util.Statistics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XyXyFunnydubVideoInfoActivity extends YouxueBaseBarNoFragmentActivity implements View.OnClickListener, XyFunnydubVideoInfoView {

    @Onclick
    private ImageButton ib_back;
    @Onclick
    private Button btn_start;

    /**
     * Video bean taken from the "Bean" extra. initView dereferences it, so the launching Intent
     * must carry it.
     */
    private XyFunnydubVideoInfo data;
    private PercentRelativeLayout prl_video;
    private RatingBar rb_difficulty;
    private TextView tv_title, tv_desc;
    private XyFunnydubVideoViewManager videoViewManager;
    /**
     * True only after a landscape configuration change. The back handler uses it to choose between
     * returning to portrait and leaving the screen.
     */
    private Boolean mIsFullScreen = false;
    private ViewPager vp_page;
    private XyFunnydubFragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();

    private String userType;
    private String sourcePath;

    /**
     * Player position captured in onPause and sought back to in onResume. It starts at 0, so the
     * first resume plays from the beginning.
     */
    private long videoCurrentPosition = 0;

    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_activity_dub_video_info;
    }

    @Override
    public int getFragmentContentId() {
        return 0;
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the back button's handler. In fullscreen that requests
        // portrait; otherwise it reopens the main screen.
        ib_back.performClick();
    }

    private void initData() {
        Intent intent = getIntent();
        data = (XyFunnydubVideoInfo) intent.getSerializableExtra("Bean");
        sourcePath = intent.getStringExtra("SourcePath");
    }

    /**
     * Must run after initData, because the title and both media paths come from data and
     * sourcePath.
     */
    protected void initView() {

        userType = iUser().getUserType();
        fragments.add(XyXyFunnydubRankListFragment.newInstance(0));
        adapter = new XyFunnydubFragmentAdapter(getSupportFragmentManager(), fragments);
        vp_page.setAdapter(adapter);
        vp_page.setOffscreenPageLimit(3);

        tv_title.setText(data.getVideoTitle());
        // 视频播放
        String videoUrl = sourcePath + data.getVideoNumber()+File.separator+data.getCompleteVideo();
        // Both paths are the folder, then the video number, a separator and a file name. For
        // example, folder "/res/", number "12" and file "v.mp4" give "/res/12/v.mp4". No separator
        // is inserted after the folder, so it must supply its own.
        String videoImg = sourcePath + data.getVideoNumber()+File.separator+data.getVideoCover();
        videoViewManager = new XyFunnydubVideoViewManager(this, prl_video, videoUrl, videoImg);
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
        // Skipped while initFragment has not yet created the manager.
        if (null != videoViewManager) {
            videoViewManager.seekTo(videoCurrentPosition);
            videoViewManager.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != videoViewManager) {
            videoCurrentPosition = videoViewManager.getCurrentPosition();
            videoViewManager.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the window goes full screen, the player controls are hidden and the player
        // box fills its parent.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            prl_video.setLayoutParams(params);
        } else {
            mIsFullScreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.VISIBLE);
            XyFunnydubResolutionUtil xyFunnydubResolutionUtil = new XyFunnydubResolutionUtil(this);
            // The portrait height is the screen width times 0.5625 (9/16), truncated by the int
            // cast. A 1080 px wide screen gives 607 px.
            int height=(int)(xyFunnydubResolutionUtil.getDm().widthPixels*0.5625f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            prl_video.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ib_back) {
            if (mIsFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                Intent intent = new Intent(rootActivity, XyFunnydubMainActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (v == btn_start) {
            // Both exits in this handler call finish, so this screen is removed from the back
            // stack once the user moves on.
            Statistics.onEvent(this, "btn_start_dub");
            Intent intent = new Intent(rootActivity, XyFunnydubDubProcessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Bean", data);
            bundle.putString("SourcePath", sourcePath);
            bundle.putString("YxComeInPath",rootActivity.getClass().getSimpleName());
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public XyFunnydubVideoInfo getData() {
        return data;
    }

    @Override
    public String getResourcePath() {
        return sourcePath;
    }

    @Override
    public void refreshAfterJoinClass() {
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (i > 0) {
                ((XyXyFunnydubRankListFragment) fragments.get(i)).doPullDownRefresh();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter named data hides the bean field, so here it is the returned Intent. A null
        // result changes nothing. Otherwise the Num count for VideoId is pushed to every page in
        // fragments.
        if (data != null) {
            int position = data.getIntExtra("Position", 0);
            int num = data.getIntExtra("Num", 0);
            String videoId = data.getStringExtra("VideoId");
            for (Fragment fragment : fragments) {
                ((XyXyFunnydubRankListFragment) fragment).refreshZanNum(videoId, num);
            }
        }
    }
}
