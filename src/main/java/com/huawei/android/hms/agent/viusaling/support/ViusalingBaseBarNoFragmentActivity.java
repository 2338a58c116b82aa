/*
 * Abstract base over VisualingCoreBarNoFragmentActivity that hooks view injection into
 * content-view creation, like the other activity bases.
 */
package com.huawei.android.hms.agent.viusaling.support;

import android.databinding.ViewDataBinding;

import com.huawei.android.hms.agent.R;
import com.visualing.kinsun.ui.core.VisualingCoreBarNoFragmentActivity;

public abstract class ViusalingBaseBarNoFragmentActivity extends VisualingCoreBarNoFragmentActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... binding) {
        // Hands iThirdParty() this instance as the injection target.
        iThirdParty().injectView(this, R.id.class, binding);
    }
}
