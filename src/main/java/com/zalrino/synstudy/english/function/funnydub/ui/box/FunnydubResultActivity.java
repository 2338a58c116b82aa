/*
 * Shows the outcome of one dubbing session. The page plays the composed video in an inline player
 * and shows the user's name, the current time, the score with a grade image, and a list of
 * per-segment results. initData must run before initView, because initView reads the item and the
 * resource path taken from the intent extras. Save stores the item among the unpublished dubs
 * through the presenter and opens the own-dub page. Publish uploads once; uploadSuccess, called
 * back through the FunnydubResultView given to the presenter, removes the item from the
 * unpublished dubs and starts sharing. home() supplies every target page and the extra key for the
 * entry path, and a broadcast can replace this page with the video info page.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.box;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubDubHome;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubResolutionUtil;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubResultPresenter;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubResultPresenterImpl;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubUtils;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubVideoViewManager;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoActivity;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.ui.core.util.Statistics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 配音界面-->配音结果
 */
public class FunnydubResultActivity extends FunctionBaseBarNoActivity implements View.OnClickListener, FunnydubResultView {
    @Onclick
    private Button btn_publish;
    @Onclick
    private ImageButton ib_back;
    @Onclick
    private ImageButton ib_save;
    private FunnydubResultPresenter funnydubResultPresenter;
    private RecyclerView rv_detail;
    private TextView tv_name; // 姓名
    private TextView tv_time; // 时间
    private SimpleDraweeView img_photo; // 头像
    private TextView tv_resut; // 结果
    private ImageView iv_resut; // 是否不合格
    private PercentRelativeLayout prl_video;
    private PercentRelativeLayout prl_public_and_share;
    private FunnydubDialogDetailAdapter adapter;  //录音列表
    private FunnydubVideoInfo data;             //配音的数据
    /**
     * Empty until uploadSuccess sets it; once it is set, publish shares at once instead of
     * uploading again.
     */
    private String videoUploadUrl;  //保存视频上传后返回的地址
    /**
     * Set only by onConfigurationChanged; the back button reads it to leave landscape before
     * leaving the page.
     */
    private Boolean mIsFullScreen = false;  // 是否全屏
    private String videoImg; //视频封面图
    private FunnydubVideoViewManager videoViewManager;

    private String resourceUrl; //资源地址
    private static final String ACTION = "com.zalrino.dismiss";   // 结束当前界面广播
    /**
     * Empty or absent means back restarts the dubbing process page; the own-dub page's simple
     * class name means back goes to that page.
     */
    private String comeInPath;  //从哪里进入配音结果页面
    /**
     * Read from the intent and passed back unchanged when back restarts the dubbing page.
     */
    private int dialogIndex = 0; //要配音的片段
    /**
     * Saved in onPause and used in onResume to continue from the same spot; it is zero on the
     * first resume, so playback starts at the beginning.
     */
    private long videoCurrentPosition = 0;// 视频播放到的位置

    /**
     * where the dub belongs (its lists, the pages back and on): the funny dub; a module dubbing on
     * this page names its own
     */
    protected FunnydubDubHome home() {
        return FunnydubDubHome.FUNNYDUB;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.funnydub_activity_ranklist_videodetail;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // initData must come first: initView reads data and resourceUrl, and without a "Bean"
        // extra it would throw at data.getScore().
        showContentView();
        initData();
        initView();
    }

    @Override
    public String getModuleName() {
        return "funnydub";
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        data = (FunnydubVideoInfo) intent.getSerializableExtra("Bean");
        resourceUrl = intent.getStringExtra("SourcePath");
        // The extra key for the entry path comes from home(), so a module with its own home reads
        // its own key.
        comeInPath = intent.getStringExtra(home().comeInKey);
        dialogIndex = intent.getIntExtra("DialogIndex", 0);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // 动态注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        // The receiver stays registered until onDestroy, so the close broadcast is heard for the
        // whole life of the page.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(myReceiver, filter);

        FunnydubUtils.setUserImage(this, img_photo);
        tv_name.setText(FunnydubModuleService.getInstance().iUser().getTrueName());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String t = formatter.format(new Date());
        tv_time.setText(t);
        int imgId = R.drawable.funnydub_dub_result_one;
        // Same score bands as the published list: 90 and up gives four, 80 and up three, 60 and up
        // two, anything else one; a score of 72.5 gets the two image.
        if (data.getScore() >= 90) {
            imgId = R.drawable.funnydub_dub_result_four;
        } else if (data.getScore() >= 80) {
            imgId = R.drawable.funnydub_dub_result_three;
        } else if (data.getScore() >= 60) {
            imgId = R.drawable.funnydub_dub_result_two;
        }
        iv_resut.setBackgroundResource(imgId);
        tv_resut.setText(FunnydubUtils.doubleDecimal(data.getScore(), 1));
        String videoUrl = data.getComposeVideo();
        // Joins the resource root, the video-number folder and the cover file name; a root ending
        // in a slash, number 12 and cover.jpg give the root followed by "12/cover.jpg" with
        // Android's slash separator.
        videoImg = resourceUrl + data.getVideoNumber() + File.separator + data.getVideoCover();
        // 初始化播放器
        videoViewManager = new FunnydubVideoViewManager(this, prl_video, videoUrl, videoImg);
        // Playback starts as soon as the page is built; onResume then seeks to the saved position
        // and starts again.
        videoViewManager.play();


        adapter = new FunnydubDialogDetailAdapter(this, data.getChildren());
        rv_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_detail.setAdapter(adapter);
        ib_save.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        btn_publish.setOnClickListener(this);

        // The presenter receives this page as its FunnydubResultView, together with
        // home().localDubs.
        funnydubResultPresenter = new FunnydubResultPresenterImpl(this, home().localDubs);
    }


    /**
     * 恢复
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoViewManager != null) {
            videoViewManager.seekTo(videoCurrentPosition);
            videoViewManager.start();
        }
    }

    /**
     * 挂起
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoViewManager != null) {
            // The position is read before pausing so that onResume can seek back to it.
            videoCurrentPosition = videoViewManager.getCurrentPosition();
            videoViewManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销广播
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is caught and printed so that teardown continues.
            unregisterReceiver(myReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // 横竖屏切换监听
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape makes the player full screen: the status bar and the player controls are
        // hidden, the video area fills its parent, and the publish/share bar is hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            mIsFullScreen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            prl_video.setLayoutParams(params);
            prl_public_and_share.setVisibility(View.GONE);
        } else {
            // 竖屏
            mIsFullScreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.VISIBLE);

            FunnydubResolutionUtil resolutionUtil = new FunnydubResolutionUtil(this);
            // Portrait height is 9/16 of the screen width, a 16:9 box; a 1080-pixel width gives
            // 607.5, which the int cast cuts to 607.
            int height = (int) (resolutionUtil.getDm().widthPixels * 0.5625f);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            prl_video.setLayoutParams(params);
            prl_public_and_share.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回键按返回按钮处理，全屏时回到竖屏
     */
    @Override
    public void onBackPressed() {
        // The same path as the on-screen back button.
        ib_back.performClick();
    }

    @Override
    public void onClick(View v) {
        if (v == ib_back) {
            // In full screen, back only asks for portrait and the page stays open; mIsFullScreen
            // clears once the portrait change reaches onConfigurationChanged.
            if (mIsFullScreen) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                // An empty entry path reopens the dubbing process page with the same item, source
                // path and segment index, and marks the entry with rootActivity's simple class
                // name; any entry path other than the own-dub page's name leaves the back press
                // with no effect.
                if (TextUtils.isEmpty(comeInPath)) {
                    // 重新配音
                    Intent intent = new Intent(rootActivity, home().processPage);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Bean", data);
                    bundle.putString("SourcePath", resourceUrl);
                    bundle.putInt("DialogIndex", dialogIndex);
                    bundle.putString(home().comeInKey, rootActivity.getClass().getSimpleName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else if (home().ownDubPage.getSimpleName().equals(comeInPath)) {
                    goToOwnDub();
                }
            }
        } else if (v == ib_save) {
            // 保存
            funnydubResultPresenter.saveVideoInfoToNotPublish(data);
            // After saving, the page always moves to the own-dub page, whatever the entry path.
            goToOwnDub();
        } else if (v == btn_publish) {
            //btn_dub_publish
            Statistics.onEvent(rootActivity, "btn_dub_publish");
            // After one successful upload, later publish taps reuse the stored URL and only share.
            if (!TextUtils.isEmpty(videoUploadUrl)) {
                share();
            } else {
                funnydubResultPresenter.uploadVideo(this, data, videoImg);
            }
        }
    }

    private void goToOwnDub() {
        // 跳到我的配音,然后显示未发布界面
        Intent intent = new Intent(rootActivity, home().ownDubPage);
        intent.putExtra("SourcePath", resourceUrl);
        intent.putExtra("CurrentPage", 1);
        // Opens the own-dub page on page 1 with the source path, and finishes this page so that
        // back does not return to it.
        startActivity(intent);
        finish();
    }

    /**
     * 结束当前界面的广播
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("ACTION ==> " + ACTION);
            // On the close broadcast the page opens the video info page with the same item and
            // source path, then finishes.
            if (intent.getAction().equals(ACTION)) {
                Intent i = new Intent(FunnydubResultActivity.this.rootActivity, home().videoInfoPage);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("Bean", data);
                mBundle.putString("SourcePath", resourceUrl);
                i.putExtras(mBundle);
                startActivity(i);
                finish();
            }
        }
    };

    /**
     * 上传成功回调
     */
    @Override
    public void uploadSuccess(String videoUploadUrl) {
        // A published video is removed from the unpublished list and the drafts before the share starts.
        funnydubResultPresenter.removeVideoInfoFromNotPublish(data);
        // Stored before share(), which builds the link from it; later publish taps also see it and
        // skip the upload.
        this.videoUploadUrl = videoUploadUrl;
        share();
    }

    @Override
    public String getResourceUrl() {
        return resourceUrl;
    }

    private void share() {
        //btn_dub_share
        Statistics.onEvent(rootActivity, "btn_dub_share");
        FunnydubModuleService module = FunnydubModuleService.getInstance();
        String imgUrl = module.iUser().getUserImage();
        String userID = module.iUser().getUserID();
        String trueName = module.iUser().getTrueName();
        String title = FunnydubUtils.getDubShareText(data.getVideoTitle(), "课本剧", trueName, data.getScore());
        // The share link is the module server's Share.aspx page, with the user ID, the uploaded
        // video value as VideoFileID, IsEnableOss set to 1, and the app and book app IDs as query
        // parameters.
        String vedioUrl = module.getModuleIpAddress() + "/Share.aspx?userID=" + userID + "&VideoFileID=" + videoUploadUrl + "&IsEnableOss=1&AppID=" + moduleService().getAppId() + "&BookAppID=" + iDigitalBooks().getDigitalBookAppId();
        String content = getResources().getString(R.string.function_share_info_str);
        aShare(title, content, vedioUrl, imgUrl);
    }
}
