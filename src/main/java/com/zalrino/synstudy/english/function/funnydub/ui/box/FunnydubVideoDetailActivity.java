/*
 * Shows one published dub video and its scores, fetched by the "VideoId" extra, and lets the user
 * like it, share it or start dubbing the same video. onViewCreated reads the intent extras and
 * then requests the video with FunnydubActionDo. A successful reply stores the first entry in
 * videoDetail and posts setVideoInfo to the main thread, which builds the player and fills the
 * views. onPause and onResume save and restore the playback position through videoViewManager, and
 * a configuration change switches the video between full-screen and a 16:9 strip. Leaving through
 * back returns the video id and the current like count as the activity result.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.box;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubPublishedVideoDetail;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubResolutionUtil;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubUtils;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubVideoViewManager;
import com.zalrino.synstudy.english.function.funnydub.net.FunnydubActionDo;
import com.zalrino.synstudy.english.function.funnydub.ui.process.FunnydubFunnydubDubProcessActivity;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoActivity;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.util.Statistics;

import java.io.File;
import java.util.List;

@Route(path = "/funnydub/FunnydubVideoDetailActivity")
public class FunnydubVideoDetailActivity extends FunctionBaseBarNoActivity implements View.OnClickListener {

    @Onclick
    private ImageButton ib_back;
    private PercentRelativeLayout prl_video;
    private PercentRelativeLayout prl_to_dub;
    private ImageView iv_resut;
    private TextView tv_resut;
    private TextView tv_perfect_num;
    private TextView tv_excellent_num;
    private TextView tv_great_num;
    private TextView tv_good_num;
    private SimpleDraweeView img_photo;
    private TextView tv_name;
    @Onclick
    private ImageButton ib_share;
    @Onclick
    private Button btn_to_dub;
    private TextView tv_time;
    private TextView tv_dianzan;
    @Onclick
    private ImageView iv_dianzan;
    private FunnydubVideoViewManager videoViewManager;
    /**
     * Filled in onPause and used to seek in onResume, so playback continues where it stopped; it
     * is 0 until the first pause.
     */
    private long videoCurrentPosition=0;
    /**
     * True while the configuration is landscape, false after a switch back to portrait.
     */
    private Boolean mIsFullScreen = false;
    /**
     * Null until the first successful load, which is why the like and share branches in onClick
     * check it.
     */
    private FunnydubPublishedVideoDetail videoDetail;

    String videoId;
    String sourcePath;

    @Override
    public String getModuleName() {
        return "funnydub";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.funnydub_video_detail_activity;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        initData();
        getVideoData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Only whether this is empty matters here: it decides if the dub panel shows, and the
        // value is passed on to the dub process screen.
        sourcePath = intent.getStringExtra("SourcePath");
        videoId = intent.getStringExtra("VideoId");

        if (TextUtils.isEmpty(sourcePath)) {
            prl_to_dub.setVisibility(View.GONE);
        } else {
            prl_to_dub.setVisibility(View.VISIBLE);
        }
    }

    private void getVideoData() {
        new FunnydubActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String flag, String resultStr) {
                try {
                    // Only the first element of the parsed list is used; an empty list, null or a
                    // parse exception all end in showError.
                    List<FunnydubPublishedVideoDetail> result = recevier.fromType(resultStr);
                    if (result != null && result.size() > 0) {
                        videoDetail = result.get(0);

                        // Posting to the main looper makes setVideoInfo, which touches views, run
                        // on the UI thread whichever thread delivers onSuccess.
                        Handler uiHandler = new Handler(Looper.getMainLooper());
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setVideoInfo();
                            }
                        });
                    } else {
                        showError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String flag, String errorMsg) {
                showError();
            }
        }).GetPublishedVideoInfo(videoId, true);
    }

    private void setVideoInfo() {
        // A new manager is built on every successful load, including the reload from onRefresh.
        videoViewManager = new FunnydubVideoViewManager(this, prl_video, videoDetail.getVideoFileId(), null);
        videoViewManager.play();

        // Total score picks the badge: 90 or more gives four, 80 to under 90 three, 60 to under 80
        // two, anything lower one; for example 85 gives the three badge.
        int img = R.drawable.funnydub_dub_result_one;
        if (videoDetail.getTotalScore() >= 90) {
            img = R.drawable.funnydub_dub_result_four;
        } else if (videoDetail.getTotalScore() >= 80) {
            img = R.drawable.funnydub_dub_result_three;
        } else if (videoDetail.getTotalScore() >= 60) {
            img = R.drawable.funnydub_dub_result_two;
        }
        iv_resut.setBackgroundResource(img);
        tv_resut.setText(FunnydubUtils.doubleDecimal(videoDetail.getTotalScore(), 1));

        int perfect = 0;
        int excellent = 0;
        int great = 0;
        int good = 0;
        // Each dialogue line falls into one bucket by its score, with the same cut-offs as the
        // badge; scores 95, 82, 70 and 40 give one in each bucket. With no children the four
        // counters are left as the layout set them.
        if (videoDetail.getChildren() != null && videoDetail.getChildren().size() > 0) {
            for (int i = 0; i < videoDetail.getChildren().size(); i++) {
                if (videoDetail.getChildren().get(i).getDialogueScore() >= 90) {
                    perfect = perfect + 1;
                } else if (videoDetail.getChildren().get(i).getDialogueScore() >= 80) {
                    excellent = excellent + 1;
                } else if (videoDetail.getChildren().get(i).getDialogueScore() >= 60) {
                    great = great + 1;
                } else {
                    good = good + 1;
                }
            }
            tv_perfect_num.setText(perfect + "");
            tv_excellent_num.setText(excellent + "");
            tv_great_num.setText(great + "");
            tv_good_num.setText(good + "");
        }

        img_photo.setImageURI(Uri.parse(videoDetail.getUserImage()));
        tv_name.setText(videoDetail.getUserName());
        tv_time.setText(videoDetail.getCreateTime());
        tv_dianzan.setText(videoDetail.getNumberOfOraise() + "");
        // Zero means the user has not liked the video; any other value shows the like icon as
        // selected.
        if (videoDetail.getIsBool() == 0) {
            iv_dianzan.setSelected(false);
        } else {
            iv_dianzan.setSelected(true);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads the video; the same success path replaces videoViewManager and refills every
        // view.
        getVideoData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The manager is null until data has loaded, so a resume before then does nothing.
        if (videoViewManager != null) {
            videoViewManager.seekTo(videoCurrentPosition);
            videoViewManager.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoViewManager != null) {
            // The position is read before pausing so that onResume can seek back to it.
            videoCurrentPosition=videoViewManager.getCurrentPosition();
            videoViewManager.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the window's status bar, the player controllers and the dub panel, and
        // stretches the video container to fill its parent.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏显示后的操作
            mIsFullScreen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (videoViewManager != null) {
                videoViewManager.setControllersVisiable(View.GONE);
            }
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            prl_video.setLayoutParams(lp);
            prl_to_dub.setVisibility(View.GONE);
        } else {
            //竖屏显示后的操作
            mIsFullScreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (videoViewManager != null) {
                videoViewManager.setControllersVisiable(View.VISIBLE);
            }
            FunnydubResolutionUtil resolutionUtil = new FunnydubResolutionUtil(this);
            // Portrait height is the screen width times 0.5625 (9/16), truncated; a
            // 1080-pixel-wide screen gives 607 pixels.
            int height = (int)(resolutionUtil.getDm().widthPixels * 0.5625f);
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            prl_video.setLayoutParams(lp);

            // Restores the dub panel under the same rule as initData, because landscape always hid
            // it.
            if (TextUtils.isEmpty(sourcePath)) {
                prl_to_dub.setVisibility(View.GONE);
            } else {
                prl_to_dub.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the back button so both return the same result.
        ib_back.performClick();
    }

    @Override
    public void onClick(View v) {
        if (v == ib_back) {
            Intent intent = new Intent();
            intent.putExtra("VideoId", videoId);
            // The count is parsed from the displayed like text, so it includes any like or unlike
            // made on this screen.
            intent.putExtra("Num", Integer.parseInt(tv_dianzan.getText().toString().trim()));
            setResult(Activity.RESULT_OK,intent);
            finish();
        } else if (v == iv_dianzan && videoDetail != null) {
            // The selected state tracks whether the user likes the video. Each tap sends the add
            // or delete request and changes the shown count by one at once, without waiting for a
            // reply.
            if (!v.isSelected()) {
                v.setSelected(true);
                new FunnydubActionDo().AddNumberOfOraise(videoId, false);
                videoDetail.setNumberOfOraise(videoDetail.getNumberOfOraise() + 1);
                tv_dianzan.setText(videoDetail.getNumberOfOraise() + "");
            } else {
                v.setSelected(false);
                new FunnydubActionDo().DeleteNumberOfOraise(videoId, false);
                videoDetail.setNumberOfOraise(videoDetail.getNumberOfOraise() - 1);
                tv_dianzan.setText(videoDetail.getNumberOfOraise() + "");
            }
        } else if (v == ib_share && videoDetail != null) {
            Statistics.onEvent(rootActivity, "btn_dub_share");
            FunnydubModuleService service = FunnydubModuleService.getInstance();
            String img = videoDetail.getUserImage();
            String id1 = videoDetail.getUserID();
            String name = videoDetail.getNickName();
            String title = FunnydubUtils.getDubShareText(videoDetail.getVideoTitle(), "课本剧", name, videoDetail.getTotalScore());
            // The share link is the module address plus a Share.aspx query with the author's user
            // id, the video file id, IsEnableOss=1, the app id and the book app id.
            String vedioUrl = service.getModuleIpAddress() + "/Share.aspx?userID="
                    + id1 + "&VideoFileID="
                    + videoDetail.getVideoFileId() + "&"
                    + "IsEnableOss" + "=" + 1 + "&AppID="
                    + moduleService().getAppId() + "&BookAppID="
                    + iDigitalBooks().getDigitalBookAppId();
            String info = getResources().getString(R.string.function_share_info_str);
            aShare(title, info, vedioUrl, img);
        } else if (v == btn_to_dub) {
            Statistics.onEvent(rootActivity, "btn_ranking_start_dub");
            try {
                VisualingCoreStorageSpace iStorage = FunnydubModuleService.getInstance().iStorage();
                // Reads the cached JSON video list from file_video_list.txt in the temp directory.
                // A missing or empty list does nothing, and any exception is only printed.
                String video_list = iStorage.getStringFromPath(iStorage.getTempDir()
                        + File.separator + "file_video_list.txt");
                Gson gson = new Gson();
                List<FunnydubVideoInfo> datas = gson.fromJson(video_list, new TypeToken<List<FunnydubVideoInfo>>(){}.getType());
                if (datas != null && datas.size() > 0) {
                    // Starts from the first entry and switches to the one whose title matches this
                    // video; with no match the first entry is used.
                    FunnydubVideoInfo data = datas.get(0);

                    for (FunnydubVideoInfo info : datas) {
                        if (info.getVideoTitle().equals(videoDetail.getVideoTitle())) {
                            data = info;
                            break;
                        }
                    }

                    // Hands the chosen entry and the source path to the dub process screen and
                    // closes this one.
                    Intent intent=new Intent(rootActivity,FunnydubFunnydubDubProcessActivity.class);
                    Bundle data1=new Bundle();
                    data1.putSerializable("Bean", data);
                    data1.putString("SourcePath", sourcePath);
                    intent.putExtras(data1);
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
