/*
 * Abstract base over VisualingCoreBarNoActivity that adds a single step: on content view creation
 * it passes itself, R.id.class and the bindings to iThirdParty().injectView.
 */
package com.king.sysclearning.platform.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.R;
import com.visualing.kinsun.ui.core.VisualingCoreBarNoActivity;

/**
 * base activity without page bar.
 */
public abstract class PlatformBaseBarNoActivity extends VisualingCoreBarNoActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
