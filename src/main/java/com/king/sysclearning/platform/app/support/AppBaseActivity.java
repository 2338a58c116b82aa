/*
 * Base activity for this module: once content views are created, it gives itself, this module's
 * R.id class and the bindings to iThirdParty().injectView.
 */
package com.king.sysclearning.platform.app.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.platform.app.R;
import com.visualing.kinsun.ui.core.VisualingCoreActivity;

public abstract class AppBaseActivity extends VisualingCoreActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
