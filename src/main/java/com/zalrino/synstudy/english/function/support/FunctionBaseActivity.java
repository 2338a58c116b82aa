/*
 * A base activity for module screens. Once the content view is created, it injects views into the
 * subclass using the app's R.id class and the given data bindings, through HelperUtil.
 */
package com.zalrino.synstudy.english.function.support;

import android.databinding.ViewDataBinding;

import com.zalrino.synstudy.english.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.VisualingCoreActivity;

/**
 * 项目名称：synstudy-english
 * 功能描述：模块基础的Activity
 */

public abstract class FunctionBaseActivity extends VisualingCoreActivity {
    /**
     * 子类重写该方法可以统一规范处理contentview生成后的操作
     * @param bindingView
     */
    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        HelperUtil.injectView(this, R.id.class, bindingView);
    }
}
