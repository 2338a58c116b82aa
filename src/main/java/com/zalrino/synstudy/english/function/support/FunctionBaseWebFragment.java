package com.zalrino.synstudy.english.function.support;

import com.visualing.kinsun.ui.core.web.VisualingCoreWebFragment;

/**
 * 类描述：模块基础WebFragment
 */
public abstract class FunctionBaseWebFragment extends VisualingCoreWebFragment {
}
