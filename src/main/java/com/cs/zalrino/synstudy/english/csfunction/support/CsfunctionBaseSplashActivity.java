/*
 * Abstract base for splash screens in this app. Its single override hands the view bindings to the
 * injector together with this app's R.id class.
 */
package com.cs.zalrino.synstudy.english.csfunction.support;

import android.databinding.ViewDataBinding;

import com.cs.zalrino.synstudy.english.R;
import com.visualing.kinsun.ui.core.VisualingCoreSplashActivity;

/*
 * Base启动屏
 *
 * 该类表示一个基本启动屏
 *
 */

public abstract class CsfunctionBaseSplashActivity extends VisualingCoreSplashActivity {

    /**
     * 注入视图层数据绑定
     *
     * @param ourBindingView
     */
    @Override
    public void setContentViewCreated(ViewDataBinding... ourBindingView) {
        iThirdParty().injectView(this, R.id.class, ourBindingView);
    }

}
