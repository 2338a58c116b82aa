/*
 * Abstract splash activity base over VisualingCoreSplashActivity; after content view bindings are
 * created it passes itself, R.id.class and those bindings to iThirdParty().injectView.
 */
package com.king.sysclearning.platform.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.R;
import com.visualing.kinsun.ui.core.VisualingCoreSplashActivity;

/**
 * base splash activity.
 */
public abstract class PlatformBaseSplashActivity extends VisualingCoreSplashActivity{

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
