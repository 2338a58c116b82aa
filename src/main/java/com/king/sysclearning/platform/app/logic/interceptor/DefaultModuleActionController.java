/*
 * Acts for the modules when they need a shared action: login, book selection, payment, role
 * selection and joining a class, each routed through AppModuleService.aRouter. It also keeps
 * per-user course permissions. saveUserPermissions and loadUserPermissions write them to shared
 * preferences as JSON, under keys built by getUserCourseKey. hasPermissionsAccess reads them back
 * and remembers granted keys in the static combos map, so later checks skip the preference read.
 */
package com.king.sysclearning.platform.app.logic.interceptor;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.platform.app.entity.AppPermissionsEntity;
import com.king.sysclearning.platform.app.logic.AppModuleService;
import com.king.sysclearning.platform.app.net.AppActionDo;
import com.king.sysclearning.platform.app.support.AppBaseController;
import com.visualing.kinsun.core.VisualingCoreOnAction;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.AccessPermissionEntity;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 模块之间交互的 默认代理模式 处理 模块之间交互信息
 */
public class DefaultModuleActionController extends AppBaseController {

    /**
     * 跳转 登录
     *
     * @param from     来源 model
     * @param callback
     * @param onResult
     */
    @Override
    public void goToUserLogin(final String from, SimpleNavigationCallback callback, VisualingCoreOnResult onResult) {
        // The login path is built from the app name. For example, an app name "x" gives
        // "/x/AppLoginPhone".
        final String loginUrl="/" + AppModuleService.getInstance().moduleService().getAppName() + "/AppLoginPhone";
        AppModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                return  ARouter.getInstance().build(loginUrl);
            }
        },callback, onResult);
    }

    /**
     * 跳转 选择 课本
     *
     * @param from
     * @param callback
     * @param onResult
     */
    @Override
    public void goToSelectDigitalBooks(String from, SimpleNavigationCallback callback, VisualingCoreOnResult onResult) {
        AppModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                // Opens course selection with fixed classify extras, whatever module the request
                // came from.
                return ARouter.getInstance().build("/course/CourseMainActivity")
                        .withString("mClassifyID", "3")
                        .withString("mClassifyName", "英语");
            }
        }, callback, onResult);
    }

    /**
     * 跳转购买应用程序
     *  @param from              来源 model
     * @param callback
     * @param onResult
     * @param moduleInfo        pay 模块信息
     */
    @Override
    public void goToAppPay(final String from, SimpleNavigationCallback callback, VisualingCoreOnResult onResult, final String... moduleInfo) {
        // Checks run in order: a missing user or empty user ID goes to login, and a missing book
        // goes to book selection. Only when both are present does it open payment. The redirects
        // use the one-argument overloads, so callback and onResult are not passed on.
        if (AppModuleService.getInstance().iUser() == null
                || AppModuleService.getInstance().moduleService().isEmpty(AppModuleService.getInstance().iUser().getUserID())) {
            goToUserLogin(from);
        } else if (AppModuleService.getInstance().iDigitalBooks() == null) {
            goToSelectDigitalBooks(from);
        } else {
            // Only null is caught here. The non-YouXueEnglish branch reads moduleInfo[0] and
            // moduleInfo[1], so callers must pass at least a module ID and a pay module name.
            if (moduleInfo == null) {
                ToastUtil.ToastString(AppModuleService.getInstance().moduleService().currentActivity(), "未携带模块信息！");
                return;
            }
            AppModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    // When the caller is "YouXueEnglish", the pay page opens with allowActivation
                    // set and no module extras, and moduleInfo is not read.
                    if(from!=null&&"YouXueEnglish".equals(from)){
                        return ARouter.getInstance().build("/oldpay/OldpayMainActivity")
                                .withBoolean("allowActivation",true);
                    }
                    return ARouter.getInstance().build("/oldpay/OldpayMainActivity")
                            .withString("ModuleId", moduleInfo[0])
                            .withString("PayModuleName", moduleInfo[1]);
                }
            }, callback, onResult);
        }
    }

    /**
     * 是否有权限 访问目标地址
     *
     * @param arouteUri
     */
    @Override
    public boolean hasPermissionsAccessTargetUri(String arouteUri) {
        // Grants every target URI unconditionally.
        return true;
    }

    /**
     * 跳转选择角色
     */
    public void goToSelectRole() {
        AppModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                // Opens the person info page with a fixed intType extra. It is routed without
                // callback or result listener.
                return ARouter.getInstance()
                        .build("/person/PersonInfo").withInt("intType",10081);
            }
        });
    }

    /**
     * 跳转加入班级
     */
    public void goToJoinClass() {
        AppModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                return ARouter.getInstance()
                        .build("/person/PersonGradeStudentJoinClassActivity");
            }
        });
    }

    /**
     * 获取某一个班级 课本 某一模块权限信息
     *
     * @param accessDesc
     * @return
     */
    @Override
    public boolean hasPermissionsAccess(Object accessDesc) {
        // Starts from true. The result turns false when there is no user or user ID, or when no
        // candidate module is granted.
        boolean hasAccess = true;
        final AppModuleService service = AppModuleService.getInstance();
        if (service.iUser() == null || service.moduleService().isEmpty(service.iUser().getUserID())) {
            hasAccess = false;
        } else {
            // accessDesc must be an AccessPermissionEntity, or this cast throws
            // ClassCastException.
            AccessPermissionEntity accessPermissionEntity = (AccessPermissionEntity) accessDesc;
            if (TextUtils.isEmpty(accessPermissionEntity.getModuleID())) {
                // With no module ID, each listed module ID is written into the caller's entity in
                // turn and checked. The entity is left holding the last one, "100".
                String[] moduleIDs={"1","100"};//1 齐步走 100 舞动英语
                int accessNum=0;
                for(int i=0;i<moduleIDs.length;i++) {
                    accessPermissionEntity.setModuleID(moduleIDs[i]);
                    if(accessModuleAccessDesc(accessPermissionEntity)){
                        accessNum++;
                    }
                }
                // One granted module is enough. For example, if only "100" is granted, accessNum
                // is 1 and access stays true.
                if(accessNum<=0){
                    hasAccess = false;
                }
            } else {
                hasAccess = accessModuleAccessDesc(accessPermissionEntity);
            }
        }
        return hasAccess;
    }

    /**
     * The combination ID is rejected when it is empty, exactly "_", or contains "null". Otherwise
     * the in-memory cache is checked first, and then the stored preference JSON.
     */
    private boolean accessModuleAccessDesc(AccessPermissionEntity accessDesc) {
        boolean hasAccess = false;
        String combinationId = accessDesc.getCombinationId();
        if (!TextUtils.isEmpty(combinationId)
                && !"_".equals(combinationId)
                && !combinationId.contains("null")) {
            final AppModuleService service = AppModuleService.getInstance();
            if (service.iUser() != null) {
                String userPermissionsKey = getUserCourseKey(service.iUser().getUserID(), combinationId);
                if (combos.containsKey(userPermissionsKey)) {//内存读取
                    hasAccess = true;
                } else {//文件读取
                    String msg = service.iStorage().sharePreGet(userPermissionsKey);
                    if (!service.moduleService().isEmpty(msg)) {
                        AppPermissionsEntity appPermissionsEntity = new Gson().fromJson(msg, AppPermissionsEntity.class);
                        long time = System.currentTimeMillis();
                        // A 10-digit end date is treated as seconds, so the current milliseconds
                        // are divided by 1000. Any other length is compared as milliseconds; for
                        // example, an end date of 123 has 3 digits and is already past.
                        if (("" + appPermissionsEntity.getEndDate()).length() == 10) {
                            time = time / 1000;
                        }
                        // Grants only for a positive end date still in the future. Only grants are
                        // cached, so expired or missing entries are re-read from preferences on
                        // every call.
                        if (appPermissionsEntity.getEndDate() > 0) {
                            if (appPermissionsEntity.getEndDate() - time > 0) {
                                hasAccess = true;
                                combos.put(userPermissionsKey, true);//内存
                            }
                        }
                    }
                }
            }
        }
        return hasAccess;
    }

    /**
     * 保存 用户权限信息
     *
     * @param from
     * @param listUserPermission
     */
    @Override
    public void saveUserPermissions(String from, List<Object> listUserPermission, VisualingCoreOnAction onResult) {
        // Reports "no user info" on failure when there is no logged-in user. A null list fails
        // with "permission info empty".
        AppModuleService service = AppModuleService.getInstance();
        if (service.iUser() == null
                || service.moduleService().isEmpty(service.iUser().getUserID())) {
            if (null != onResult) {
                onResult.onFailed("没有用户信息");
            }
        } else {
            if (null == listUserPermission) {
                if (null != onResult) {
                    onResult.onFailed("权限信息为空");
                }
                return;
            }
            Gson gson = new Gson();
            // Items that are not AccessPermissionEntity are skipped silently. Each saved entry
            // overwrites the stored one whatever its end date, unlike loadUserPermissions.
            for (Object next : listUserPermission) {
                if (next instanceof AccessPermissionEntity) {
                    AppPermissionsEntity appPermissionsEntity = newOneAppPermissionsEntity((AccessPermissionEntity) next);
                    // Uses the same key format that accessModuleAccessDesc reads, so saved entries
                    // become visible to hasPermissionsAccess.
                    String userPermissionsKey = getUserCourseKey(service.iUser().getUserID(), appPermissionsEntity.getCombinationId());
                    service.iStorage().sharePreSave(userPermissionsKey, gson.toJson(appPermissionsEntity));
                }
            }
            if (null != onResult) {
                // Success is reported with an empty JSON object rather than the saved data.
                onResult.onResult("{}");
            }
        }
    }

    /**
     * The key joins the user ID, the combination ID and a fixed suffix with underscores. For
     * example, user "42" and combination "abc" give "42_abc_DefaultUserPermissions".
     */
    private String getUserCourseKey(String UserId, String CombinationId) {
        return UserId + "_" + CombinationId + "_" + DefaultUserPermissions;
    }

    private final static String DefaultUserPermissions = "DefaultUserPermissions";

    /**
     * Copies the course, module, end date, months and user fields from the access entity. The
     * combination ID used for the key is taken from the result afterwards.
     */
    private AppPermissionsEntity newOneAppPermissionsEntity(AccessPermissionEntity next) {
        AppPermissionsEntity appPermissionsEntity = new AppPermissionsEntity();
        appPermissionsEntity.setCourseID(next.CourseID);
        appPermissionsEntity.setModuleID(next.ModuleID);
        appPermissionsEntity.setEndDate(next.EndDate);
        appPermissionsEntity.setMonths(next.Months);
        appPermissionsEntity.setUserID(next.UserID);
        return appPermissionsEntity;
    }

    /**
     * Shared by every instance. It only ever holds true values, keyed like getUserCourseKey, and
     * records grants that were already checked for expiry.
     */
    private static final HashMap<String, Boolean> combos = new HashMap<>();

    /**
     * 下载用户权限信息
     *
     * @param from
     * @param showDialog 是否需要提示
     * @param onResult
     */
    @Override
    public void loadUserPermissions(String from, boolean showDialog, final VisualingCoreOnAction onResult) {
        // onResult is called without a null check on both paths, so callers must always pass one.
        final AppModuleService service = AppModuleService.getInstance();
        if (service.iUser() == null
                || service.moduleService().isEmpty(service.iUser().getUserID())) {
            onResult.onFailed("没有用户信息");
        } else {
            AppActionDo appActionDo = new AppActionDo();
            appActionDo.setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                    Gson gson = new Gson();
                    // The response must be a JSON array of permission entities.
                    ArrayList<AppPermissionsEntity> entities = gson.fromJson(msg, new TypeToken<ArrayList<AppPermissionsEntity>>() {
                    }.getType());
                    for (AppPermissionsEntity next : entities) {
                        String userPermissionsKey = getUserCourseKey(service.iUser().getUserID(), next.getCombinationId());
                        String oldPermissions = service.iStorage().sharePreGet(userPermissionsKey);
                        if (!service.moduleService().isEmpty(oldPermissions)) {
                            AppPermissionsEntity oldPermissionsEntity = gson.fromJson(oldPermissions, AppPermissionsEntity.class);
                            // A stored entry is replaced only by a later end date. For example,
                            // stored 100 and received 200 overwrites it, while received 50 keeps
                            // the stored entry. The combos cache is not touched.
                            if (next.getEndDate() > oldPermissionsEntity.getEndDate()) {
                                service.iStorage().sharePreSave(userPermissionsKey, recevier.getGson().toJson(next));
                            }
                        } else {
                            service.iStorage().sharePreSave(userPermissionsKey, recevier.getGson().toJson(next));
                        }
                    }
                    // The raw response text is passed on, not the merged result.
                    onResult.onResult(msg);
                }

                @Override
                public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                    onResult.onFailed(msg);
                }
            });
            // The request runs asynchronously, and the outcome arrives only through the listener
            // set above.
            appActionDo.doQueryUserCombo();
        }
    }

}
