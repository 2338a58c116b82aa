package com.visualing.kinsun.ui.core.service;

import android.app.Activity;

import com.visualing.kinsun.core.VisualingCoreDigitalBook;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.VisualingCoreUser;
import com.visualing.kinsun.core.holder.HelperUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds what all modules share: the registered module services, the current user, the current book,
 * the module action controller, and the routing results that wait for their pages.
 */
public class VisualingCoreModuleManager {

    private static final VisualingCoreModuleManager manager = new VisualingCoreModuleManager();

    private final Map<String, VisualingCoreModuleService> services = new HashMap<>();
    private final Map<Activity, VisualingCoreOnResult> routerResults = new WeakHashMap<>();
    private final VisualingCoreModuleService appService = new VisualingCoreModuleService("core");
    private final HelperUtil thirdParty = new HelperUtil();
    private VisualingCoreModuleAction coreAction;
    private VisualingCoreUser coreUser;
    private VisualingCoreDigitalBook digitalBook;

    public static VisualingCoreModuleManager getModuleManager() {
        return manager;
    }

    public void regeditCoreAction(VisualingCoreModuleAction action) {
        this.coreAction = action;
    }

    public void regeditCoreUser(VisualingCoreUser user) {
        this.coreUser = user;
    }

    public void regeditDigitalBook(VisualingCoreDigitalBook book) {
        this.digitalBook = book;
    }

    public VisualingCoreModuleAction getCoreAction() {
        return coreAction;
    }

    public VisualingCoreUser getCoreUser() {
        return coreUser;
    }

    public VisualingCoreDigitalBook getDigitalBook() {
        return digitalBook;
    }

    public VisualingCoreModuleService getAppService() {
        return appService;
    }

    public HelperUtil getThirdParty() {
        return thirdParty;
    }

    void regeditModuleService(VisualingCoreModuleService service) {
        services.put(service.getModuleName(), service);
    }

    /**
     * 按模块代号查找模块服务，找不到返回null
     */
    public VisualingCoreModuleService findCoreModuleService(String moduleCode) {
        return moduleCode == null ? null : services.get(moduleCode);
    }

    void regeditRouterResult(Activity from, VisualingCoreOnResult onResult) {
        routerResults.put(from, onResult);
    }

    /**
     * 页面收到路由结果时调用：成功则回调等待的onResult
     */
    public void dispatchRouterResult(Activity from, boolean ok, String result) {
        VisualingCoreOnResult onResult = routerResults.remove(from);
        if (onResult != null && ok) {
            onResult.onResult(result);
        }
    }
}
