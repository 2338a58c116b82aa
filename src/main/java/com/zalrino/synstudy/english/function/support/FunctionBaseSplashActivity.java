/*
 * A base splash screen for modules. It injects views through iThirdParty().injectView using the
 * app's R.id class.
 */
package com.zalrino.synstudy.english.function.support;

import android.databinding.ViewDataBinding;

import com.zalrino.synstudy.english.R;
import com.visualing.kinsun.ui.core.VisualingCoreSplashActivity;

/**
 * 项目名称：synstudy-english
 * 功能描述：功能模块基础的Splash界面
 */

public abstract class FunctionBaseSplashActivity extends VisualingCoreSplashActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
