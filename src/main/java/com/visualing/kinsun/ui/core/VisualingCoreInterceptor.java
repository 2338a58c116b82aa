/*
 * Decides for each routed path whether routing goes on. process matches the path against the
 * subclass's route list. For a match, onInterruptUri checks sign-in, then the chosen book, then
 * permissions, in that order, and stops at the first failure. A sign-in or book failure posts the
 * controller's screen to the main thread and interrupts the route, even when no controller is
 * registered. The context saved by init is the one passed to onInterruptUri.
 */
package com.visualing.kinsun.ui.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.visualing.kinsun.core.VisualingCoreUser;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleAction;

import java.util.Arrays;

/**
 * Guards routes: for the paths of {@link #requestUriInfo()} it checks the user, the book and the
 * permissions the subclass asks for, and hands a missing one to the module action controller.
 */
public abstract class VisualingCoreInterceptor implements IInterceptor {

    private Context context;

    /**
     * 处理的路由地址
     */
    public abstract String[] requestUriInfo();

    public abstract String getModuleName();

    protected boolean needUser() {
        return false;
    }

    protected boolean needBook() {
        return false;
    }

    protected boolean needPermissions() {
        return false;
    }

    /**
     * 是否处理requestUriInfo的全部地址（否则只处理第一个）
     */
    protected boolean needMoreUri() {
        return false;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String[] uris = requestUriInfo();
        // Example: with needMoreUri false and routes {"/a/x", "/a/y"}, only "/a/x" is checked and
        // "/a/y" continues untouched. An empty array lets every path through.
        boolean handled = uris.length > 0 && (needMoreUri()
                ? Arrays.asList(uris).contains(postcard.getPath())
                : uris[0].equals(postcard.getPath()));
        if (handled && onInterruptUri(context, postcard.getPath())) {
            // onInterrupt ends this routing with the exception, while onContinue hands the
            // postcard on unchanged.
            callback.onInterrupt(new IllegalStateException("interrupted: " + postcard.getPath()));
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * 拦截目标地址；返回true为已拦截（已转去登录、选书等）
     */
    protected boolean onInterruptUri(Context context, String targetUri) {
        final VisualingCoreModuleAction action = iAppAction();
        // A null user and an empty user id both count as signed out. iUser() asks the extra
        // service anew on each call.
        if (needUser() && (iUser() == null || isEmpty(iUser().getUserID()))) {
            if (action != null) {
                runOnMainUi(new Runnable() {
                    @Override
                    public void run() {
                        action.goToUserLogin(getModuleName());
                    }
                });
            }
            return true;
        }
        if (needBook() && VisualingCoreExtraService.of(getModuleName()).iDigitalBooks() == null) {
            if (action != null) {
                runOnMainUi(new Runnable() {
                    @Override
                    public void run() {
                        action.goToSelectDigitalBooks(getModuleName());
                    }
                });
            }
            return true;
        }
        // Permissions are checked only when the subclass asks and a controller exists; without a
        // controller the route continues.
        return needPermissions() && action != null && !action.hasPermissionsAccessTargetUri(targetUri);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public VisualingCoreUser iUser() {
        return VisualingCoreExtraService.of(getModuleName()).iUser();
    }

    public VisualingCoreModuleAction iAppAction() {
        return VisualingCoreExtraService.of(getModuleName()).iAppAction();
    }

    /**
     * 在主线程执行（拦截器运行在后台线程）
     */
    public void runOnMainUi(Runnable runnable) {
        // The post returns at once, so process answers its callback without waiting for the login
        // or book screen to open.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
