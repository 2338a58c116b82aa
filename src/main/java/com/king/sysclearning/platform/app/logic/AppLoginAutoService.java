/*
 * Logs a user in by one of three request shapes, chosen by the constructor used: account and
 * password (type 0), phone and message code (type 1), or openId with phone and message code (type
 * 2). doAutoLogin checks the fields for that type, may show a loading dialog, and builds a JSON
 * body with device details. It posts the body only after the IP lookup finishes. On a parsed user
 * reply, the shared PersonUserEntity is cleared and refilled, permissions are loaded, and then the
 * current book is either uploaded or the recent book is fetched. Each path ends in
 * gotoSuccessResponse or doError, which close the dialog and notify the optional listener.
 */
package com.king.sysclearning.platform.app.logic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonObject;
import com.king.sysclearning.platform.app.AppPlatformApplication;
import com.king.sysclearning.platform.app.entity.AppUserNetEntity;
import com.king.sysclearning.platform.app.entity.AppUserRecentBookEntity;
import com.king.sysclearning.platform.app.net.AppActionDo;
import com.king.sysclearning.platform.app.ui.AppLoginActivity;
import com.king.sysclearning.platform.app.ui.AppLoginPhoneActivity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.visualing.kinsun.core.VisualingCoreDigitalBook;
import com.visualing.kinsun.core.VisualingCoreOnAction;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.loading.LoadingInterface;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.util.MachineManager;

public class AppLoginAutoService {

    public static final int REQUEST_POST_SUCCESS = 1048577;

    private static final String TAG = "AppLoginAutoService";

    Context context;
    /**
     * Used only by account login (type 0); they are also saved to the user on success.
     */
    String et_username;
    String et_psw;

    /**
     * Receives the single final outcome; may be null, and every report checks for that.
     */
    NetSuccessFailedListener listener;

    /**
     * Also decides whether hideShowDialog dismisses, so the dialog is only closed if it was
     * requested.
     */
    boolean shouldShowDialog = false;
    LoadingInterface dialogLoading = new DefaultDialogLoading();

    AppModuleService mModuleService;
    /**
     * Taken once at construction and refilled field by field after a successful login reply.
     */
    PersonUserEntity mCoreUser;

    Handler handler;

    /**
     * Endpoint path fixed by the constructor; used for the request and reported as the url in
     * doError.
     */
    String url;
    //0，账号登录；1，手机号登录；2，华为openid登录
    int loginType;

    //手机登录信息#start
    String Phone;
    /**
     * Used by both phone login (type 1) and openId login (type 2).
     */
    String MessageCode;
    //手机登录信息#end

    //华为openid登录信息#start
    String openId;
    /**
     * Sent only by openId login; the openId constructor stores blank values as empty strings.
     */
    String displayName;
    String photoUrl;
    //华为openid登录信息#end

    public AppLoginAutoService(Context context, String Phone,String MessageCode,String openId,String displayName,String photoUrl) {
        // Sets up openId login (type 2), which still needs the phone and message code.
        this.context =  context;
        this.Phone = Phone;
        this.MessageCode = MessageCode;
        this.openId      = openId;
        this.displayName = displayName;
        this.photoUrl    = photoUrl;
        this.url = "/api/HMSAccount/HwOpenIdLogin";
        this.loginType = 2;
        mModuleService = AppModuleService.getInstance();
        mCoreUser = mModuleService.iUser();
        // Any value that isEmpty reports as empty is stored as an empty string, so the body
        // carries a string for these keys.
        if (mModuleService.moduleService().isEmpty(displayName)) {
            this.displayName = "";
        }
        if (mModuleService.moduleService().isEmpty(photoUrl)) {
            this.photoUrl = "";
        }
    }

    public AppLoginAutoService(Context context,String Phone,String MessageCode) {
        // Sets up phone login (type 1); note the Context comes first here but last in the account
        // overload.
        this.context =  context;
        this.Phone = Phone;
        this.MessageCode = MessageCode;
        this.url = "/api/ClassInfo/MobilePhone";
        this.loginType = 1;
        mModuleService = AppModuleService.getInstance();
        mCoreUser = mModuleService.iUser();
    }

    public AppLoginAutoService(String et_username, String et_psw, Context context) {
        // Sets up account login (type 0); the argument order (strings, then Context) is what tells
        // it apart from the phone overload.
        this.context =  context;
        this.et_username = et_username;
        this.et_psw = et_psw;
        this.url = "/api/Account/AppLogin";
        this.loginType = 0;
        mModuleService = AppModuleService.getInstance();
        mCoreUser = mModuleService.iUser();
    }

    /**
     * Fluent setter; it only matters if called before doAutoLogin, which reads the flag.
     */
    public AppLoginAutoService setShouldShowDialog(boolean shouldShowDialog) {
        this.shouldShowDialog = shouldShowDialog;
        return this;
    }

    public AppLoginAutoService setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns at once; the result arrives later through the listener, after up to four
     * asynchronous steps (IP lookup, login, permissions, book).
     */
    public void doAutoLogin() {
        // The dialog is only shown for an Activity context; any other Context switches it off for
        // the whole login.
        if (!(context instanceof Activity)) {
            shouldShowDialog = false;
        }

        /* 校验登录参数 */
        if (loginType == 0) {
            // Rejects null, empty and the literal text "null". A rejected login reports through
            // doError without any network call.
            if(et_username == null || et_psw == null || "".equals(et_username) || "".equals(et_psw)
                    || "null".equals(et_username) || "null".equals(et_psw)) {
                this.doError("账号和密码不正确");
                return;
            }
        } else if (loginType == 1) {
            if(Phone == null || MessageCode == null || "".equals(Phone) || "".equals(MessageCode)
                    || "null".equals(Phone) || "null".equals(MessageCode)) {
                this.doError("手机号和验证码不正确");
                return;
            }
        } else if (loginType == 2) {
            // Unlike the other types, the literal text "null" is not rejected here.
            if (openId == null || "".equals(openId)
                    || Phone == null || MessageCode == null || "".equals(Phone) || "".equals(MessageCode)) {
                this.doError("华为OpenId，手机号和验证码不正确");
                return;
            }
        } else {
            // Guards against a loginType other than 0, 1 or 2.
            this.doError("登录类型不正确");
            return;
        }

        if (shouldShowDialog) {
            dialogLoading.showDialog(context, "正在登陆，请稍后...");
        }

        // Final because the IP callback captures it and adds the last field before sending.
        final JsonObject data = new JsonObject();
        if (loginType == 0) {
            data.addProperty("UserName", this.et_username);
            data.addProperty("PassWord", this.et_psw);
        } else if (loginType == 1) {
            data.addProperty("Phone", this.Phone);
            data.addProperty("MessageCode", this.MessageCode);
            // AppId is sent for types 1 and 2 but not for account login.
            data.addProperty("AppId", AppModuleService.getInstance().moduleService().getAppId());
        } else if (loginType == 2) {
            data.addProperty("Phone", this.Phone);
            data.addProperty("MessageCode", this.MessageCode);
            data.addProperty("openId", this.openId);
            data.addProperty("displayName", this.displayName);
            data.addProperty("photoUrl", this.photoUrl);
            data.addProperty("AppId", AppModuleService.getInstance().moduleService().getAppId());
        }

        //添加账号上传的参数
        data.addProperty("MachineCode", "1234455");
        data.addProperty("MachineModel", "Android");
        data.addProperty("IsEnableOss", 1);

        //获取设备及IP信息
        MachineManager machineManager = new MachineManager(context);
        data.addProperty("EquipmentID", machineManager.getDeviceId());
        data.addProperty("DeviceType", machineManager.getModel());
        // doLoginRequest runs from inside this callback, so the post waits for the lookup. On
        // failure IPAddress is sent as an empty string rather than left out.
        machineManager.setGetIpCallback(new MachineManager.GetIpCallback() {
            @Override
            public void onSuccess(String ip) {
                data.addProperty("IPAddress", ip);
                doLoginRequest(data);
            }

            @Override
            public void onFailed() {
                data.addProperty("IPAddress", "");
                doLoginRequest(data);
            }
        }).getIp();
    }

    /**
     * Posts the body to url without the request's own dialog. A parsed reply is copied into
     * mCoreUser before the permission step, while a network failure is passed straight to the
     * listener.
     */
    private void doLoginRequest(final JsonObject data) {
        new AppActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                try {
                    // A parse exception and a null entity both end in the same doError message.
                    AppUserNetEntity userInfor = (AppUserNetEntity)recevier.fromType(msg);
                    if (userInfor != null) {
                        // Clearing first keeps fields from an earlier user that this reply does
                        // not set from surviving.
                        clearUserInfo();//清除所有的用户信息
                        mCoreUser.setClassCode(userInfor.getClassNum());
                        mCoreUser.setSchoolID(userInfor.getSchoolID());
                        // Type 0 stores the account, recent account and password. Type 1 stores
                        // the phone as account and recent account. Type 2 stores the phone as
                        // account and bound phone plus the openId, but leaves the recent account
                        // unset.
                        if (loginType == 0) {
                            mCoreUser.setAccount(et_username);
                            mCoreUser.setRecentLoginAcctount(et_username);//记住我时保存登录的账号
                            mCoreUser.setPassword(et_psw);
                        } else if (loginType == 1) {
                            mCoreUser.setAccount(Phone);
                            mCoreUser.setRecentLoginAcctount(Phone);//记住我时保存登录的账号
                        } else if (loginType == 2) {
                            mCoreUser.setAccount(Phone);
                            mCoreUser.setHwOpenId(openId);
                            mCoreUser.setHwBoundPhone(Phone);
                        }
                        // These fields are copied for every login type.
                        mCoreUser.setUserID(userInfor.getUserID());
                        mCoreUser.setTelePhone(userInfor.getTelePhone());
                        mCoreUser.setTrueName(userInfor.getTrueName());
                        mCoreUser.setUserImage(userInfor.getUserImage());
                        mCoreUser.setUserNum(userInfor.getUserNum());
                        mCoreUser.setUserType(userInfor.getUserType());
                        mCoreUser.setToken(userInfor.getToken());
                        mCoreUser.setNeedImproveSource(userInfor.getNeedImproveSource());
                        //加载用户权限等附加信息
                        initUserExtraInfo(recevier, url, msg);
                    } else {
                        doError("用户信息数据解析异常");
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    doError("用户信息数据解析异常");
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                // Unlike doError, this forwards the server's receiver, url and message unchanged.
                hideShowDialog();
                if (listener != null) {
                    listener.onFailed(recevier, url, msg);
                }
            }
        }).doAppLogin(url, data,false);
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo() {
        PersonModuleService.getInstance().clearPersonInfo();
    }

    /**
     * The login reply's receiver, url and message are carried through every later step, so the
     * listener gets the login response rather than the permission or book response.
     */
    private void initUserExtraInfo(final AbstractNetRecevier recevier, final String url, final String msg) {
        AppModuleService moduleService = AppModuleService.getInstance();
        moduleService.iAppAction().loadUserPermissions("app", false, new VisualingCoreOnAction() {
            @Override
            public void onFailed(String result) {
                // Wipes the user just filled in, so a failed permission load counts as a failed
                // login.
                clearUserInfo();//清除所有的用户信息
                doError("用户信息数据获取异常");
                hideShowDialog();
            }

            @Override
            public void onResult(String result) {
                initCurrentBookInfo(recevier, url, msg);
            }
        });
    }

    /**
     * When a digital book is currently set, it is uploaded as the user's selected course;
     * otherwise the user's recent book is fetched from the server.
     */
    private void initCurrentBookInfo(AbstractNetRecevier recevier, String url, String msg) {
        VisualingCoreDigitalBook book = AppModuleService.getInstance().iDigitalBooks();
        if (book == null) {
            // Passes the url field, which is the login endpoint, rather than the parameter.
            doGetRecentUserBookInfo(recevier, this.url, msg);
        } else {
            doUploadRecentUserBookInfo(recevier, this.url, msg);
        }
    }

    /**
     * The upload's own result is ignored: success and failure both go on to report a successful
     * login.
     */
    private void doUploadRecentUserBookInfo(final AbstractNetRecevier loginRecevier, final String loginUrl, final String loginMsg) {
        VisualingCoreDigitalBook book = AppModuleService.getInstance().iDigitalBooks();
        new AppActionDo().setListener(new NetSuccessFailedListener() {

            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                gotoSuccessResponse(loginRecevier, loginUrl, loginMsg);
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                gotoSuccessResponse(loginRecevier, loginUrl, loginMsg);
            }
        }).doUploadUserSelectCourse(book.getDigitalClassifyID(), book.getDigitalBookAppId(), book.getBookID(), false, false);
    }

    /**
     * Course info is updated only when the reply parses with subject, version and course all
     * present. Any other outcome, including an empty reply or a failed request, still reports a
     * successful login.
     */
    private void doGetRecentUserBookInfo(final AbstractNetRecevier loginRecevier, final String loginUrl, final String loginMsg) {
        new AppActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                if(!"".equals(msg) && msg != null) {
                    AppUserRecentBookEntity recentBookEntity = (AppUserRecentBookEntity) recevier.fromType(msg);
                    if (recentBookEntity != null && recentBookEntity.subject != null && recentBookEntity.version != null && recentBookEntity.course != null) {
                        // Stores the recent book's subject (classify ID and name), version and
                        // course as the user's current course.
                        CourseModuleService.getInstance().updateUserCourseInfo(recentBookEntity.subject.ClassifyID, recentBookEntity.subject.ClassifyName,
                                recentBookEntity.version, recentBookEntity.course);
                        gotoSuccessResponse(loginRecevier, loginUrl, loginMsg);
                    } else {
                        gotoSuccessResponse(loginRecevier, loginUrl, loginMsg);
                    }
                } else {
                    //这里返回了空数据
                    gotoSuccessResponse(loginRecevier, loginUrl, loginMsg);
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                gotoSuccessResponse(loginRecevier, loginUrl, loginMsg);
            }
        }).doGetRecentUserBookInfo(false);
    }

    /**
     * Terminal success step: closes the dialog, then hands the original login response to the
     * listener.
     */
    private void gotoSuccessResponse(final AbstractNetRecevier loginRecevier, final String loginUrl, final String loginMsg) {
        hideShowDialog();
        if (listener != null) {
            listener.onSuccess(loginRecevier, loginUrl, loginMsg);
        }
    }

    /**
     * Terminal failure step. It reports a null receiver, the endpoint url and the given message,
     * and can be overridden by subclasses.
     */
    protected void doError(String value) {
        hideShowDialog();
        if (listener != null) {
            listener.onFailed(null, url, value);
        }
    }

    /**
     * Also needs dialogLoading to be non-null, so a cleared loader is skipped.
     */
    private void hideShowDialog() {
        if (shouldShowDialog && dialogLoading != null) {
            dialogLoading.dismissDialog();
        }
    }

    // 退出登录页
    public static void exitLoginPage(){
        try {
            // Finishes each live login screen in the application's exit list. The class match is
            // exact, so subclasses of either screen stay open.
            for (Activity ac : AppPlatformApplication.getInstance().getExitList()){
                if (ac != null && !ac.isFinishing()){
                    if (ac.getClass().equals(AppLoginActivity.class) || ac.getClass().equals(AppLoginPhoneActivity.class)) {
                        ac.finish();
                    }
                }
            }
        }catch (Exception e){
            // Any exception stops the loop and is only printed, so the screens not yet visited
            // stay open.
            e.printStackTrace();
        }
    }
}
