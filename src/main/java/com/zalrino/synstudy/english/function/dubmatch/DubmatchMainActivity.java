/*
 * Shows the dubbing videos of a module as a swipeable carousel. On start it fixes the route
 * parameters, either from the Intent or from module-wide global storage, then loads the video list
 * from a cached JSON file, or from the network when the cache is empty, and builds the pager on
 * the main thread. The page the user is on is saved in the global param "ChooseVideoIndex", so a
 * later fresh start reopens at that page. Every way out of this screen finishes the activity, and
 * only the back button clears the saved index and the cached list.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchModuleService;
import com.zalrino.synstudy.english.function.dubmatch.net.DubmatchActionDo;
import com.zalrino.synstudy.english.function.dubmatch.ui.DubmatchVideoInfoActivity;
import com.zalrino.synstudy.english.function.dubmatch.ui.DubmatchVideoListAdapter;
import com.zalrino.synstudy.english.function.dubmatch.ui.DubmatchViewPager;
import com.zalrino.synstudy.english.function.dubmatch.ui.box.DubmatchOwnDubActivity;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoActivity;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.List;

public class DubmatchMainActivity extends FunctionBaseBarNoActivity implements View.OnClickListener, DubmatchMainView {

    @Onclick
    private ImageButton ib_back;
    @Onclick
    private TextView tv_my_record;
    private TextView tv_video_title,tv_title;

    /**
     * These five fields are filled from Intent extras of the same names by the generated Autowired
     * injector.
     */
    @Autowired(name = "resourceUrl")
    public String resourceUrl;

    @Autowired(name = "secondTitleID")
    public String secondTitleID;
    @Autowired(name = "firstModuleName")
    public String firstModuleName;
    @Autowired(name = "firstTitleID")
    public String firstTitleID;
    @Autowired(name = "firstModuleID")
    public String firstModuleID;

    /**
     * Read from the current digital book in initData and sent with the video-list request.
     */
    private String bookId;
    private VisualingCoreExtraService mService;

    private DubmatchVideoListAdapter adapter;
    private List<DubmatchVideoInfo> videoInfos;
    private PercentRelativeLayout prl_videolist;
    private DubmatchViewPager vp_videolist;



    @Override
    public String getModuleName() {
        return "dubmatch";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.dubmatch_main_activity;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        mService = DubmatchModuleService.getInstance();
        initData(savedInstanceState);
        tv_title.setText(firstModuleName);
        // Must run after initData, because both the cache path and the network request use the
        // parameters it restores.
        getVideoInfoList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    private void initData(Bundle savedInstanceState){
        bookId = iDigitalBooks().getBookID();
        // An empty resourceUrl is taken to mean the screen was opened without route extras, so all
        // five values come back from global storage. When extras are present they are saved there
        // for later reopenings. This relies on all five being set together.
        if(TextUtils.isEmpty(resourceUrl)) {
            firstTitleID = (String) mService.iStorage().getGlobalParam("firstTitleID");
            secondTitleID = (String) mService.iStorage().getGlobalParam("secondTitleID");
            firstModuleName = (String) mService.iStorage().getGlobalParam("firstModuleName");
            firstModuleID = (String) mService.iStorage().getGlobalParam("firstModuleID");
            resourceUrl = (String) mService.iStorage().getGlobalParam("resourceUrl");
        }else {
            mService.iStorage().setGlobalParam("firstTitleID",firstTitleID);
            mService.iStorage().setGlobalParam("secondTitleID",secondTitleID);
            mService.iStorage().setGlobalParam("firstModuleName",firstModuleName);
            mService.iStorage().setGlobalParam("firstModuleID",firstModuleID);
            mService.iStorage().setGlobalParam("resourceUrl",resourceUrl);
        }
    }

    private void getVideoInfoList(){
        try {
            VisualingCoreStorageSpace iStorage = DubmatchModuleService.getInstance().iStorage();
            // Reads the list cached by an earlier visit. Gson returns null for missing or empty
            // text, and that case goes to the network below.
            String jsonString = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator + "file_video_list.txt");
            Gson gson = new Gson();
            List<DubmatchVideoInfo> datas = gson.fromJson(jsonString, new TypeToken<List<DubmatchVideoInfo>>() {
            }.getType());
            // Only a non-empty cached list is used. An exception here, for example unparsable
            // JSON, is just printed, so neither the cache nor the network fills the screen.
            if (datas != null && datas.size() > 0) {
                videoInfos = datas;
                setDataOnWidget();
            }else {
                getVideoInfoListFromNet();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //获取视频列表
    private void getVideoInfoListFromNet(){
        // On success the body is parsed with the receiver's own Gson and entity type, cached, then
        // shown. A parse exception or a failed request both end in the error view.
        new DubmatchActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                try {
                    TestNetRecevier testNetRecevier = (TestNetRecevier) recevier;
                    Gson gson = testNetRecevier.getGson();
                    videoInfos = gson.fromJson(msg, testNetRecevier.getEntity().getType());
                    saveVideoList();
                    setDataOnWidget();
                }catch (Exception e){
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                showError();
            }
        }).getVideoInfoList(bookId,firstTitleID,secondTitleID,firstModuleID,true);
    }


    private void setDataOnWidget(){
        // Posts to the main looper because this can be reached from the network callback. All view
        // work happens inside the Runnable.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showContentView();
                if(videoInfos != null && videoInfos.size()!=0) {
                    adapter = new DubmatchVideoListAdapter(DubmatchMainActivity.this, videoInfos,resourceUrl);
                    // Keeps three pages on each side alive and puts 50 px between pages.
                    vp_videolist.setOffscreenPageLimit(3);
                    vp_videolist.setPageMargin(50);
                    vp_videolist.setAdapter(adapter);
                    if(videoInfos!=null&&videoInfos.size()>0){
                        tv_video_title.setText(videoInfos.get(0).getVideoTitle());
                    }
                    //当PagerView在滑动的时候，将事件传递给mViewpage，这样左右滑动功能就保留了。
                    // prl_videolist is father of vp_videolist
                    prl_videolist.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returns whatever the pager returns, so the parent keeps receiving
                            // the gesture only while the pager consumes it.
                            return vp_videolist.dispatchTouchEvent(event);
                        }
                    });
                    vp_videolist.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The title colour cycles by position mod 3: 0 is blue, 1 is red and 2
                            // is yellow. For example, page 4 gives 4 % 3 = 1, which is red.
                            int bgId = R.drawable.dubmatch_main_title_blue;
                            if(position%3 == 1){
                                bgId = R.drawable.dubmatch_main_title_red;
                            }else if(position%3 == 2){
                                bgId = R.drawable.dubmatch_main_title_yellow;
                            }
                            tv_video_title.setBackgroundResource(bgId);
                            tv_video_title.setText(videoInfos.get(position).getVideoTitle());

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    // Restores the page saved before leaving; a missing or empty value starts at
                    // page 0. A non-numeric value would make parseInt throw inside this Runnable.
                    String videoIndexStr =  (String)mService.iStorage().getGlobalParam("ChooseVideoIndex");
                    int videoIndex = 0;
                    if(!TextUtils.isEmpty(videoIndexStr)){
                        videoIndex = Integer.parseInt(videoIndexStr);
                    }
                    vp_videolist.setCurrentItem(videoIndex);
                }else {
                    // An empty or null list shows a toast and closes the screen instead of showing
                    // an empty pager.
                    ToastUtil.ToastString(rootActivity,"该模块没有数据");
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view == ib_back){
            // Resetting the index to "0" and deleting the cache file means the next visit starts
            // at the first page and fetches a fresh list.
            mService.iStorage().setGlobalParam("ChooseVideoIndex", "0");
            //删除temp文件夹下存储视频列表的txt
            iStorage().deleteFileOrDir(new File(iStorage().getTempDir() + File.separator + "file_video_list.txt"));
            finish();
        }else if(view == tv_my_record){
            //跳转我的录音
            mService.iStorage().setGlobalParam("ChooseVideoIndex", String.valueOf(vp_videolist.getCurrentItem()));
            Intent intent = new Intent(rootActivity,DubmatchOwnDubActivity.class);
            intent.putExtra("SourcePath",resourceUrl);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void selectVideoItem(int position) {
        // Saves the pager's current page rather than the position argument, while the video passed
        // as "Bean" is videoInfos.get(position).
        mService.iStorage().setGlobalParam("ChooseVideoIndex", String.valueOf(vp_videolist.getCurrentItem()));
        Intent intent = new Intent(rootActivity, DubmatchVideoInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean",videoInfos.get(position));
        bundle.putString("SourcePath",resourceUrl);
        intent.putExtras(bundle);
        startActivity(intent);
        // This activity finishes, so coming back means a fresh start that restores state from
        // global params and the cached list.
        finish();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads through the same cache-then-network path.
        getVideoInfoList();
    }

    private void saveVideoList(){
        VisualingCoreStorageSpace iStorage = DubmatchModuleService.getInstance().iStorage();
        try {
            // Writes the whole current list as JSON so that getVideoInfoList can reuse it on the
            // next start.
            iStorage.saveStringtoPath(new Gson().toJson(videoInfos), File.separator+"file_video_list.txt");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
