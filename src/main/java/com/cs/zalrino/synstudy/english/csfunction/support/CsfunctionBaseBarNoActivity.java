/*
 * Abstract base for activities without a bar. It injects the view bindings against this app's R.id
 * class and reports the module name as "readers".
 */
package com.cs.zalrino.synstudy.english.csfunction.support;

import android.databinding.ViewDataBinding;

import com.cs.zalrino.synstudy.english.R;
import com.visualing.kinsun.ui.core.VisualingCoreBarNoActivity;

/*
 * Base界面
 *
 * 该类表示一个基本BarNoActivity
 *
 */

public abstract class CsfunctionBaseBarNoActivity extends VisualingCoreBarNoActivity {

    /**
     * 注入视图层数据绑定
     *
     * @param ourBindingView
     */
    @Override
    public void setContentViewCreated(ViewDataBinding... ourBindingView) {
        iThirdParty().injectView(this, R.id.class, ourBindingView);
    }

    /**
     * 定义模块名称
     *
     * @return 返回模块名
     */
    @Override
    public String getModuleName() {
        // Hard-coded to the same value as ReadersConstant.MODULE_NAME, so changing one means
        // changing the other.
        return "readers";
    }

}
