/*
 * Base for the youxue fragment-container screens: views are injected by HelperUtil against the
 * app's R.id, and fragments switched in can inherit the screen's extras.
 */
package com.zalrino.english.youxue.support;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalrino.english.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.VisualingCoreBarFragmentActivity;

/**
 * 优学模块基础的Fragment容器Activity
 */
public abstract class YouxueBaseBarFragmentActivity extends VisualingCoreBarFragmentActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        HelperUtil.injectView(this, R.id.class, bindingView);
    }

    /**
     * A fragment shown for the first time takes the page's extras as its arguments, as the
     * youxue pages' replaceFragment hands them on.
     */
    @Override
    public void switchFragment(Fragment fragment) {
        // Skips fragments already added, whose arguments may no longer be settable, and fragments
        // that already have arguments; a copy is set so the fragment never shares the intent's
        // Bundle.
        if (!fragment.isAdded() && fragment.getArguments() == null && getIntent().getExtras() != null) {
            fragment.setArguments(new Bundle(getIntent().getExtras()));
        }
        super.switchFragment(fragment);
    }
}
