/*
 * Abstract fragment-activity base over VisualingCoreBarFragmentActivity; when the content view
 * bindings are created it hands itself, R.id.class and those bindings to iThirdParty().injectView.
 */
package com.king.sysclearning.platform.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.R;
import com.visualing.kinsun.ui.core.VisualingCoreBarFragmentActivity;

/**
 * base fragment activity with page bar.
 */
public abstract class PlatformBaseBarFragmentActivity extends VisualingCoreBarFragmentActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
