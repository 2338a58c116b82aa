package com.visualing.kinsun.ui.core.service;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.visualing.kinsun.core.VisualingCoreDigitalBook;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.VisualingCoreShare;
import com.visualing.kinsun.core.VisualingCoreShareService;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.core.VisualingCoreUser;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.sharesdk.onekeyshare.third.ShareDefaultDialog;
import cn.sharesdk.onekeyshare.third.method.ShareMethodService;

/**
 * The services of one module (its storage, its resources and addresses) and the app-wide ones
 * (user, book, module action, routing) that every page, action and module service reaches.
 */
public class VisualingCoreModuleService {

    /** request code of pages opened for a result through {@link #aRouter(VisualingCoreOnRouter, VisualingCoreOnResult)} */
    public static final int ROUTER_REQUEST_CODE = 0x5a5a;
    /** extra of the result intent that carries the result text */
    public static final String ROUTER_RESULT = "aRouterResult";

    private final String moduleName;
    private VisualingCoreStorage storage;
    private VisualingCoreResource resource;

    public VisualingCoreModuleService(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public VisualingCoreStorageSpace iStorage() {
        if (storage == null) {
            storage = new VisualingCoreStorage(moduleName);
        }
        return storage;
    }

    public VisualingCoreResource iResource() {
        if (resource == null) {
            resource = new VisualingCoreResource(moduleName);
        }
        return resource;
    }

    public VisualingCoreUser iUser() {
        return VisualingCoreModuleManager.getModuleManager().getCoreUser();
    }

    public VisualingCoreDigitalBook iDigitalBooks() {
        return VisualingCoreModuleManager.getModuleManager().getDigitalBook();
    }

    public VisualingCoreModuleAction iAppAction() {
        return VisualingCoreModuleManager.getModuleManager().getCoreAction();
    }

    public HelperUtil iThirdParty() {
        return VisualingCoreModuleManager.getModuleManager().getThirdParty();
    }

    /**
     * 应用级服务
     */
    public VisualingCoreModuleService moduleService() {
        return VisualingCoreModuleManager.getModuleManager().getAppService();
    }

    public void initModuleIpAddress(String url) {
        iResource().regeditModuleIpAddress(moduleName, url);
    }

    public String getModuleIpAddress() {
        return iResource().getModuleIpAddress();
    }

    public Activity currentActivity() {
        return VisualingCoreApplication.getInstance().currentActivity();
    }

    public String getAppId() {
        return VisualingCoreApplication.getInstance().getAppId();
    }

    public String getAppName() {
        return VisualingCoreApplication.getInstance().getAppName();
    }

    public String getWxAppId() {
        return VisualingCoreApplication.getInstance().getWxAppId();
    }

    /**
     * 应用的存储目录
     */
    public File getAppDir() {
        return VisualingCoreStorage.appDir();
    }

    /**
     * 缓存大小（MB，两位小数）：应用目录下各模块的文件与应用的缓存目录
     */
    public double getAppCahceSize() {
        long bytes = sizeOf(getAppDir()) + sizeOf(VisualingCoreApplication.getInstance().getCacheDir());
        return Math.round(bytes * 100.0 / (1024 * 1024)) / 100.0;
    }

    /**
     * 清除缓存：应用目录下除保留模块以外的模块目录，和应用的缓存目录
     */
    public void clearAppCacheData(List<String> keepModules) {
        File[] modules = getAppDir().listFiles();
        if (modules != null) {
            for (File module : modules) {
                if (keepModules == null || !keepModules.contains(module.getName())) {
                    iStorage().deleteFileOrDir(module);
                }
            }
        }
        File[] cached = VisualingCoreApplication.getInstance().getCacheDir().listFiles();
        if (cached != null) {
            for (File file : cached) {
                iStorage().deleteFileOrDir(file);
            }
        }
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * 分享：在页面自己的分享对话框里选平台
     */
    public void aShare(VisualingCoreShareService dialog, List<VisualingCoreShare> platforms,
                       String title, String content, String url, String imgUrl) {
        dialog.showShare(platforms, title, content, url, imgUrl);
    }

    /**
     * 分享：在默认分享对话框里选平台
     */
    public void aShare(String title, String content, String url, String imgUrl) {
        Activity activity = currentActivity();
        if (activity != null) {
            aShare(new ShareDefaultDialog(activity), ShareMethodService.initListShareEntity(activity),
                    title, content, url, imgUrl);
        }
    }

    /**
     * 分享：在默认分享对话框里从给定平台（ShareSDK平台名，空则全部）中选
     */
    public void aShare(String[] platforms, String title, String content, String url, String imgUrl) {
        Activity activity = currentActivity();
        if (activity != null) {
            aShare(new ShareDefaultDialog(activity), ShareMethodService.initListShareEntity(activity, platforms),
                    title, content, url, imgUrl);
        }
    }

    /**
     * 服务器时间的显示形式："/Date(毫秒)/" 显示为 yyyy-MM-dd HH:mm，其他原样，null 为空串
     */
    public String getShowTime(String time) {
        if (time == null) {
            return "";
        }
        Matcher date = Pattern.compile("/Date\\((-?\\d+)[^)]*\\)/").matcher(time);
        if (date.matches()) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(date.group(1))));
        }
        return time;
    }

    /**
     * null、空串、空集合都视为空
     */
    public boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        } else if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        } else if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        } else if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return false;
    }

    public void aRouter(VisualingCoreOnRouter router) {
        aRouter(router, null, null);
    }

    public void aRouter(VisualingCoreOnRouter router, VisualingCoreOnResult onResult) {
        aRouter(router, null, onResult);
    }

    public void aRouter(VisualingCoreOnRouter router, SimpleNavigationCallback callback) {
        aRouter(router, callback, null);
    }

    /**
     * 路由到目标页；带onResult时以startActivityForResult打开，目标页aRouterResultOk后回调
     */
    public void aRouter(VisualingCoreOnRouter router, SimpleNavigationCallback callback, VisualingCoreOnResult onResult) {
        Postcard postcard = router.onRouter();
        if (postcard == null) {
            return;
        }
        Activity activity = currentActivity();
        NavigationCallback navigationCallback = callback != null ? callback : new SimpleNavigationCallback();
        if (onResult != null && activity != null) {
            VisualingCoreModuleManager.getModuleManager().regeditRouterResult(activity, onResult);
            postcard.navigation(activity, ROUTER_REQUEST_CODE, navigationCallback);
        } else if (activity != null) {
            postcard.navigation(activity, navigationCallback);
        } else {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(VisualingCoreApplication.getInstance(), navigationCallback);
        }
    }

    /**
     * 路由到登录页
     */
    public void aRouteLogin() {
        if (iAppAction() != null) {
            iAppAction().goToUserLogin(moduleName);
        }
    }
}
