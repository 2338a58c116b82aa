/*
 * Routes the user into the dubbing match from a transparent pass-through screen. A logged-in user
 * is sent on to the download screen, with the injected resource URL passed along. Anyone else is
 * sent to login. On the logged-in path, the shared navigation callback finishes this activity once
 * the route arrives or is lost, so it does not linger under the next screen.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchModuleService;
import com.zalrino.synstudy.english.function.support.FunctionBaseTransparentActivity;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarUtil;

import java.io.File;

/**
 * 用于判断跳转那个界面
 * 已登录，直接跳转
 * 未登录，跳转登录界面
 */
@Route(path = "/funnydub/DubmatchEnterActivity")
public class DubmatchEnterActivity extends FunctionBaseTransparentActivity {
    @Override
    public int getUserLayoutId() {
        return R.layout.dubmatch_main_first;
    }

    @Override
    public String getModuleName() {
        return "dubmatch";
    }

    /**
     * Filled from the Intent by the generated Autowired injector, like the fields below. This is
     * the only one of them this activity forwards, as the resourceUrl extra of the download route.
     */
    @Autowired(name = "resourceUrl")
    public String resourceUrl;

    @Autowired(name = "firstTitleID")
    public String firstTitleID;

    @Autowired(name = "secondTitleID")
    public String secondTitleID;

    @Autowired(name = "firstModuleName")
    public String firstModuleName;

    @Autowired(name = "firstModuleID")
    public String firstModuleID;

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        VisualingCoreStatusBarUtil.setTransparent(this);
        // A null or empty user ID both count as logged out.
        if (iUser().getUserID() != null && !iUser().getUserID().isEmpty()) {// 已登录
            // The index is reset and the cached video list file deleted before routing, so nothing
            // stored from an earlier visit is left when the next screen opens.
            iStorage().setGlobalParam("ChooseVideoIndex", "0");// 记录当前选择的视频
            iStorage().deleteFileOrDir(new File(iStorage().getTempDir() + File.separator + "file_video_list.txt"));// 清空当前已下载的视频列表
            DubmatchModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/funnydub/DubmatchDownloadActivity").withString("resourceUrl", resourceUrl);
                }
            }, simpleNavigationCallback);
        } else {// 未登录
            DubmatchModuleService.getInstance().aRouteLogin();
        }
    }

    /**
     * Used by the logged-in routing call. A lost route shows a toast and finishes. An arrival
     * finishes too, leaving the download screen in place of this one.
     */
    private SimpleNavigationCallback simpleNavigationCallback = new SimpleNavigationCallback(){
        @Override
        public void onLost(Postcard postcard) {
            super.onLost(postcard);
            Toast.makeText(rootActivity, "没有该模块信息", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onArrival(Postcard postcard) {
            super.onArrival(postcard);
            finish();
        }
    };
}
