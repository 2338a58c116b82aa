/*
 * Shows a transparent page that clears the dubbing module's saved state and then forwards its five
 * route values to the main list page, closing itself once navigation ends. On view creation it
 * resets the chosen video index and deletes the cached video list file, then asks
 * FunnydubModuleService to navigate with a Postcard built from the autowired fields. Both
 * navigation outcomes finish this page, so it never stays on screen. Subclasses can override
 * mainRoute to send the same values to another page.
 */
package com.zalrino.synstudy.english.function.funnydub;

import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.zalrino.synstudy.english.function.support.FunctionBaseTransparentActivity;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarUtil;

import java.io.File;

@Route(path = "/funnydub/FunnydubEnterActivity")
public class FunnydubEnterActivity extends FunctionBaseTransparentActivity {

    @Override
    public int getUserLayoutId() {
        return R.layout.funnydub_main_first;
    }

    @Override
    public String getModuleName() {
        return "funnydub";
    }

    /**
     * Each of these five fields is filled by the autowired injector from the intent extra of the
     * same key, is null if the extra was absent, and is passed on unchanged.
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

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        VisualingCoreStatusBarUtil.setTransparent(this);
        //配音模块清空上次保存的数据
        iStorage().setGlobalParam("ChooseVideoIndex", "0");
        // Removes the list file in the temp dir, which the main page tries to read before going to
        // the network, so a list from an earlier visit is not reused.
        iStorage().deleteFileOrDir(new File(iStorage().getTempDir() + File.separator + "file_video_list.txt"));
        // The Postcard is built inside onRouter, so it reads the field values at the moment
        // navigation runs; simpleNavigationCallback decides what happens after.
        FunnydubModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                                                        @Override
                                                        public Postcard onRouter() {
                                                            return ARouter.getInstance().
                                                                    build(mainRoute())
                                                                    .withString("firstTitleID", firstTitleID)
                                                                    .withString("secondTitleID", secondTitleID)
                                                                    .withString("firstModuleID", firstModuleID)
                                                                    .withString("firstModuleName", firstModuleName)
                                                                    .withString("resourceUrl", resourceUrl);
                                                        }
                                                    }, simpleNavigationCallback
        );
    }

    /** the route of the lessons' videos page this entry opens */
    protected String mainRoute() {
        return "/funnydub/FunnydubMainActivity";
    }

    private SimpleNavigationCallback simpleNavigationCallback = new SimpleNavigationCallback() {
        @Override
        public void onLost(Postcard postcard) {
            super.onLost(postcard);
            // A route that cannot be found shows a message and closes this page, so the user is
            // not left on an empty transparent screen.
            Toast.makeText(rootActivity, "没有该模块信息", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onArrival(Postcard postcard) {
            super.onArrival(postcard);
            // Once the target page is reached this entry page has done its job and is closed.
            finish();
        }
    };
}
