package com.cs.zalrino.synstudy.english.csfunction.support;

import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

/*
 * Base网络请求
 *
 * 该类管理从本模块发出的网络请求
 *
 */

public abstract class CsfunctionBaseActionDo extends VisualingCoreActionDo {

}
