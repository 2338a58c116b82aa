package com.king.sysclearning.platform.app.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreModuleAction;

/**
 * app 模块控制器的基类：模块之间的交互（登录、选书、购买、权限）由子类实现
 */
public abstract class AppBaseController extends VisualingCoreModuleAction {

}
