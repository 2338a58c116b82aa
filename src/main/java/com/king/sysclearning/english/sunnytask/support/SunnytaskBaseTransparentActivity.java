/*
 * Transparent activity base whose only override hands itself, R.id.class and the created
 * data-binding views to iThirdParty().injectView.
 */
package com.king.sysclearning.english.sunnytask.support;

import android.databinding.ViewDataBinding;

import com.sz.syslearning.R;
import com.visualing.kinsun.ui.core.VisualingCoreTransparentActivity;

public abstract class SunnytaskBaseTransparentActivity extends VisualingCoreTransparentActivity {
    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentViewCreated (ViewDataBinding... bindingViews) {
        iThirdParty().injectView(this , R.id.class , bindingViews);
    }
}
