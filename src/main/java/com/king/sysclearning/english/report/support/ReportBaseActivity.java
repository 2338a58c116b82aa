/*
 * Base activity for the report module whose only change is to inject views using the report
 * module's own R.id class and the given bindings.
 */
package com.king.sysclearning.english.report.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.report.R;
import com.visualing.kinsun.ui.core.VisualingCoreActivity;

public abstract class ReportBaseActivity extends VisualingCoreActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }

}
