/*
 * Builds and sends the person module's server requests. Each public do method first checks that an
 * activity is available (some also check for a logged-in user ID), then builds a JSON body, picks
 * the response type for parsing and hands both to a TestNetRecevier bound to the activity captured
 * at construction. Most receivers report through this object's onSuccess and onFailed, which
 * forward to the listener given to setListener, so callers should set the listener before calling
 * a do method. The base URL comes from getDefaultModuleAddress and each endpoint path from
 * PersonConstant.
 */
package com.king.sysclearning.platform.person.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.platform.person.entity.PersonGradeStudentEntity;
import com.king.sysclearning.platform.person.entity.PersonGradeTeacherEntity;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBean;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolEntity;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleTeacherEntity;
import com.king.sysclearning.platform.person.entity.PersonOrderEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.entity.PersonUserNetEntity;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.core.network.wrap.OssResultEntity;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

import java.io.File;
import java.util.ArrayList;

public class PersonActionDo extends VisualingCoreActionDo<PersonActionDo> {

    /**
     * Activity captured once in the constructor; every request method returns without sending
     * anything when it is null, and each receiver is created against it.
     */
    protected Activity currentActivity;
    /**
     * Caller's callback; it stays null until setListener is called, and while it is null onSuccess
     * and onFailed drop every result.
     */
    protected NetSuccessFailedListener listener;


    /**
     * Reads the current activity from the module service only here, so an instance keeps the
     * activity it saw at construction even if the current activity later changes.
     */
    public PersonActionDo() {
        this.currentActivity = moduleService().currentActivity();
    }


    @Override
    public String getDefaultModuleAddress() {
        return PersonConstant.MODULE_IP_ADRESS.startsWith("http://") ? PersonConstant.MODULE_IP_ADRESS :
                ModuleIPAddress;
    }

    @Override
    public PersonActionDo setListener(NetSuccessFailedListener listener) {
        // Returns this so the listener can be set in the same expression as the request, as in new
        // PersonActionDo().setListener(l).doGetStuList(true).
        this.listener = listener;
        return this;
    }


    @Override
    public String getModuleName() {
        return PersonConstant.MODULE_NAME;
    }

    /** 注销登录 */
    public void doAppLoginOut(boolean isShowDialog) {
        // Returns silently when there is no activity, no user or no user ID, without calling the
        // listener, so a caller waiting for a callback receives none.
        if (currentActivity == null || iUser() == null || iUser().getUserID() == null) {
            return;
        }
        TestNetEntity newEntity =
                new TestNetEntity("注销", getDefaultModuleAddress() + PersonConstant.AppLoginOut,
                        "post");
        // The body identifies the current user by both UserID and UserNum.
        JsonObject data = new JsonObject();
        data.addProperty("UserID", iUser().getUserID());
        data.addProperty("UserNum", iUser().getUserNum());
        newEntity.setData(data);
        // Gson's TypeToken anonymous subclass records the full generic type, which the receiver
        // uses to parse the response data; here that type is a plain string.
        newEntity.setType(new TypeToken<String>() {}.getType());
        // Overrides getDataNothing so a response without data still counts as success and reaches
        // the listener with an empty message, instead of using the receiver's own getDataNothing.
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String message) {
                PersonActionDo.this.onSuccess(this, this.getUrl(), "");
            }
        };
        // Registering this object as the receiver's listener routes results through onSuccess and
        // onFailed below, which pass them on to the caller's listener.
        boo.setShowDialog(isShowDialog)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this)
                .run();
    }

    /** 解绑华为账号和手机号 */
    public void doUnBoundHwAccount(boolean isShowDialog, String hwOpenId, String hwBoundPhone) {
        if (currentActivity == null || iUser() == null || iUser().getUserID() == null) {
            return;
        }
        TestNetEntity newEntity =
                new TestNetEntity("解绑华为账号", getDefaultModuleAddress() + PersonConstant
                        .UnBoundHwAccount
                        , "post");
        JsonObject data = new JsonObject();
        // The body carries only the two given values and not the logged-in user's ID, although the
        // user-ID guard above still applies.
        data.addProperty("hwOpenId", hwOpenId);
        data.addProperty("hwBoundPhone", hwBoundPhone);
        newEntity.setData(data);
        newEntity.setType(new TypeToken<String>() {}.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String message) {
                PersonActionDo.this.onSuccess(this, this.getUrl(), "");
            }
        };
        boo.setShowDialog(isShowDialog)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this)
                .run();
    }

    /** 根据用户ID获取用户信息 */
    public void doGetUserInfoByUserID(boolean isShowDialog) {
        if (currentActivity == null || iUser() == null || iUser().getUserID() == null) {
            return;
        }
        TestNetEntity newEntity =
                new TestNetEntity("根据用户ID获取用户信息", getDefaultModuleAddress() + PersonConstant
                        .GetUserInfoByUserID, "post");
        JsonObject data = new JsonObject();
        data.addProperty("UserID", iUser().getUserID());
        // Version is the fixed protocol tag PersonConstant.PROTOV, which several other requests
        // send in the same way.
        data.addProperty("Version", PersonConstant.PROTOV);
        newEntity.setData(data);
        // Response data is parsed into a single PersonUserNetEntity.
        newEntity.setType(new TypeToken<PersonUserNetEntity>() {}.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String message) {
                PersonActionDo.this.onSuccess(this, this.getUrl(), "");
            }
        };
        boo.setShowDialog(isShowDialog)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this)
                .run();
    }

    /** 更新用户头像、昵称、密码 */
    public void doUpdateUsers(String imageId, String trueName, boolean isShowDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity =
                    new TestNetEntity("更新用户头像、昵称、密码", getDefaultModuleAddress() +
                            PersonConstant.UpdateUsers, "post");
            JsonObject data = new JsonObject();
            data.addProperty("UserID", iUser().getUserID());
            // Null arguments are left out of the body, so one call can update just the image or
            // just the name; for example, imageId "a1" with trueName null sends UserID, UserImage,
            // IsEnableOss and TelePhone.
            if (imageId != null) {
                data.addProperty("UserImage", imageId);
            }
            if (trueName != null) {
                data.addProperty("NickName", trueName);
            }
            data.addProperty("IsEnableOss", 1);
            // TelePhone is copied from the current user on every call, whichever of image or name
            // is given.
            data.addProperty("TelePhone", iUser().getTelePhone());

            newEntity.setData(data);
            // The response type is given directly as String.class; for a non-generic type this is
            // equivalent to the TypeToken form used elsewhere.
            newEntity.setType(String.class);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String message) {
                    PersonActionDo.this.onSuccess(this, this.getUrl(), "");
                }
            };
            boo.setShowDialog(isShowDialog)
                    .setLoadingDialog(new DefaultDialogLoading())
                    .setListener(this)
                    .run();
        }
    }

    /** 上传用户头像到阿里云服务器 */
    public void doUploadUserHeadImage(File uploadFile, boolean isShowDialog) {
        if (currentActivity != null) {
            // Uses the "ossUpload" method instead of "post": the request carries the file set
            // below rather than a JSON body, and the response is parsed as an OssResultEntity.
            TestNetEntity newEntity =
                    new TestNetEntity("上传文件到阿里云服务器", getDefaultModuleAddress() +
                            PersonConstant.UploadUserHeadImage, "ossUpload");
            newEntity.setFile(uploadFile);
            newEntity.setType(OssResultEntity.class);

            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
            boo.setMonitor(false, "");
            boo.setShowDialog(false);
            boo.setLoadingDialog(new DefaultDialogLoading());
            // The caller's listener goes straight to the receiver instead of this object, so this
            // result bypasses onSuccess and onFailed; setListener must be called first for the
            // upload result to be delivered anywhere.
            boo.setListener(this.listener);
            boo.run();
        }
    }

    /** 修改用户身份为学生 */
    public void doUpdateIsLogState(boolean isShowDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity =
                    new TestNetEntity("修改用户身份为学生", getDefaultModuleAddress() + PersonConstant
                            .UpdateIsLogState, "post");
            JsonObject data = new JsonObject();
            data.addProperty("UserID", iUser().getUserID());
            data.addProperty("Version", PersonConstant.PROTOV);
            // getDataNothing is not overridden here, so a response without data follows the
            // receiver's own handling instead of reporting success.
            newEntity.setType(String.class);
            newEntity.setData(data);

            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
            boo.setShowDialog(isShowDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setListener(this).run();
        }
    }

    /** 添加教师信息 */
    public void doAddTeacherInfo(PersonInfoRoleTeacherEntity params, boolean isShowDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("添加教师信息",
                    getDefaultModuleAddress() + PersonConstant.AddTeacherInfo,
                    "post");
            // Every field, including the user ID, is copied from params rather than taken from the
            // logged-in user, and Version is added last.
            JsonObject data = new JsonObject();
            data.addProperty("UserID", params.getUserID());
            data.addProperty("UserName", params.getUserName());
            data.addProperty("ProvinceID", params.getProvinceID());
            data.addProperty("Province", params.getProvince());
            data.addProperty("CityID", params.getCityID());
            data.addProperty("City", params.getCity());
            data.addProperty("AreaID", params.getAreaID());
            data.addProperty("Area", params.getArea());
            data.addProperty("SubjectID", params.getSubjectID());
            data.addProperty("Subject", params.getSubject());
            data.addProperty("SchoolID", params.getSchoolID());
            data.addProperty("SchoolName", params.getSchoolName());
            data.addProperty("Version", PersonConstant.PROTOV);
            newEntity.setType(String.class);
            newEntity.setData(data);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
            boo.setShowDialog(true);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setListener(this).run();
        }
    }

    /** 根据地区ID获取对应地区的学校信息 */
    public void doGetSchoolInfo(String areaId, boolean isShowDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity =
                    new TestNetEntity("根据地区ID获取对应地区的学校信息", getDefaultModuleAddress() +
                            PersonConstant.GetSchoolInfo, "post");
            JsonObject data = new JsonObject();
            data.addProperty("AreaID", areaId);
            data.addProperty("Version", PersonConstant.PROTOV);
            newEntity.setData(data);
            // The school list is parsed into an ArrayList of PersonInfoRoleSchoolEntity, with the
            // element type kept by the TypeToken so Gson builds entity objects rather than generic
            // maps.
            newEntity.setType(new TypeToken<ArrayList<PersonInfoRoleSchoolEntity>>() {}.getType());
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String message) {
                    PersonActionDo.this.onSuccess(this, this.getUrl(), "");
                }
            };
            boo.setShowDialog(true)
                    .setLoadingDialog(new DefaultDialogLoading())
                    .setListener(this)
                    .run();
        }
    }

    /** 获取个人中心订单列表 */
    public void doGetOrderListByUserId(boolean isShowDialog) {
        if (currentActivity == null || iUser() == null || iUser().getUserID() == null) {
            return;
        }
        TestNetEntity newEntity =
                new TestNetEntity("获取个人中心订单列表", getDefaultModuleAddress() + PersonConstant
                        .GetOrderListByUserId, "post");
        JsonObject data = new JsonObject();
        data.addProperty("UserID", iUser().getUserID());
        data.addProperty("Version", PersonConstant.PROTOV);
        // AppID from the module service is sent together with the user ID and version.
        data.addProperty("AppID", moduleService().getAppId());
        newEntity.setData(data);
        newEntity.setType(new TypeToken<ArrayList<PersonOrderEntity>>() {}.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String message) {
                PersonActionDo.this.onSuccess(this, this.getUrl(), "");
            }
        };
        boo.setMonitor(false, "fuction/personal/doGetOrderListByUserId.json");
        boo.setShowDialog(isShowDialog)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this)
                .run();
    }


    /** 获取班级学生信息 */
    public void doGetStuList(boolean isShowDialog) {
        if (currentActivity == null || iUser() == null || iUser().getUserID() == null) {
            return;
        }
        TestNetEntity newEntity =
                new TestNetEntity("获取班级学生信息", getDefaultModuleAddress() + PersonConstant
                        .GetStuList, "post");
        JsonObject data = new JsonObject();
        // This endpoint takes the logged-in user's ID under the key StudentID rather than UserID.
        data.addProperty("StudentID", iUser().getUserID());
        // IsEnableOss is sent here as the string "1", whereas doUpdateUsers sends the number 1.
        data.addProperty("IsEnableOss", "1");
        newEntity.setData(data);
        newEntity.setType(new TypeToken<PersonGradeStudentEntity>() {}.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String message) {
                PersonActionDo.this.onSuccess(this, this.getUrl(), "");
            }
        };
        boo.setMonitor(false, "...");
        boo.setShowDialog(isShowDialog)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this)
                .run();
    }

    /** 获取班级教师信息 */
    public void doGetBanJiQuanUserInfo(boolean isShowDialog, String teacherId) {
        if (currentActivity == null || iUser() == null || iUser().getUserID() == null) {
            return;
        }
        TestNetEntity newEntity =
                new TestNetEntity("获取班级学生信息", getDefaultModuleAddress() + PersonConstant
                        .GetBanJiQuanUserInfo, "post");
        JsonObject data = new JsonObject();
        // The ID sent is the teacherId argument rather than the logged-in user's ID, although the
        // guard above still requires a logged-in user.
        data.addProperty("UserID", teacherId);
        data.addProperty("IsEnableOss", "1");
        newEntity.setData(data);
        newEntity.setType(new TypeToken<PersonGradeTeacherEntity>() {}.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String message) {
                PersonActionDo.this.onSuccess(this, this.getUrl(), "");
            }
        };
        boo.setMonitor(false, "...");
        boo.setShowDialog(isShowDialog)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this)
                .run();
    }


    /** 学生加入班级 */
    public void doStudentAddClass(boolean isShowDialog, String classId, String trueName) {
        if (currentActivity == null || iUser() == null || iUser().getUserID() == null) {
            return;
        }
        TestNetEntity newEntity =
                new TestNetEntity("学生加入班级", getDefaultModuleAddress() + PersonConstant
                        .StudentAddClass, "post");
        JsonObject data = new JsonObject();
        data.addProperty("StudentID", iUser().getUserID());
        data.addProperty("ClassID", classId);
        // TrueName is sent only when it is non-null and non-empty, so "" leaves the key out just
        // as null does.
        if (trueName != null && !"".equals(trueName)) {
            data.addProperty("TrueName", trueName);
        }
        newEntity.setData(data);
        // The response is parsed into the same PersonGradeTeacherEntity type used by
        // doGetBanJiQuanUserInfo.
        newEntity.setType(new TypeToken<PersonGradeTeacherEntity>() {}.getType());
        TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
            @Override
            protected void getDataNothing(String message) {
                PersonActionDo.this.onSuccess(this, this.getUrl(), "");
            }
        };
        boo.setMonitor(false, "...");
        boo.setShowDialog(isShowDialog)
                .setLoadingDialog(new DefaultDialogLoading())
                .setListener(this)
                .run();
    }


    /** 获取省市区地址信息 */
    public void doGetAreaInfo(String areaID, boolean isShowDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("获取省市区信息", getDefaultModuleAddress() +
                    PersonConstant.GetAreaInfo,
                    "post");
            JsonObject data = new JsonObject();
            // The area ID is sent under the key ID, and the result is parsed as a list of
            // PersonInfoRoleAddressBean entries.
            data.addProperty("ID", areaID);
            newEntity.setData(data);
            newEntity.setType(new TypeToken<ArrayList<PersonInfoRoleAddressBean>>() {}.getType());
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String message) {
                    PersonActionDo.this.onSuccess(this, this.getUrl(), "");
                }
            };
            boo.setShowDialog(true)
                    .setLoadingDialog(new DefaultDialogLoading())
                    .setListener(this)
                    .run();
        }
    }


    @Override
    public PersonUserEntity iUser() {
        // Narrows the inherited user to PersonUserEntity; if the base class returns another type,
        // the cast throws ClassCastException.
        return (PersonUserEntity) super.iUser();
    }

    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String message) {
        // Every receiver created with setListener(this) reports success through this method; with
        // no listener set, the result is dropped.
        if (listener != null) {
            listener.onSuccess(abstractNetRecevier, url, message);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String message) {
        // Failures take the same route as successes and are likewise dropped when no listener is
        // set.
        if (listener != null) {
            listener.onFailed(abstractNetRecevier, url, message);
        }
    }


}
