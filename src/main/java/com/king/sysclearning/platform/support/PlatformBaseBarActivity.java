/*
 * Abstract base over VisualingCoreBarActivity whose only added step forwards itself, R.id.class
 * and the created content view bindings to iThirdParty().injectView.
 */
package com.king.sysclearning.platform.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.R;
import com.visualing.kinsun.ui.core.VisualingCoreBarActivity;

/**
 * base activity with page bar.
 */
public abstract class PlatformBaseBarActivity extends VisualingCoreBarActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
