/*
 * Abstract base for fragment activities without a bar. Its single override passes the view
 * bindings and this app's R.id class to the injector.
 */
package com.cs.zalrino.synstudy.english.csfunction.support;

import android.databinding.ViewDataBinding;

import com.cs.zalrino.synstudy.english.R;
import com.visualing.kinsun.ui.core.VisualingCoreBarNoFragmentActivity;

/*
 * Base界面
 *
 * 该类表示一个基本BarNoFragmentActivity
 *
 */

public abstract class CsfunctionBaseBarNoFragmentActivity extends VisualingCoreBarNoFragmentActivity {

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
