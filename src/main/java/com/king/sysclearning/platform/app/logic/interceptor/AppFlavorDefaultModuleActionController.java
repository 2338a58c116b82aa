package com.king.sysclearning.platform.app.logic.interceptor;

/**
 * 官方版（officialRjpepMultiEdition）的模块交互控制器，由 AppModuleService 注册。
 * 官方版的登录、选书、购买与权限处理都用 DefaultModuleActionController 的默认实现。
 */
public class AppFlavorDefaultModuleActionController extends DefaultModuleActionController {

}
