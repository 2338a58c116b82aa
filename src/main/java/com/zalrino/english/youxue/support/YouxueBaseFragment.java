/*
 * Base for the youxue fragments; the only behaviour it adds is HelperUtil view injection, which
 * also covers any data bindings passed in.
 */
package com.zalrino.english.youxue.support;

import android.databinding.ViewDataBinding;

import com.zalrino.english.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.VisualingCoreFragment;

/**
 * 优学模块基础Fragment
 */
public abstract class YouxueBaseFragment extends VisualingCoreFragment {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        // Injects fragment views against the youxue R.id after the content view exists.
        HelperUtil.injectView(this, R.id.class, bindingView);
    }
}
