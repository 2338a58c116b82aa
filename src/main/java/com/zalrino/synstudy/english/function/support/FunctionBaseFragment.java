/*
 * A base fragment for modules. Once the content view is created, it injects views through
 * HelperUtil using the app's R.id class.
 */
package com.zalrino.synstudy.english.function.support;

import android.databinding.ViewDataBinding;

import com.zalrino.synstudy.english.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.VisualingCoreFragment;

/**
 * 类描述：模块基础Fragment
 */
public abstract class FunctionBaseFragment extends VisualingCoreFragment {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        HelperUtil.injectView(this, R.id.class, bindingView);
    }
}
