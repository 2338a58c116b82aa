package com.zalrino.synstudy.english.function.support;

import com.visualing.kinsun.ui.core.web.VisualingCoreWebFragment;

/*
 * Base网络界面
 *
 * 该类表示一个基本WebFragment
 *
 */

public abstract class FunctionBaseWebFragment extends VisualingCoreWebFragment {
}
