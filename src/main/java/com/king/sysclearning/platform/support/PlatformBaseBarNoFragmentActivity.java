/*
 * Abstract fragment-activity base over VisualingCoreBarNoFragmentActivity whose one override
 * passes itself, R.id.class and the newly created content view bindings to
 * iThirdParty().injectView.
 */
package com.king.sysclearning.platform.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.R;
import com.visualing.kinsun.ui.core.VisualingCoreBarNoFragmentActivity;

/**
 * base fragment activity without page bar.
 */
public abstract class PlatformBaseBarNoFragmentActivity extends VisualingCoreBarNoFragmentActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
