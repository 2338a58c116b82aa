package com.cs.zalrino.synstudy.english.csfunction.support;

import com.visualing.kinsun.ui.core.web.VisualingCoreWebFragment;

/*
 * Base网络界面
 *
 * 该类表示一个基本WebFragment
 *
 */

public abstract class CsfunctionBaseWebFragment extends VisualingCoreWebFragment {
}
