package com.zalrino.synstudy.english.function.support;

import com.visualing.kinsun.ui.core.web.VisualingCoreWebActivity;

/*
 * Base界面
 *
 * 该类表示一个基本WebActivity
 *
 */

public abstract class FunctionBaseWebActivity extends VisualingCoreWebActivity {
}
