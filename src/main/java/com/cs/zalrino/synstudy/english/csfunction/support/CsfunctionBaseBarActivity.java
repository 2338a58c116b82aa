/*
 * Abstract base for activities with a bar. Its single override passes the view bindings to the
 * injector together with this app's R.id class.
 */
package com.cs.zalrino.synstudy.english.csfunction.support;

import android.databinding.ViewDataBinding;

import com.cs.zalrino.synstudy.english.R;
import com.visualing.kinsun.ui.core.VisualingCoreBarActivity;

/*
 * Base界面
 *
 * 该类表示一个基本BarActivity
 *
 */

public abstract class CsfunctionBaseBarActivity extends VisualingCoreBarActivity {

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
