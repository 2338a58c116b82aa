/*
 * Lists one module's dubbing videos in a paged carousel and sends the user on to a video's page or
 * to their own dubs. onViewCreated restores the five route values, from the intent or, when
 * resourceUrl is empty, from global params saved by an earlier visit, then reads the list from a
 * temp-dir cache file and falls back to the network. Both paths end in setDataOnWidget, which on
 * the main thread builds the adapter, wires the title to page changes and reopens the page index
 * kept in the "ChooseVideoIndex" global param. The back button resets that index and deletes the
 * cache; choosing a video or my record saves the current page first.
 */
package com.zalrino.synstudy.english.function.funnydub;

import android.app.Activity;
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
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.zalrino.synstudy.english.function.funnydub.net.FunnydubActionDo;
import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubVideoInfoActivity;
import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubVideoListAdapter;
import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubViewPager;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubOwnDubActivity;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoActivity;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;
import com.visualing.kinsun.ui.core.util.Statistics;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

@Route(path = "/funnydub/FunnydubMainActivity")
public class FunnydubMainActivity extends FunctionBaseBarNoActivity implements View.OnClickListener, FunnydubMainView {

    @Onclick
    private ImageButton ib_back;
    private TextView tv_title;
    @Onclick
    private TextView tv_my_record;
    /**
     * Outer layout whose touches are all forwarded to vp_videolist, so swipes beside the pager
     * also move it.
     */
    private PercentRelativeLayout prl_videolist;
    private FunnydubViewPager vp_videolist;

    /**
     * Shows the selected video's title; its background colour changes with the page position.
     */
    private TextView tv_video_title;
    private VisualingCoreExtraService mService;

    /**
     * Current book's ID, read in initData and sent with the network request.
     */
    private String bookId;

    /**
     * This field and the next four come from the intent, or from the global params when
     * resourceUrl arrived empty.
     */
    @Autowired(name = "firstTitleID")
    public String firstTitleID;

    @Autowired(name = "secondTitleID")
    public String secondTitleID;

    @Autowired(name = "firstModuleName")
    public String firstModuleName;

    @Autowired(name = "firstModuleID")
    public String firstModuleID;

    @Autowired(name = "resourceUrl")
    public String resourceUrl;

    private FunnydubVideoListAdapter adapter;

    /**
     * Null until a load succeeds; it is replaced on each load and read by the page listener and
     * selectVideoItem.
     */
    private List<FunnydubVideoInfo> videoInfos;

    @Override
    public String getModuleName() {
        return "funnydub";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.funnydub_main_activity;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // mService has to be set before initData, which reads and writes its storage.
        mService = FunnydubModuleService.getInstance();
        // 初始化页面数据
        initData(savedInstanceState);
        // 设置 标题栏 名称
        tv_title.setText(firstModuleName);

        //先从本地获取配音数据，没有获取的的话再从网络获取
        getVideoInfoList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // 初始化页面数据
    private void initData(Bundle savedInstanceState) {
        // An empty resourceUrl is the signal that the page opened without route values, so all
        // five come from the values a previous visit stored; a non-empty one means fresh values
        // that are stored for the next such opening.
        bookId = iDigitalBooks().getBookID();
        //从缓存中获取数据
        if (TextUtils.isEmpty(resourceUrl)) {
            firstTitleID = (String) mService.iStorage().getGlobalParam("firstTitleID");
            secondTitleID = (String) mService.iStorage().getGlobalParam("secondTitleID");
            firstModuleName = (String) mService.iStorage().getGlobalParam("firstModuleName");
            firstModuleID = (String) mService.iStorage().getGlobalParam("firstModuleID");
            resourceUrl = (String) mService.iStorage().getGlobalParam("resourceUrl");
        } else {    //存入缓存中互使用
            mService.iStorage().setGlobalParam("firstTitleID", firstTitleID);
            mService.iStorage().setGlobalParam("secondTitleID", secondTitleID);
            mService.iStorage().setGlobalParam("firstModuleName", firstModuleName);
            mService.iStorage().setGlobalParam("firstModuleID", firstModuleID);
            mService.iStorage().setGlobalParam("resourceUrl", resourceUrl);
        }
    }

    /**
     * 先从本地获取，如果本地没有，再从网络获取
     */
    private void getVideoInfoList() {
        // Any exception here, such as malformed JSON in the cache, is only printed and ends the
        // load without a network request.
        try {
            VisualingCoreStorageSpace iStorage = FunnydubModuleService.getInstance().iStorage();
            String jsonString = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator + "file_video_list.txt");
            Gson gson = new Gson();
            // Gson returns null for null or empty input, so a missing or blank cache file falls
            // through to the network branch.
            List<FunnydubVideoInfo> datas = gson.fromJson(jsonString, videoListType());
            // An empty list also counts as no cache.
            if (datas != null && datas.size() > 0) {
                videoInfos = datas;
                setDataOnWidget();
            } else {
                getVideoInfoListFromNet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从网络获取数据
     */
    private void getVideoInfoListFromNet() {
        new FunnydubActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                try {
                    // If the receiver is not a TestNetRecevier the ClassCastException is caught
                    // below and the error view is shown.
                    TestNetRecevier testNetRecevier = ((TestNetRecevier) recevier);
                    Gson gson = testNetRecevier.getGson();
                    // The same list type as the cache read, so both sources produce identical
                    // FunnydubVideoInfo elements.
                    videoInfos = gson.fromJson(msg, videoListType());
                    //数据保存到本地
                    saveVideoList();
                    // 设置数据到  View 控件上
                    setDataOnWidget();
                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                // A failed request only shows the error view; videoInfos keeps whatever it held
                // before.
                showError();
            }
        }).getVideoInfoList(bookId, firstTitleID, secondTitleID, firstModuleID, true);
    }

    private void setDataOnWidget() {
        // Posting to the main looper makes the view updates run on the UI thread, whichever thread
        // calls this method.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showContentView();
                // A null or empty list shows a toast and closes the page instead of showing an
                // empty pager.
                if(null == videoInfos || videoInfos.size() == 0){
                    ToastUtil.ToastString(rootActivity,"该模块没有数据");
                    finish();
                    return;
                }
                // 初始化适配器
                adapter = new FunnydubVideoListAdapter(FunnydubMainActivity.this, videoInfos, resourceUrl);
                // 初始化页面滚动
                vp_videolist.setOffscreenPageLimit(3);
                // Three pages are kept alive on each side of the current one, and 50 pixels
                // separate neighbouring pages.
                vp_videolist.setPageMargin(50);
                vp_videolist.setAdapter(adapter);
                if (videoInfos != null && videoInfos.size() > 0) {
                    //初始化 标题内容
                    tv_video_title.setText(videoInfos.get(0).getVideoTitle());
                }

                //将外层布局的触摸事件转交给FunnydubViewPager
                prl_videolist.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning the pager's result tells the outer layout whether the touch
                        // was handled.
                        return vp_videolist.dispatchTouchEvent(event);
                    }
                });
                // 监听滑动滚动事件
                vp_videolist.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    // 当页面选中时候调用
                    @Override
                    public void onPageSelected(int position) {
                        // The title background cycles by position modulo 3: position 4 gives 4 % 3
                        // = 1 and so red, 5 gives 2 and yellow, 6 gives 0 and blue.
                        int id = R.drawable.funnydub_main_title_blue;
                        if (position % 3 == 1) {
                            id = R.drawable.funnydub_main_title_red;
                        } else if (position % 3 == 2) {
                            id = R.drawable.funnydub_main_title_yellow;
                        }
                        tv_video_title.setBackgroundResource(id);
                        tv_video_title.setText(videoInfos.get(position).getVideoTitle());
                    }

                    //页面滚动事件，监听手指滑动
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    //页面滚动状态改变
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                // The saved index is the page that was showing when the user last left for a video
                // or dub page; the entry page and the back button set it to "0". ViewPager clamps
                // an index past the end to the last page.
                String videoIndexStr = (String) mService.iStorage().getGlobalParam("ChooseVideoIndex");
                int videoIndex = 0;
                if (!TextUtils.isEmpty(videoIndexStr)) {
                    videoIndex = Integer.parseInt(videoIndexStr);
                }
                vp_videolist.setCurrentItem(videoIndex);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clearing the index and the cache file makes the next visit start at the first video with
        // a fresh list.
        if (view == ib_back) {
            mService.iStorage().setGlobalParam("ChooseVideoIndex", "0");
            iStorage().deleteFileOrDir(new File(iStorage().getTempDir() + File.separator + "file_video_list.txt"));
            finish();
        } else if (view == tv_my_record) {
            Statistics.onEvent(rootActivity, "btn_dub_box");
            // Saves the current page so that reopening the list returns to it, since this page
            // closes right after.
            mService.iStorage().setGlobalParam("ChooseVideoIndex", "" + vp_videolist.getCurrentItem());
            Intent intent = new Intent(rootActivity, ownDubPage());
            // The dub page receives the module's resource URL under the "SourcePath" key.
            intent.putExtra("SourcePath", resourceUrl);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void selectVideoItem(int position) {
        Statistics.onEvent(rootActivity, "btn_select_dub_vedio");
        mService.iStorage().setGlobalParam("ChooseVideoIndex", "" + vp_videolist.getCurrentItem());
        Intent intent = new Intent(rootActivity, videoInfoPage());
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", videoInfos.get(position));
        bundle.putString("SourcePath", resourceUrl);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh goes through the same cache-first path as the first load.
        super.onRefresh();
        getVideoInfoList();
    }

    /** the list's type: its videos are what the video's page reads */
    protected Type videoListType() {
        // The anonymous TypeToken subclass keeps the generic List<FunnydubVideoInfo> type at
        // runtime, so Gson builds elements of that class and not plain maps.
        return new TypeToken<List<FunnydubVideoInfo>>() {
        }.getType();
    }

    /** the page a video opens */
    protected Class<? extends Activity> videoInfoPage() {
        return FunnydubVideoInfoActivity.class;
    }

    /** the page of the user's dubs */
    protected Class<? extends Activity> ownDubPage() {
        return FunnydubOwnDubActivity.class;
    }

    /**
     * 保存列表
     */
    private void saveVideoList() {
        VisualingCoreStorageSpace iStorage = FunnydubModuleService.getInstance().iStorage();
        try {
            // A failed write is only printed, and the list is still shown by the setDataOnWidget
            // call that follows.
            iStorage.saveStringtoPath(new Gson().toJson(videoInfos), File.separator + "file_video_list.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
