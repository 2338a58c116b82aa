/*
 * An ARouter interceptor at priority 1002003 for the point-read entry page. Every check the base
 * class offers is switched off, so no user, book or permission is required for this route.
 */
package com.king.sysclearning.platform.app.logic.interceptor;

import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.king.sysclearning.platform.app.support.AppBaseInterceptor;

/**
 * 点读 入口 拦截
 */
@Interceptor(name = "Pointread", priority = 1002003)
public class PointreadEnterInterceptor extends AppBaseInterceptor implements IInterceptor {

    /**
     * 处理那些路由信息
     *
     * @return
     */
    @Override
    public String[] requestUriInfo() {
        // Only this single path is claimed, and all three need flags below return false.
        return new String[]{
                "/pointread/PointreadEnterActivity",//点读
        };
    }

    @Override
    public String getModuleName() {
        return "app";
    }

    /**
     * 是否需要验证用户信息
     *
     * @return
     */
    @Override
    protected boolean needUser() {
        return false;
    }

    /**
     * 是否需要课本信息
     *
     * @return
     */
    @Override
    protected boolean needBook() {
        return false;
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
