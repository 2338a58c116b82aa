/*
 * Contract that the application implements and modules call through the registered controller. The
 * one-argument goToUserLogin and goToSelectDigitalBooks forward to the full forms with a null
 * callback and a null result handler. VisualingCoreInterceptor uses those short forms.
 */
package com.visualing.kinsun.ui.core.service;

import com.visualing.kinsun.core.VisualingCoreOnAction;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;

import java.util.List;

/**
 * What modules ask of the application: sign-in, book choice, purchase and permissions.
 * The application registers its controller with {@link VisualingCoreModuleManager#regeditCoreAction}.
 */
public abstract class VisualingCoreModuleAction {

    public abstract boolean hasPermissionsAccess(Object accessDesc);

    public abstract boolean hasPermissionsAccessTargetUri(String arouteUri);

    public abstract void loadUserPermissions(String from, boolean showDialog, VisualingCoreOnAction onResult);

    public abstract void saveUserPermissions(String from, List<Object> listUserPermission, VisualingCoreOnAction onResult);

    public abstract void goToAppPay(String from, SimpleNavigationCallback callback, VisualingCoreOnResult onResult, String... moduleInfo);

    public abstract void goToSelectDigitalBooks(String from, SimpleNavigationCallback callback, VisualingCoreOnResult onResult);

    public abstract void goToUserLogin(String from, SimpleNavigationCallback callback, VisualingCoreOnResult onResult);

    /**
     * The from argument is the calling module's name; VisualingCoreInterceptor passes its
     * getModuleName().
     */
    public void goToUserLogin(String from) {
        goToUserLogin(from, null, null);
    }

    public void goToSelectDigitalBooks(String from) {
        goToSelectDigitalBooks(from, null, null);
    }
}
