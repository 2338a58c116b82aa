/*
 * Base on VisualingCoreBarNoActivity whose only override passes itself, R.id.class and the binding
 * views to iThirdParty().injectView.
 */
package com.king.sysclearning.english.sunnytask.support;

import android.databinding.ViewDataBinding;

import com.sz.syslearning.R;
import com.visualing.kinsun.ui.core.VisualingCoreBarNoActivity;

public abstract class SunnytaskBaseBarNoActivity extends VisualingCoreBarNoActivity {

  /**
   * {@inheritDoc}
   */
  @Override
  public void setContentViewCreated(ViewDataBinding... bindingViews) {
    iThirdParty().injectView(this, R.id.class, bindingViews);
  }
}
