/*
 * Abstract base for bar fragment activities. Its single override passes the view bindings and this
 * app's R.id class to the third-party injector.
 */
package com.cs.zalrino.synstudy.english.csfunction.support;

import android.databinding.ViewDataBinding;

import com.cs.zalrino.synstudy.english.R;
import com.visualing.kinsun.ui.core.VisualingCoreBarFragmentActivity;

/*
 * Base界面
 *
 * 该类表示一个基本BarFragmentActivity
 *
 */

public abstract class CsfunctionBaseBarFragmentActivity extends VisualingCoreBarFragmentActivity {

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
