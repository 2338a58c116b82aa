/*
 * Guards three entry paths: it needs a user and a book, then blocks users without a usable role.
 * The base class checks run first. When they let navigation through, the current user's role is
 * read, and a Guide or UnKnow role cancels the navigation and opens role selection on the UI
 * thread. Any other role proceeds.
 */
package com.king.sysclearning.platform.app.logic.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.king.sysclearning.platform.app.support.AppBaseInterceptor;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;

/**
 * 角色拦截器
 */
@Interceptor(name = "RoleVerify", priority = 1002005)
public class RoleVerifyInterceptor extends AppBaseInterceptor implements IInterceptor {

    /**
     * 处理那些路由信息
     *
     * @return
     */
    @Override
    public String[] requestUriInfo() {
        return new String[]{
                "/funnydub/FunnydubEnterActivity", //趣配音
                "/assignment/AssignmentEnterActivity", //读书作业
                "/funnydub/DubmatchEnterActivity", //配音大赛
        };
    }

    /**
     * 是否需要额外 URI数据
     * @return
     */
    @Override
    protected boolean needMoreUri() {
        return true;
    }

    @Override
    public String getModuleName() {
        return "app";
    }

    /**
     * Narrowed so that goToSelectRole can be called. This cast throws if the registered action
     * controller is of another type.
     */
    @Override
    public DefaultModuleActionController iAppAction() {
        return (DefaultModuleActionController) super.iAppAction();
    }

    /**
     * uri 拦截
     *
     * @param context
     * @param targetUriInfo
     */
    @Override
    protected boolean onInterruptUri(Context context, String targetUriInfo) {
        boolean result = super.onInterruptUri(context, targetUriInfo);
        // A true base result means navigation is already blocked and is returned as is. Only a
        // passed base check goes on to the role test.
        if (!result) {
            PersonUserEntity.UserRole role=iUser().getCurrentUserRole();
            switch (role){
                case Guide:case UnKnow:
                    if (iAppAction() != null) {
                        // The redirect is posted through runOnMainUi, since the page opens on the
                        // UI thread rather than the interceptor's thread.
                        runOnMainUi(new Runnable() {
                            @Override
                            public void run() {
                                iAppAction().goToSelectRole();
                            }
                        });
                    }
                    // Navigation is blocked even when no action controller exists, in which case
                    // no redirect happens.
                    return true;
                default:
                    return false;
            }
        } else {
            return result;
        }
    }


    /**
     * 是否需要验证用户信息
     *
     * @return
     */
    @Override
    protected boolean needUser() {
        return true;
    }

    /**
     * 是否需要课本信息
     *
     * @return
     */
    @Override
    protected boolean needBook() {
        return true;
    }

    /**
     * 是否需要验证 相关权限信息
     *
     * @return
     */
    @Override
    protected boolean needPermissions() {
        return false;
    }

}
