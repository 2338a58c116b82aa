/*
 * Transparent trampoline activity. It reads the unit, lesson and resource path from its intent,
 * asks XyworkbookModuleService to route to the workbook main screen, and closes whether or not the
 * route is found.
 */
package com.zalrino.english.youxue.xyworkbook;

import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarUtil;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xyworkbook.logic.XyworkbookModuleService;
import com.zalrino.synstudy.english.function.support.FunctionBaseTransparentActivity;

/**
 * The youxue textbook's workbook (modules 20 and 63): a see-through entry that opens the workbook
 * screen with the unzipped workbook, the unit and the lesson, and closes.
 */
@Route(path = "/xyworkbook/XyworkbookEnterActivity")
public class XyworkbookEnterActivity extends FunctionBaseTransparentActivity {

    @Override
    public int getUserLayoutId() {
        return R.layout.xyworkbook_main_first;
    }

    @Override
    public String getModuleName() {
        return "xyworkbook";
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        VisualingCoreStatusBarUtil.setTransparent(this);
        // Extras are read as FirstIitle and SecondIitle but forwarded as FirstIitleID and
        // SecondIitleID; a missing extra is forwarded as null.
        final String stairId = getIntent().getStringExtra("FirstIitle");
        final String secondaryId = getIntent().getStringExtra("SecondIitle");
        final String resPath = getIntent().getStringExtra("ResPath");
        // Final locals let the anonymous router capture them, and the Postcard is built only when
        // the service calls onRouter.
        XyworkbookModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                return ARouter.getInstance().build("/workbook/WorkbookMainActivity")
                        .withString("FirstIitleID", stairId)
                        .withString("SecondIitleID", secondaryId)
                        .withString("ResPath", resPath);
            }
        }, new SimpleNavigationCallback() {
            @Override
            public void onLost(Postcard postcard) {
                super.onLost(postcard);
                // The route was not found: a short toast is shown from rootActivity, then this
                // screen closes.
                Toast.makeText(rootActivity, "没有该模块信息", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onArrival(Postcard postcard) {
                super.onArrival(postcard);
                // After the target screen has started, this entry activity finishes, so it does
                // not remain in the back stack.
                finish();
            }
        });
    }
}
