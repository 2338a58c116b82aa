/*
 * Dialog base whose only override passes itself, R.id.class and the created binding views to
 * iThirdParty().injectView.
 */
package com.king.sysclearning.english.sunnytask.support;

import android.databinding.ViewDataBinding;

import com.sz.syslearning.R;
import com.visualing.kinsun.ui.core.VisualingCoreDialog;

public abstract class SunnytaskBaseDialog extends VisualingCoreDialog {

  /**
   * {@inheritDoc}
   */
  @Override
  public void setContentViewCreated(ViewDataBinding... bindingViews) {
    iThirdParty().injectView(this, R.id.class, bindingViews);
  }
}
