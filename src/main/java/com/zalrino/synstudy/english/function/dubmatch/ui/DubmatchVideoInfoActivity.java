/*
 * Shows a dubbing video's title and plays the video in prl_video, with a button that opens
 * DubmatchDubProcessActivity for the same video. initFragment and onRefresh both go through
 * getVideoInfoListFromNet, which first reads the intent. A bean plus a resource path starts
 * playback at once. Otherwise a DubmatchVideoInfo is built from the intent's strings and the
 * dialogue list fetched by DubmatchActionDo. The playback position is saved on pause and sought
 * back on resume, and orientation changes switch between full screen and a 16:9 portrait frame,
 * which the back key leaves first.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoDialogInfo;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchResolutionUtil;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchVideoViewManager;
import com.zalrino.synstudy.english.function.dubmatch.net.DubmatchActionDo;
import com.zalrino.synstudy.english.function.dubmatch.ui.process.DubmatchDubProcessActivity;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoFragmentActivity;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.util.Statistics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DubmatchVideoInfoActivity extends FunctionBaseBarNoFragmentActivity implements DubmatchVideoInfoView, View.OnClickListener {

  private ViewPager vp_page;
  private TabLayout tl_rank_title;
  private List<TabLayout.Tab> tabs = new ArrayList<>();
  /**
   * Set only in onConfigurationChanged; onClick reads it to decide whether back leaves full screen
   * or finishes.
   */
  private Boolean mIsFullScreen = false;
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * Position read in onPause and sought to in onResume; it is 0 until the first pause.
   */
  private long videoCurrentPosition = 0;
  private List<DubmatchVideoInfo> videoInfos;
  private PercentRelativeLayout prl_video;

  private DubmatchVideoViewManager videoViewManager;
  private String userType;

  /**
   * Stays 0 when the current book ID can't be parsed as an integer.
   */
  int bookId;

  /**
   * onClick tells the buttons apart by comparing the clicked view against these fields.
   */
  @Onclick private ImageButton ib_back;
  @Onclick  private Button btn_start;
  private TextView tv_title;
  /**
   * Raw intent strings, used to build the bean when the intent brings none.
   */
  String CompleteVidio;
  String VideoCover;
  String VideoTitle;
  String VideoNumber;
  String BackgroundAudio;
  String sourcePath;
  DubmatchVideoInfo data;
  @Override public int getUserLayoutId() {
    return R.layout.dubmatch_activity_dub_video_info;
  }

  @Override public int getFragmentContentId() {
    return 0;
  }

  @Override public String getModuleName() {
    return "dubmatch";
  }
  @Override public void onBackPressed() {
    // The back key runs the back button's click handling: portrait again if full screen,
    // otherwise finish.
    ib_back.performClick(); //模拟按下返回键，执行的操作
  }

  /**
   * Reads every extra, but starts playback here only when both a bean and a resource path came in.
   */
  private void initData() {
    Intent intent = getIntent();
    VideoTitle = intent.getStringExtra("VideoTitle");
    CompleteVidio = intent.getStringExtra("CompleteVidio");
    VideoCover = intent.getStringExtra("VideoCover");
    sourcePath = intent.getStringExtra("SourcePath");
    VideoNumber = intent.getStringExtra("VideoNumber");
    BackgroundAudio = intent.getStringExtra("BackgroundAudio");
    data = (DubmatchVideoInfo) intent.getSerializableExtra("Bean");
    // The download list's "resourceUrl" wins over the "SourcePath" that the video list passes
    // with its bean.
    if (intent.hasExtra("resourceUrl")) {
      sourcePath= (String) intent.getStringExtra("resourceUrl");
    }
    if(data!=null && sourcePath!=null&& sourcePath!=""){
      initView();
    }
  }

  /**
   * Needs data and sourcePath to be set. Example: sourcePath /res/, number 5 and complete video
   * a.mp4 give /res/5/a.mp4 where the separator is /. The cover path is built the same way.
   */
  protected void initView() {
    showContentView();
    tv_title.setText(data.getVideoTitle());
    String videoUrl = sourcePath+data.getVideoNumber()+File.separator+data.getCompleteVideo();
    String videoImg = sourcePath+data.getVideoNumber()+File.separator+data.getVideoCover();
    videoViewManager = new DubmatchVideoViewManager(this, prl_video, videoUrl,videoImg);
    videoViewManager.play();
  }

  @Override public void initFragment() {
    getVideoInfoListFromNet();
  }

  private void getVideoInfoListFromNet() {
    initData();
    if(data==null|| sourcePath==null|| sourcePath=="") {//外部只调了此方法，且有值就不再重复请求
      try {
        bookId = Integer.valueOf(iDigitalBooks().getBookID());//获取当前书籍ID
      } catch (Exception e) {
        e.printStackTrace();
      }
      // A missing or non-numeric VideoNumber leaves the ID at 0. finalVideoID1 is the effectively
      // final copy that the anonymous listener can capture.
      int finalVideoID = 0;
      try {
        finalVideoID = Integer.valueOf(VideoNumber);
      } catch (Exception e) {
        e.printStackTrace();
      }
      int finalVideoID1 = finalVideoID;
      new DubmatchActionDo()
        .setListener(new NetSuccessFailedListener() {
          // Parses the reply as a list of dialogue lines and builds the bean from the intent's
          // strings and the parsed number; malformed JSON shows the error view instead.
          @Override public void onSuccess(AbstractNetRecevier recevier, String str, String jsonStr) {
            try {
              TestNetRecevier testNetRecevier= (TestNetRecevier) recevier;
              Gson gson= testNetRecevier.getGson();
              List<DubmatchVideoDialogInfo> children=
                gson.fromJson(jsonStr,
                  new TypeToken<List<DubmatchVideoDialogInfo>>(){}.getType());
              data=new DubmatchVideoInfo();
              data.setVideoTitle(VideoTitle);
              data.setCompleteVideo(CompleteVidio);
              data.setVideoCover(VideoCover);
              data.setVideoNumber(finalVideoID1);
              data.setBackgroundAudio(BackgroundAudio);
              data.setDubbingTitle(VideoTitle);
              data.setChildren(children);
              initView();
            }catch (JsonSyntaxException jsonSyntaxException){
              jsonSyntaxException.printStackTrace();
              showError();
            }
          }

          @Override public void onFailed(AbstractNetRecevier recevier, String msg, String t) {
            showError();
          }
        })  .GetGameVideoDialogueData(bookId, finalVideoID1, true);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (videoViewManager != null) {
      // Seeking before start makes playback resume where onPause left it.
      videoViewManager.seekTo(videoCurrentPosition);
      videoViewManager.start();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if (videoViewManager != null) {
      // Saved before pausing so that onResume can seek back.
      videoCurrentPosition = videoViewManager.getCurrentPosition();
      videoViewManager.pause();
    }
  }

  //重写 onConfigurationChanged 方法
  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Landscape fills the parent, hides the controllers and makes the window full screen. Portrait
    // restores the controllers and a frame whose height is the width times 0.5625.
    if (newConfig.orientation
      == Configuration.ORIENTATION_LANDSCAPE) { //切换为横屏状态，全屏显示视频
      mIsFullScreen = true;
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
      videoViewManager.setControllersVisiable(View.GONE);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      // 配置宽高
      prl_video.setLayoutParams(params);
    } else { // 切换为竖屏状态
      mIsFullScreen = false;
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      videoViewManager.setControllersVisiable(View.VISIBLE);
      DubmatchResolutionUtil funnydubResolutionUtil = new DubmatchResolutionUtil(this);
      // 16:9 frame: a width of 1080 px gives 1080 × 0.5625 = 607.5, cut to 607.
      int height = (int) (funnydubResolutionUtil.getDm().widthPixels * 0.5625f);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
      // 配置宽高
      prl_video.setLayoutParams(params);
    }
  }

  /**
   * 页面UI点击接口
   * @param v 视图
   * */
  @Override
  public void onClick(View v) {
    // In full screen, back only asks for portrait; a press made outside full screen finishes.
    if(v==ib_back){
      if(mIsFullScreen){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }else {
        finish();
      }
    } else if(v == btn_start) {// 开始配音
      // Passes the bean, the resource path and the starting activity's simple class name, then
      // finishes, so back from dubbing skips this screen.
      Statistics.onEvent(this,"btn_start_dub");
      Intent intent = new Intent(rootActivity, DubmatchDubProcessActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("Bean", data);
      bundle.putString("SourcePath", sourcePath);
      bundle.putString("ComeInPath", rootActivity.getClass().getSimpleName());
      intent.putExtras(bundle);
      startActivity(intent);
      finish();
    }
  }
  /**
   * Reloads by the same path as initFragment, so a bean from the intent is shown again without a
   * network call.
   */
  @Override
  public void onRefresh() {
    super.onRefresh();
    getVideoInfoListFromNet();
  }

  /**
   * Null until the intent or the network reply supplies a bean.
   */
  @Override
  public DubmatchVideoInfo getData() {
    return data;
  }

  @Override
  public String getResourcePath() {
    return sourcePath;
  }

  @Override
  public void refreshAfterJoinClass() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
}
