package com.cs.zalrino.synstudy.english.csfunction.support;

import com.visualing.kinsun.ui.core.web.VisualingCoreWebActivity;

/*
 * Base界面
 *
 * 该类表示一个基本WebActivity
 *
 */

public abstract class CsfunctionBaseWebActivity extends VisualingCoreWebActivity {
}
