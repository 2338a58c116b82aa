/*
 * Supplies the readers module's answers to the framework's permission, payment, activation and
 * login hooks. Both permission checks deny every request. The loading, saving and navigation
 * methods have empty bodies, so no navigation happens and none of the passed callbacks or result
 * listeners is ever invoked. A caller that waits for onResult gets no response from this class.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers.logic;

import com.cs.zalrino.synstudy.english.csfunction.support.CsfunctionBaseController;
import com.visualing.kinsun.core.VisualingCoreOnAction;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;

import java.util.List;

/**
 * [MODULE MAIN CONTROLLER]
 *
 * goToAppPay()                  [跳转至支付模块]
 * goToSelectDigitalBooks()      [选择配套码后激活]
 * goToUserLogin                 [用户登录]
 *
 * loadUserPermissions           [模块与用户角色权限关系选项和验证]
 * hasPermissionsAccess          [验证用户是否拥有某项权限]
 * saveUserPermissions           [保存用户拥有的权限选项]
 */

public class ReadersMainController extends CsfunctionBaseController {

    /**
     * Returns false for any accessDesc, including null, so every permission check in this module
     * reports no access.
     */
    @Override
    public boolean hasPermissionsAccess(Object accessDesc) {
        return false;
    }

    /**
     * Denies every route URI in the same way, whatever arouteUri holds.
     */
    @Override
    public boolean hasPermissionsAccessTargetUri(String arouteUri) {
        return false;
    }

    /**
     * The body is empty, so showDialog has no effect and onResult is never called back.
     */
    @Override
    public void loadUserPermissions(String moduleName, boolean showDialog, VisualingCoreOnAction onResult) {
        //[TODO]加载用户权限身份信息
    }

    @Override
    public void saveUserPermissions(String moduleName, List<Object> permissions, VisualingCoreOnAction onResult) {
        //[TODO]保存用户权限身份信息
    }

    /**
     * The moduleName, callback, onResult and params arguments are all ignored. Calling this leaves
     * the current screen unchanged.
     */
    @Override
    public void goToAppPay(String moduleName, SimpleNavigationCallback callback, VisualingCoreOnResult onResult, String... params) {
        //TODO[跳转到付费购买模块]
    }

    @Override
    public void goToSelectDigitalBooks(String moduleName, SimpleNavigationCallback callback, VisualingCoreOnResult onResult) {
        //TODO[跳转至重新激活用户模块, 选择配套码]
    }

    @Override
    public void goToUserLogin(String moduleName, SimpleNavigationCallback callback, VisualingCoreOnResult onResult) {
        //TODO[跳转至公用用户登录模块]
    }
}
