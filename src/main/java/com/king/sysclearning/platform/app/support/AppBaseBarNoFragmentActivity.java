/*
 * Fragment-hosting base activity that forwards itself, this module's R.id class and the created
 * bindings to HelperUtil.injectView once content views exist.
 */
package com.king.sysclearning.platform.app.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.platform.app.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.VisualingCoreBarNoFragmentActivity;

public abstract class AppBaseBarNoFragmentActivity extends VisualingCoreBarNoFragmentActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        HelperUtil.injectView(this, R.id.class, bindingView);
    }
}
