/*
 * Narrows the core interceptor's two accessors to this app's types, so subclasses can read the
 * user and the module controller without casting.
 */
package com.king.sysclearning.platform.app.support;

import com.king.sysclearning.platform.app.logic.interceptor.DefaultModuleActionController;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.visualing.kinsun.ui.core.VisualingCoreInterceptor;

/**
 * app 模块路由拦截器的基类。
 * 用户取本应用的 PersonUserEntity（拦截器要读用户角色），
 * 模块交互取本应用注册的 DefaultModuleActionController。
 */
public abstract class AppBaseInterceptor extends VisualingCoreInterceptor {

    @Override
    public PersonUserEntity iUser() {
        // This cast is not guarded: if the core returns a different user type it throws
        // ClassCastException, whereas iAppAction accepts a mismatch and returns null.
        return (PersonUserEntity) super.iUser();
    }

    /**
     * 注册的控制器不是 DefaultModuleActionController（或没有注册）时返回 null，调用方已判空
     */
    @Override
    public DefaultModuleActionController iAppAction() {
        Object action = super.iAppAction();
        return action instanceof DefaultModuleActionController ? (DefaultModuleActionController) action : null;
    }
}
