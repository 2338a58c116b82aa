/*
 * Builds and sends the app module's HTTP requests: version check, login, permission lookup, SMS
 * code sending with an encrypted phone number, password reset, phone checks, subject list, recent
 * book and course selection upload. Every do-method follows one path: it requires the captured
 * activity, builds a TestNetEntity from the module address plus an AppConstant path, fills a
 * JsonObject body, sets the Gson type the reply is parsed into, then runs a TestNetRecevier with
 * this object as its listener. Replies come back through onSuccess or onFailed here and are handed
 * to the listener given to setListener, so that listener must be set before a reply arrives.
 */
package com.king.sysclearning.platform.app.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.platform.app.entity.AppPermissionsEntity;
import com.king.sysclearning.platform.app.entity.AppSubjectEntity;
import com.king.sysclearning.platform.app.entity.AppUserNetEntity;
import com.king.sysclearning.platform.app.entity.AppUserRecentBookEntity;
import com.king.sysclearning.platform.app.logic.AppModuleUtils;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.internal.cliper.DESUtil;
import com.visualing.kinsun.core.network.internal.cliper.EnAndDescryptionUtlis;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

import java.util.ArrayList;

/**
 * Relies on inherited members used unqualified below: moduleService(), iUser(), ModuleIPAddress
 * and the listener field.
 */
public class AppActionDo extends VisualingCoreActionDo {

    /**
     * Read once, when this object is constructed; every request method quietly does nothing if it
     * was null then, and otherwise passes it to each TestNetRecevier as its context.
     */
    protected Activity currentActivity = moduleService().currentActivity();

    @Override
    public String getDefaultModuleAddress() {
        /**
         * 地址以 http:// 开头时直接使用，否则使用模块默认地址
         */
        if ("...".startsWith("http://")){
            return "...";
        }else{
            return ModuleIPAddress;
        }
    }
    /**
     * 获取 应用的版本更新
     * @param showLoading 是否显示loading
     */
    public void doGetNewVersions(boolean showLoading){
        if (currentActivity != null){
            // Built from a label, the full URL (module address plus endpoint path) and the HTTP
            // method.
            TestNetEntity mEntity = new TestNetEntity("获取版本更新", getDefaultModuleAddress() + AppConstant.GetNewVersions, "post");

            JsonObject mObject = new JsonObject();
            mObject.addProperty("AppID", moduleService().getAppId());
            // UserId is sent only when a user is logged in, so an anonymous version check carries
            // just AppID and VersionNumber.
            if (moduleService().iUser() != null){
                mObject.addProperty("UserId", moduleService().iUser().getUserID());
            }
            mObject.addProperty("VersionNumber", AppModuleUtils.getVersion(currentActivity));
            mEntity.setData(mObject);
            // The anonymous TypeToken subclass keeps the generic type at runtime; this reply is
            // treated as a plain String.
            mEntity.setType(new TypeToken<String>() {
            }.getType());

            // setMonitor gets an endpoint-specific JSON path, the loading dialog follows
            // showLoading, and run() starts the request with this object as listener.
            new TestNetRecevier( currentActivity, mEntity){
                // When the server returns no data, this override reports an empty JSON object as a
                // success, so the listener gets onSuccess with "{}" instead of a failure; the list
                // endpoints below pass "[]" to match their ArrayList type.
                @Override
                protected void getDataNothing( String msg) {
                    AppActionDo.this.onSuccess(this, getUrl(), "{}");
                }
            }
                    .setMonitor(false, "app" + "/GetNewVersions.json")
                    .setShowDialog(showLoading)
                    .setLoadingDialog(new DefaultDialogLoading())
                    .setListener(this)
                    .run();
        }
    }

    /**
     * 获取登陆
     * @param methodName
     * @param mObject
     * @param showLoading
     */
    public void doAppLogin(String methodName, JsonObject mObject, boolean showLoading){
        if (currentActivity != null){
            // The caller picks the endpoint (for example AppConstant.AppLogin) and builds the
            // whole body; this method only wraps it and parses the reply as AppUserNetEntity.
            TestNetEntity mEntity = new TestNetEntity("登录", getDefaultModuleAddress() + methodName, "post");

            mEntity.setData(mObject);
            mEntity.setType(new TypeToken<AppUserNetEntity>() {
            }.getType());

            new TestNetRecevier( currentActivity, mEntity){
                @Override
                protected void getDataNothing( String msg) {
                    AppActionDo.this.onSuccess(this, getUrl(), "{}");
                }
            }
                    .setMonitor(false, "app" + "/AppLogin.json")
                    .setShowDialog(showLoading)
                    .setLoadingDialog(new DefaultDialogLoading())
                    .setListener(this)
                    .run();
        }
    }

    /**
     * 查询用户的信息
     */

    public void doQueryUserCombo(){
        // Needs both an activity and a logged-in user with a non-null ID; otherwise no request is
        // made and the listener hears nothing at all.
        if (currentActivity != null && iUser() != null) {
            String userID = iUser().getUserID();
            if (userID != null){
                // Uses the QueryUserComboWithModule path, not QueryUserCombo, as a GET; the reply
                // is parsed as a list of AppPermissionsEntity.
                TestNetEntity mEntity = new TestNetEntity("获取用户权限信息", getDefaultModuleAddress() + AppConstant.QueryUserComboWithModule, "get");

                JsonObject mObject = new JsonObject();
                mObject.addProperty("UserID", userID);

                mEntity.setData(mObject);
                mEntity.setType(new TypeToken<ArrayList<AppPermissionsEntity>>() {
                }.getType());

                // No loading dialog is set and showing is off, so this lookup runs without visible
                // feedback.
                new TestNetRecevier( currentActivity, mEntity){
                    @Override
                    protected void getDataNothing( String msg) {
                        AppActionDo.this.onSuccess(this, getUrl(), "[]");
                    }
                }
                        .setMonitor(false, "pay" + "/QueryUserCombo.json")
                        .setShowDialog(false)
                        .setListener(this)
                        .run();
            }
        }
    }

    /**
     * 注册  发送验证码
     * @param username
     */
    public void doSendShortMessages(String username){
        if (currentActivity != null){
            TestNetEntity mEntity = new TestNetEntity("发送短信验证码", getDefaultModuleAddress() + AppConstant.SendShortMessagesKey, "post");
            JsonObject mObject = new JsonObject();
            //手机号加密传输：用公钥加密的密钥作为Key传给服务器，手机号用该密钥进行DES加密后作为TelePhone传递

            try {
                //1、生成公钥字符串
                EnAndDescryptionUtlis utlis = new EnAndDescryptionUtlis();
                // Key and TelePhone must come from the same utlis instance, because TelePhone is
                // encrypted with that instance's desKey after its keys are generated.
                utlis.generatorPublicAndPrivateKeyString();
                //2、加入Key到json对象
                mObject.addProperty("Key",utlis.getEncryptMessageByPublicKey());
                //3、本地des 先把当前的手机号码加密
                String enTelPhone = DESUtil.getEncryptMessage(username,utlis.desKey);
                //4、再把加密后的手机号码 加入到json对象
                mObject.addProperty("TelePhone",enTelPhone);
            } catch (Exception e) {
                // If any step throws, only the stack trace is printed and the request still goes
                // out with whatever properties were added before the failure, possibly an empty
                // body.
                e.printStackTrace();
            }


            mEntity.setData(mObject);
            mEntity.setType(new TypeToken<String>() {
            }.getType());

            new TestNetRecevier( currentActivity, mEntity){
                @Override
                protected void getDataNothing( String msg) {
                    AppActionDo.this.onSuccess(this, getUrl(), "{}");
                }
            }
                    .setMonitor(false, "app" + "/SendShortMessages.json")
                    .setShowDialog(true)
                    .setLoadingDialog(new DefaultDialogLoading())
                    .setListener(this)
                    .run();
        }
    }
    /**
     * 重置用户密码
     * @param username
     * @param pwd  密码密文
     */
    public void doAppResetPassWord(String username, String pwd){
        if (currentActivity != null){
            //App 重置用户密码
            TestNetEntity mEntity = new TestNetEntity("重置用户密码", getDefaultModuleAddress() + AppConstant.AppResetPassWord, "post");
            JsonObject mObject = new JsonObject();
            // Unlike doSendShortMessages, the phone number is sent as given, without DES
            // encryption; pwd is also passed through unchanged.
            mObject.addProperty("TelePhone", username);
            mObject.addProperty("PassWord", pwd);

            mEntity.setData(mObject);
            mEntity.setType(new TypeToken<String>() {
            }.getType());

            new TestNetRecevier( currentActivity, mEntity){
                @Override
                protected void getDataNothing( String msg) {
                    AppActionDo.this.onSuccess(this, getUrl(), "{}");
                }
            }
                    .setMonitor(false, "app" + "/AppResetPassWord.json")
                    .setShowDialog(true)
                    .setLoadingDialog(new DefaultDialogLoading())
                    .setListener(this)
                    .run();
        }
    }




    /*********************app绑定手机号码****************************/

    /**
     * 判断电话号码是否存在
     * @param TelePhone
     * 需要传递的参数 ：Telephone
     */
    public void doCheckPhone(String TelePhone){
        if (currentActivity != null){
            TestNetEntity mEntity = new TestNetEntity("检查电话号码", getDefaultModuleAddress() + AppConstant.CheckPhone, "post");
            JsonObject mObject = new JsonObject();
            // The reply arrives as a String; interpreting whether the number exists is left to the
            // listener.
            mObject.addProperty("TelePhone", TelePhone);

            mEntity.setData(mObject);
            mEntity.setType(new TypeToken<String>() {
            }.getType());

            new TestNetRecevier( currentActivity, mEntity){
                @Override
                protected void getDataNothing( String msg) {
                    AppActionDo.this.onSuccess(this, getUrl(), "{}");
                }
            }
                    .setMonitor(false, "app" + "/CheckPhone.json")
                    .setShowDialog(true)
                    .setLoadingDialog(new DefaultDialogLoading())
                    .setListener(this)
                    .run();
        }
    }


    /**
     * 接受验证码
     * @param TelePhone 电话号码
     * @param MessageCode 验证码
     */
    public void doDecidePhoneCode(String TelePhone, String MessageCode){
        if (currentActivity != null){
            TestNetEntity mEntity = new TestNetEntity("接收验证码", getDefaultModuleAddress() + AppConstant.DecidePhoneCode, "post");
            JsonObject mObject = new JsonObject();
            mObject.addProperty("TelePhone", TelePhone);
            // Both values are sent as given; the listener decides from the String reply whether
            // the code matched.
            mObject.addProperty("MessageCode", MessageCode);

            mEntity.setData(mObject);
            mEntity.setType(new TypeToken<String>() {
            }.getType());

            new TestNetRecevier( currentActivity, mEntity){
                @Override
                protected void getDataNothing( String msg) {
                    AppActionDo.this.onSuccess(this, getUrl(), "{}");
                }
            }
                    .setMonitor(false, "app" + "/DecidePhoneCode.json")
                    .setShowDialog(true)
                    .setLoadingDialog(new DefaultDialogLoading())
                    .setListener(this)
                    .run();
        }
    }


    /*****************app 电子书部分**************************/

    /**
     * 新增获取科目接口
     * @param isShow
     */
    public void doGetSubject(boolean isShow){
        if (currentActivity != null){
            TestNetEntity mEntity = new TestNetEntity("新增获取科目接口", getDefaultModuleAddress() + AppConstant.GetSubject, "get");
            JsonObject mObject = new JsonObject();
            // Only AppID is sent; the GET reply is parsed as a list of AppSubjectEntity, and an
            // empty reply becomes "[]".
            mObject.addProperty("AppID", moduleService().getAppId());

            mEntity.setData(mObject);
            mEntity.setType(new TypeToken<ArrayList<AppSubjectEntity>>() {
            }.getType());

            new TestNetRecevier( currentActivity, mEntity){
                @Override
                protected void getDataNothing( String msg) {
                    AppActionDo.this.onSuccess(this, getUrl(), "[]");
                }
            }
                    .setMonitor(false, "app" + "/GetSubject.json")
                    .setShowDialog(isShow)
                    .setLoadingDialog(new DefaultDialogLoading())
                    .setListener(this)
                    .run();
        }
    }

    /**
     * 获取上一次获取的信息（首页的课程获取考虑）
     * @param isShow
     */
    public void doGetRecentUserBookInfo(boolean isShow){
        if (currentActivity != null){
            TestNetEntity mEntity = new TestNetEntity("获取最近的用户书籍信息", getDefaultModuleAddress() + AppConstant.GetRecentUserBookInfo, "get");
            JsonObject mObject = new JsonObject();
            // iUser() is dereferenced without a check, so this must only be called with a
            // logged-in user; note the lowercase key userID here.
            mObject.addProperty("userID", iUser().getUserID());

            mEntity.setData(mObject);
            mEntity.setType(new TypeToken<AppUserRecentBookEntity>() {
            }.getType());

            new TestNetRecevier( currentActivity, mEntity){
                @Override
                protected void getDataNothing( String msg) {
                    AppActionDo.this.onSuccess(this, getUrl(), "{}");
                }
            }
                    .setMonitor(false, "app" + "/GetRecentUserBookInfo.json")
                    .setShowDialog(isShow)
                    .setLoadingDialog(new DefaultDialogLoading())
                    .setListener(this)
                    .run();
        }
    }

    /**
     * 上传用户的学习信息
     * @param SubjectID
     * @param AppID
     * @param CourseID
     * @param isUnLoginUser
     * @param isShow
     */
    public void doUploadUserSelectCourse(String SubjectID, String AppID, String CourseID, boolean isUnLoginUser, boolean isShow){
        if (currentActivity != null){
            TestNetEntity mEntity = new TestNetEntity("上传选中的科目信息", getDefaultModuleAddress() + AppConstant.UploadUserSelectCourse, "post");
            JsonObject mObject = new JsonObject();
            // Also requires a logged-in user; AppID comes from the caller's argument rather than
            // moduleService().getAppId().
            mObject.addProperty("UserID", iUser().getUserID());
            mObject.addProperty("AppID", AppID);
            mObject.addProperty("SubjectID", SubjectID);
            mObject.addProperty("CourseID", CourseID);

            mEntity.setData(mObject);
            mEntity.setType(new TypeToken<String>() {
            }.getType());

            new TestNetRecevier( currentActivity, mEntity){
                @Override
                protected void getDataNothing( String msg) {
                    AppActionDo.this.onSuccess(this, getUrl(), "{}");
                }
            }
                    .setMonitor(isUnLoginUser, "platform" + "/course/UploadUserSelectCourse.json")
                    .setShowDialog(isShow)
                    .setLoadingDialog(new DefaultDialogLoading())
                    .setListener(this)
                    .run();
        }
    }

/*********************回调*****************************/
    @Override
    public AppActionDo setListener(NetSuccessFailedListener listener) {
        // Returns this so a do-method can be chained, e.g.
        // action.setListener(l).doGetSubject(true).
        this.listener = listener;
        return this;
    }
    @Override
    public String getModuleName() {
        // The name "app" from AppConstant, which also prefixes SOUND_MAIN_BACKGROUND.
        return AppConstant.MODULE_NAME;
    }


    @Override
    public void onSuccess(AbstractNetRecevier recevier, String permissionsName, String entity) {
        // Every request here uses this object as listener, so replies arrive here first; with no
        // listener set they are dropped.
        if (listener != null) {
            listener.onSuccess(recevier, permissionsName, entity);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier recevier, String permissionsName, String failedMessage) {
        // Failures are forwarded the same way; nothing is retried or recorded here.
        if (listener != null) {
            listener.onFailed(recevier, permissionsName, failedMessage);
        }
    }
}
