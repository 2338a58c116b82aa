/*
 * Abstract base for transparent activities. Its single override passes the view bindings to the
 * injector together with this app's R.id class.
 */
package com.cs.zalrino.synstudy.english.csfunction.support;

import android.databinding.ViewDataBinding;

import com.cs.zalrino.synstudy.english.R;
import com.visualing.kinsun.ui.core.VisualingCoreTransparentActivity;

/*
 * Base透明界面
 *
 * 提供对子视图的注入支持
 *
 */

public abstract class CsfunctionBaseTransparentActivity extends VisualingCoreTransparentActivity {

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
