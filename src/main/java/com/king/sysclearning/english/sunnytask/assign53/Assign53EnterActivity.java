/*
 * Routed entry point that hands over to the book choice. When a user ID exists, configEndQuestion
 * gets that ID, the currUnzipFileName extra and the module name, and Assign53MainSelectActivity
 * starts. Without a user, nothing opens.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.sysclearning.english.sunnytask.assign53.logic.Assign53ModuleService;
import com.king.sysclearning.english.sunnytask.support.SunnytaskBaseTransparentActivity;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarUtil;
import com.zalrino.sunnytask.utils.QuestionUtil;

/**
 * Transparent entry of 53 practice: with a user, the module's unzipped folder
 * (currUnzipFileName) becomes the question root and the book choice opens; it closes itself in
 * every case.
 */
@Route(path = "/assign53/Assign53EnterActivity")
public class Assign53EnterActivity extends SunnytaskBaseTransparentActivity {

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        VisualingCoreStatusBarUtil.setTransparent(this);
        String userID = Assign53ModuleService.getInstance().iUser().getUserID();
        if (userID != null) {
            QuestionUtil.configEndQuestion(userID, getIntent().getStringExtra("currUnzipFileName"),
                    Assign53ModuleService.getInstance().getModuleName());
            startActivity(new Intent(this, Assign53MainSelectActivity.class));
        }
        // This runs in both branches, so the transparent screen never stays on top.
        finish();
    }

    @Override
    public String getModuleName() {
        return "assign53";
    }
}
