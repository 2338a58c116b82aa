/*
 * Transparent base activity that gives itself, this module's R.id class and the created bindings
 * to iThirdParty().injectView.
 */
package com.king.sysclearning.platform.app.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.platform.app.R;
import com.visualing.kinsun.ui.core.VisualingCoreTransparentActivity;

public abstract class AppBaseTransparentActivity extends VisualingCoreTransparentActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
