/*
 * Base class for this app's web fragments. It changes only how the views of the created content
 * are bound, so every subclass binds its views the same way, with this app's ids.
 */
package com.king.sysclearning.platform.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.R;
import com.visualing.kinsun.ui.core.web.VisualingCoreWebFragment;

/**
 * base web fragment.
 */
public abstract class PlatformBaseWebFragment extends VisualingCoreWebFragment {
    /**
     * Hands this web fragment and its bindings to injectView, together with this app's R.id class.
     */
    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
