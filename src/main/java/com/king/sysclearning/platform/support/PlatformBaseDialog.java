/*
 * Abstract dialog base over VisualingCoreDialog; once its content view bindings exist it forwards
 * itself, R.id.class and those bindings to iThirdParty().injectView.
 */
package com.king.sysclearning.platform.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.R;
import com.visualing.kinsun.ui.core.VisualingCoreDialog;

public abstract class PlatformBaseDialog extends VisualingCoreDialog {

    @Override public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }

}
