package com.visualing.kinsun.ui.core.service;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.visualing.kinsun.ui.core.VisualingCoreApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * A module's resources looked up by name, and the registry of module server addresses.
 */
public class VisualingCoreResource {

    private static final Map<String, String> addresses = new HashMap<>();

    private final String moduleName;

    public VisualingCoreResource(String moduleName) {
        this.moduleName = moduleName;
    }

    /** the running application: looked up on each use, as the application may be created again */
    private static Context context() {
        return VisualingCoreApplication.getInstance();
    }

    public void regeditModuleIpAddress(String key, String url) {
        synchronized (addresses) {
            addresses.put(key, url);
        }
    }

    public String getModuleIpAddress(String key) {
        synchronized (addresses) {
            return addresses.get(key);
        }
    }

    /**
     * 本模块的服务器地址
     */
    public String getModuleIpAddress() {
        return getModuleIpAddress(moduleName);
    }

    private int identifier(String name, String type) {
        return context().getResources().getIdentifier(name, type, context().getPackageName());
    }

    public int getColorId(String name) {
        return identifier(name, "color");
    }

    public int getColor(String name) {
        return getColorById(getColorId(name));
    }

    public int getColorById(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public int getDrawableId(String name) {
        return identifier(name, "drawable");
    }

    public Drawable getDrawable(String name) {
        return ContextCompat.getDrawable(context(), getDrawableId(name));
    }

    public int getStyleId(String name) {
        return identifier(name, "style");
    }

    /**
     * "asset://path" 为应用资产文件，其他（http等）原样解析
     */
    public Uri getResourceUri(String uri) {
        if (uri.startsWith("asset://") && !uri.startsWith("asset:///")) {
            return Uri.parse("asset:///" + uri.substring("asset://".length()));
        }
        return Uri.parse(uri);
    }
}
