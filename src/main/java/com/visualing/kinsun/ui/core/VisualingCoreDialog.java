package com.visualing.kinsun.ui.core;

import android.databinding.ViewDataBinding;
import android.support.v4.app.DialogFragment;

import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleManager;

/**
 * The base of dialogs shown as fragments.
 */
public abstract class VisualingCoreDialog extends DialogFragment {

    /**
     * 批量延迟绑定对象,可能为0个或者多个
     */
    public void setContentViewCreated(ViewDataBinding... bindings) {
        HelperUtil.injectView(this, com.visualing.zalrino.ui.core.R.id.class, bindings);
    }

    public HelperUtil iThirdParty() {
        return VisualingCoreModuleManager.getModuleManager().getThirdParty();
    }
}
