/*
 * A base transparent activity for modules. Once the content view is created, it injects views
 * through iThirdParty().injectView using the app's R.id class and the given bindings.
 */
package com.zalrino.synstudy.english.function.support;

import android.databinding.ViewDataBinding;

import com.zalrino.synstudy.english.R;
import com.visualing.kinsun.ui.core.VisualingCoreTransparentActivity;

/**
 * 项目名称：synstudy-english
 * 功能描述：功能模块基础的Transparent透明界面
 */

public abstract class FunctionBaseTransparentActivity extends VisualingCoreTransparentActivity {

    /**
     * 子类重写该方法可以统一规范处理contentview生成后的操作
     *
     * @param bindingView 批量延迟绑定对象,可能为0个或者多个,具体参考{@link ViewDataBinding}
     */
    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
