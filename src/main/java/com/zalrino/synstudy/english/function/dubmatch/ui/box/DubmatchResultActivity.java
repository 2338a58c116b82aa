/*
 * Shows the outcome of a dubbing attempt: the user's avatar, name and the current time, a badge
 * and one-decimal score, a playable video and a per-dialogue score list. Data comes from the
 * "Bean" intent extra or, when that is absent, from a server request for the user's video details;
 * in that case the dub counts as submitted and the screen opens in share mode. initView reads
 * data, so it runs only once data is set. Playback position is saved on pause and restored on
 * resume, and rotation toggles fullscreen. The buttons go back, re-record through the dubbing
 * process screen, or publish through the presenter, whose success callback switches to sharing.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui.box;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchModuleService;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchResolutionUtil;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchResultPresenter;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchResultPresenterImpl;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchUtils;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchVideoViewManager;
import com.zalrino.synstudy.english.function.dubmatch.net.DubmatchActionDo;
import com.zalrino.synstudy.english.function.dubmatch.ui.process.DubmatchDubProcessActivity;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoActivity;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DubmatchResultActivity extends FunctionBaseBarNoActivity implements View.OnClickListener, DubmatchResultView {

    @Onclick
    private ImageButton ib_back;
    @Onclick
    private ImageButton ib_share;
    @Onclick
    private Button btn_doagain;
    @Onclick
    private Button btn_publish;

    private SimpleDraweeView img_photo;
    private TextView tv_name, tv_time, tv_resut;
    private ImageView iv_resut;
    private RecyclerView rv_detail;
    private PercentRelativeLayout prl_video;
    private PercentRelativeLayout prl_public_and_share;

    private DubmatchDialogDetailAdapter adapter;

    private String resourceUrl;
    private DubmatchResultPresenter funnydubResultPresenter;
    private DubmatchVideoInfo data;
    private DubmatchVideoViewManager videoViewManager;
    /**
     * Set by onConfigurationChanged and read by the back handler to decide whether back leaves the
     * screen or only rotates it.
     */
    private Boolean mIsFullScreen = false;
    /**
     * Holds the playback position saved in onPause, so onResume can seek back to it.
     */
    private long videoCurrentPosition = 0;
    private int dialogIndex = 0;//回显没作用

    /**
     * Becomes true once the dub is on the server; it chooses which video URL plays and is passed
     * on as "isFinish" when re-recording.
     */
    boolean isSubmit = false;

    private int VideoID;

    private String CompleteVidio = "";
    private String BackgroundAudio = "";
    private String VideoCover = "";

    /**
     * Filled from the server's dubbing file path or from the URL handed to uploadSuccess.
     */
    private String videoUploadUrl;

    private String comeInPath;

    @Override
    public int getUserLayoutId() {
        return R.layout.dubmatch_activity_ranklist_videodetail;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        initData();
    }

    @Override
    public String getModuleName() {
        return "dubmatch";
    }

    private void initData() {
        Intent intent = getIntent();
        data = (DubmatchVideoInfo) intent.getSerializableExtra("Bean");
        resourceUrl = intent.getStringExtra("SourcePath");
        comeInPath = intent.getStringExtra("ComeInPath");

        dialogIndex = intent.getIntExtra("DialogIndex", 0);

        VideoID = intent.getIntExtra("VideoID", 0);

        CompleteVidio = intent.getStringExtra("CompleteVidio");
        BackgroundAudio = intent.getStringExtra("BackgroundAudio");
        VideoCover = intent.getStringExtra("VideoCover");

        // With a "Bean" extra the view is built at once; without one it is built only after the
        // server reply arrives.
        if (data != null) {
            initView();
        } else {
            // 无传入数据时从服务器获取配音详情
            int BookID = 0;
            // Any failure reading or parsing the book id leaves BookID at 0, and the request is
            // still sent.
            try {
                BookID = Integer.valueOf(iDigitalBooks().getBookID());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new DubmatchActionDo()
                    .setListener(new NetSuccessFailedListener() {
                        @Override
                        public void onSuccess(AbstractNetRecevier recevier, String onFlag, String msg) {
                            // Marked submitted before initView runs, so initView enables sharing
                            // and plays the server dubbing file instead of the composed video.
                            isSubmit = true;

                            data = recevier.getGson().fromJson(msg, new TypeToken<DubmatchVideoInfo>() {
                            }.getType());

                            videoUploadUrl = data.getDubbingFilePath();

                            // The video number, full video, background audio and cover from the
                            // intent replace those fields of the parsed reply; the cover URL and a
                            // later re-record read them from data.
                            data.setVideoNumber(VideoID);

                            data.setCompleteVideo(CompleteVidio);
                            data.setBackgroundAudio(BackgroundAudio);
                            data.setVideoCover(VideoCover);

                            initView();
                        }

                        @Override
                        public void onFailed(AbstractNetRecevier recevier, String onFlag, String msg) {
                            // On failure initView never runs, so the video manager and presenter
                            // stay null.
                            showError();

                        }
                    })
                    .GetUserVideoDetails(BookID, iUser().getUserID(), VideoID, true);
        }

    }

    private String videoImg;

    private void initView() {
        showContentView();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        filter.setPriority(Integer.MAX_VALUE);

        // Here isSubmit can only be true on the server path, because canshare is otherwise reached
        // only after an upload.
        if (isSubmit) {
            canshare();
        }

        DubmatchUtils.setUserImage(this, img_photo);
        tv_name.setText(DubmatchModuleService.getInstance().iUser().getTrueName());
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String t = df.format(new Date());
        tv_time.setText(t);
        // Badge bands: 90 or more picks the "four" image, 80 "three", 60 "two", else "one"; a
        // score of 72 shows "two".
        int imgId = R.drawable.dubmatch_dub_result_one;
        if (data.getDubbingScore() >= 90) {
            imgId = R.drawable.dubmatch_dub_result_four;
        } else if (data.getDubbingScore() >= 80) {
            imgId = R.drawable.dubmatch_dub_result_three;
        } else if (data.getDubbingScore() >= 60) {
            imgId = R.drawable.dubmatch_dub_result_two;
        }
        iv_resut.setBackgroundResource(imgId);
        tv_resut.setText(DubmatchUtils.doubleDecimal(data.getDubbingScore(), 1));

        data.getComposeVideo();
        String videoUrl;

        // Submitted dubs play the file stored on the server; unsubmitted ones play the composed
        // video.
        if (isSubmit) {
            videoUrl = data.getDubbingFilePath();
        } else {
            videoUrl = data.getComposeVideo();
        }
        // No separator is inserted after resourceUrl: with base "base", number 12 and cover
        // "c.jpg" the result is "base12/c.jpg".
        videoImg = resourceUrl + data.getVideoNumber() + File.separator + data.getVideoCover();
        // Playback starts as soon as the view is built.
        videoViewManager = new DubmatchVideoViewManager(this, prl_video, videoUrl, videoImg);
        videoViewManager.play();

        adapter = new DubmatchDialogDetailAdapter(this, data.getChildren());
        rv_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_detail.setAdapter(adapter);

        btn_doagain.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        btn_publish.setOnClickListener(this);


        funnydubResultPresenter = new DubmatchResultPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The manager is null until initView has run, for example while the server request is
        // still pending.
        if (videoViewManager != null) {
            videoViewManager.seekTo(videoCurrentPosition);
            videoViewManager.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoViewManager != null) {
            // Position is read before pausing, so resuming continues from the same point.
            videoCurrentPosition = videoViewManager.getCurrentPosition();
            videoViewManager.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = true;
            //竖变横 隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.GONE);
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            prl_video.setLayoutParams(mLayoutParams);
            prl_public_and_share.setVisibility(View.GONE);
            ib_share.setVisibility(View.INVISIBLE);
        } else {
            mIsFullScreen = false;
            // 横变竖 显示状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.VISIBLE);
            DubmatchResolutionUtil util = new DubmatchResolutionUtil(this);
            // Portrait height is 9/16 of the screen width, a 16:9 frame; a 1080-pixel-wide screen
            // gives 607 after the int cast.
            int height = (int) (util.getDm().widthPixels * 0.5625f);
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            prl_video.setLayoutParams(mLayoutParams);
            prl_public_and_share.setVisibility(View.VISIBLE);
            ib_share.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the on-screen back button.
        ib_back.performClick();
    }

    @Override
    public void onClick(View view) {
        if (view == ib_back) {
            // In fullscreen, back only forces portrait and stays on this screen.
            if (mIsFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            } else {
                // Leaves for the download screen with the same resourceUrl, and this screen
                // finishes only after navigation arrives.
                DubmatchModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        return ARouter.getInstance().build("/funnydub/DubmatchDownloadActivity").withString("resourceUrl", resourceUrl);
                    }
                }, new SimpleNavigationCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        super.onArrival(postcard);
                        finish();
                    }
                });
            }
        } else if (view == btn_doagain) {//重录
            // Every dialogue's record flag is cleared before the bean is handed to the dubbing
            // screen, which starts at dialogue 0.
            changeRecordType();

            Intent intent = new Intent(rootActivity, DubmatchDubProcessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Bean", data);
            bundle.putString("SourcePath", resourceUrl);
            bundle.putInt("DialogIndex", 0);
            bundle.putBoolean("isFinish", isSubmit);
            bundle.putString("ComeInPath", rootActivity.getClass().getSimpleName());
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing keeps this result screen off the back stack once re-recording starts.
            finish();
        } else if (view == btn_publish) {//发表
            // The presenter does the upload and reports back through uploadSuccess.
            funnydubResultPresenter.uploadVideo(this, data, videoImg);
        } else if (view == ib_share) {
            share();
        }
    }

    private void changeRecordType() {
        for (int i = 0; i < data.getChildren().size(); i++) {
            data.getChildren().get(i).setRecord(false);
        }
    }

    @Override
    public void uploadSuccess(String videoUrl) {
        videoUploadUrl = videoUrl;
        canshare();
    }


    /**
     * Also sets isSubmit, so a later re-record passes "isFinish" as true.
     */
    private void canshare() {
        isSubmit = true;
        //不能再发表了 只能分享
        ib_share.setVisibility(View.VISIBLE);
        ib_share.setEnabled(true);
        btn_publish.setEnabled(false);
        btn_publish.setBackgroundResource(R.drawable.dubmatch_bg_btn_result_submit_do);
    }


    @Override
    public String getResourceUrl() {
        return resourceUrl;
    }

    private static final String ACTION = "com.zalrino.dismiss";

    private void share() {
        // The share link joins the module address with the user, app, book and video ids; the
        // user's avatar is the share image.
        DubmatchModuleService service = DubmatchModuleService.getInstance();
        String imgUrl = service.iUser().getUserImage();
        String userID = service.iUser().getUserID();
        service.iUser().getTrueName();

        String title = "我在参加2018年柳州市小学生才艺展示（个人活动）";
        String vedioUrl = new DubmatchActionDo().getDefaultModuleAddress() + "/LZInterestDubbingGameWeb/liuzhou/Share?UserID=" + userID + "&AppID=" + moduleService().getAppId() + "&BookID=" + iDigitalBooks().getBookID() + "&VideoID=" + data.getVideoNumber();
        String content = getResources().getString(R.string.function_share_info_str);

        aShare(title, content, vedioUrl, imgUrl);
    }

}
