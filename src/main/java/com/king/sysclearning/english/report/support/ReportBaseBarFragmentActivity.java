/*
 * Base bar fragment activity for the report module that only overrides view injection to resolve
 * IDs from the report module's R.id class.
 */
package com.king.sysclearning.english.report.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.report.R;
import com.visualing.kinsun.ui.core.VisualingCoreBarFragmentActivity;

public abstract class ReportBaseBarFragmentActivity extends VisualingCoreBarFragmentActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }

}
