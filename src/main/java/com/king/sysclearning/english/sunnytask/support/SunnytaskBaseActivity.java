/*
 * Activity base class whose only change hands the created data-binding views, with itself and
 * R.id.class, to iThirdParty().injectView.
 */
package com.king.sysclearning.english.sunnytask.support;

import android.databinding.ViewDataBinding;

import com.sz.syslearning.R;
import com.visualing.kinsun.ui.core.VisualingCoreActivity;

/**
 * Activity基类.
 */
public abstract class SunnytaskBaseActivity extends VisualingCoreActivity {
    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentViewCreated (ViewDataBinding... bindingViews) {
        iThirdParty().injectView(this , R.id.class , bindingViews);
    }
}
