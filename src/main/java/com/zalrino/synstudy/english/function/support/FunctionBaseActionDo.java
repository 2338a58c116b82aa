package com.zalrino.synstudy.english.function.support;

import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

/*
 * Base网络请求
 *
 * 该类管理从功能模块发出的网络请求
 *
 */

public abstract class FunctionBaseActionDo extends VisualingCoreActionDo {

}
