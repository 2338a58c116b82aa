/*
 * An ARouter interceptor at priority 1 that claims navigation to four target paths and leaves the
 * checks to the base class, AppBaseInterceptor. Its flags ask for a logged-in user, a selected
 * book and extra URI data, and skip the permission check.
 */
package com.king.sysclearning.platform.app.logic.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.king.sysclearning.platform.app.support.AppBaseInterceptor;

@Interceptor(name = "Common", priority = 1)
public class CommonEnterInterceptor extends AppBaseInterceptor implements IInterceptor {

    /**
     * 处理那些路由信息
     *
     * @return
     */
    @Override
    public String[] requestUriInfo() {
        // Only navigation to these exact paths is checked here; other routes pass through this
        // interceptor untouched.
        return new String[]{
                "/xymainlist/XymainlistMainActivity",//分级阅读
                "/workbook/WorkbookMainActivity",//分级习题
                "/assign53/Assign53EnterActivity",//53作业
                "/studyfilm/StudyfilmMainActivity",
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
     * uri 拦截
     *
     * @param context
     * @param targetUriInfo
     */
    @Override
    protected boolean onInterruptUri(Context context, String targetUriInfo) {
        // Delegates to the base check unchanged. A true result blocks the navigation, and false
        // lets it continue.
        boolean result = super.onInterruptUri(context, targetUriInfo);
        return result;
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
