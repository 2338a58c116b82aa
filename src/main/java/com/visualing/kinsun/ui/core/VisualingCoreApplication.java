/*
 * Application base: onCreate stores the singleton, registers a lifecycle tracker, initialises
 * ARouter, Fresco and FileDownloader, then calls onAfterCreate for the app's module registration.
 * The tracker keeps a weak reference to the top activity and a list of live activities that exit
 * code can finish one by one.
 */
package com.visualing.kinsun.ui.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.filedownloader.FileDownloader;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The application base: sets up routing, images and downloads, keeps the activity on top,
 * then lets the app register its modules in {@link #onAfterCreate()}.
 */
public abstract class VisualingCoreApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static VisualingCoreApplication instance;
    /**
     * Weak so that this reference alone does not keep a finished page alive.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Holds strong references; each activity is removed in onActivityDestroyed.
     */
    private final List<Activity> exitList = new ArrayList<>();

    public static VisualingCoreApplication getInstance() {
        return instance;
    }

    public abstract String getAppName();

    public abstract String getAppId();

    public abstract String getWxAppId();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before the libraries start, so every activity created later is tracked.
        registerActivityLifecycleCallbacks(new TopActivityTracker());
        ARouter.init(this);
        Fresco.initialize(this);
        FileDownloader.setup(this);
        onAfterCreate();
    }

    /**
     * 框架初始化之后：应用在这里注册各模块
     */
    protected void onAfterCreate() {
    }

    public VisualingCoreModuleManager getCoreModuleManager() {
        return VisualingCoreModuleManager.getModuleManager();
    }

    /**
     * 当前最上层的界面，没有时为null
     */
    public Activity currentActivity() {
        return currentActivity.get();
    }

    /**
     * 所有尚未销毁的界面（退出时逐个关闭）
     */
    public List<Activity> getExitList() {
        // A copy, so callers can finish activities while iterating without the tracker changing
        // the list under them.
        return new ArrayList<>(exitList);
    }

    private class TopActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
            exitList.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            exitList.remove(activity);
            // Cleared only if the destroyed page is the tracked one: with A under B, destroying B
            // leaves null until A resumes and becomes current again.
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }
}
