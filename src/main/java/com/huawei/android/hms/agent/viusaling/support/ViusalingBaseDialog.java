/*
 * Abstract dialog base over VisualingCoreDialog that injects its views after the content view is
 * created.
 */
package com.huawei.android.hms.agent.viusaling.support;

import android.databinding.ViewDataBinding;

import com.huawei.android.hms.agent.R;
import com.visualing.kinsun.ui.core.VisualingCoreDialog;

public abstract class  ViusalingBaseDialog extends VisualingCoreDialog {
    @Override
    public void setContentViewCreated(ViewDataBinding... binding) {
        // The target is the dialog itself, and ids come from this module.
        iThirdParty().injectView(this, R.id.class, binding);
    }
}
