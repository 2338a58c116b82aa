/*
 * Abstract base for plain activities in this app. Its single override hands the view bindings to
 * the third-party injector together with this app's R.id class.
 */
package com.cs.zalrino.synstudy.english.csfunction.support;

import android.databinding.ViewDataBinding;

import com.cs.zalrino.synstudy.english.R;
import com.visualing.kinsun.ui.core.VisualingCoreActivity;

/*
 * Base界面
 *
 * 该类表示一个基本Acitvity
 *
 */

public abstract class CsfunctionBaseActivity extends VisualingCoreActivity {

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
