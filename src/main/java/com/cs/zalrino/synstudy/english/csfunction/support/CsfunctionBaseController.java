package com.cs.zalrino.synstudy.english.csfunction.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreModuleAction;

/*
 * Base逻辑控制
 *
 * 该类管理模块内的跳转动作
 *
 */
public abstract class CsfunctionBaseController extends VisualingCoreModuleAction {

}
