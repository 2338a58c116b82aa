package com.king.sysclearning.platform.app.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Desc  手机号 + 短信验证码登录界面（路由入口）
 * 页面逻辑全部在 AppLoginDefaultActivity；本类只给它一个路由地址，
 * 启动页、登录拦截和个人中心都以 "/SyscLearning/AppLoginPhone" 打开它，
 * AppLoginAutoService.exitLoginPage 按本类关闭登录页。
 **/
@Route(path = "/SyscLearning/AppLoginPhone")
public class AppLoginPhoneActivity extends AppLoginDefaultActivity {
}
