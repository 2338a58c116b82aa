/*
 * Base for pay dialogs. Its only change is which R.id class the view injection uses.
 */
package com.king.sysclearning.paypkg.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.paypkg.R;
import com.visualing.kinsun.ui.core.VisualingCoreDialog;

public abstract class PaypkgBaseDialogFragment extends VisualingCoreDialog {

    /**
     * Views are injected against the pay package's R.id.
     */
    @Override
    public void setContentViewCreated(ViewDataBinding... binding) {
        // The pay package's R.id is passed so that injected view fields match ids defined in this
        // module.
        iThirdParty().injectView(this, R.id.class, binding);
    }
}
