/*
 * Base for the youxue screens without a title bar: subclass views are injected by HelperUtil
 * against the app's R.id, together with any data bindings.
 */
package com.zalrino.english.youxue.support;

import android.databinding.ViewDataBinding;

import com.zalrino.english.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.VisualingCoreBarNoActivity;

/**
 * 优学模块基础的Activity（无标题栏）
 */
public abstract class YouxueBaseBarNoActivity extends VisualingCoreBarNoActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        HelperUtil.injectView(this, R.id.class, bindingView);
    }
}
