/*
 * Abstract base over VisualingCoreActivity that hooks view injection into content-view creation.
 */
package com.huawei.android.hms.agent.viusaling.support;

import android.databinding.ViewDataBinding;

import com.huawei.android.hms.agent.R;
import com.visualing.kinsun.ui.core.VisualingCoreActivity;

public abstract class ViusalingBaseActivity extends VisualingCoreActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... binding) {
        // Ids are resolved against this module's R.id class.
        iThirdParty().injectView(this, R.id.class, binding);
    }
}
