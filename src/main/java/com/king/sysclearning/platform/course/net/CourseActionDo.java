/*
 * Sends three course-related HTTP requests for the current activity and forwards every result to a
 * single registered listener. Each do method builds a TestNetEntity with a URL, an HTTP verb, a
 * JSON body and the type to parse, then runs a TestNetRecevier. That receiver reports back through
 * this object's onSuccess and onFailed, which pass the result on to whatever listener setListener
 * stored. When the receiver calls getDataNothing, the method reports a success with "[]" or "{}"
 * so the listener still gets parseable text. If currentActivity is null, the do methods send
 * nothing and call no listener.
 */
package com.king.sysclearning.platform.course.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.platform.course.entity.CourseCategoryEntity;
import com.king.sysclearning.platform.course.entity.CourseEntity;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

import java.util.ArrayList;

public class CourseActionDo extends VisualingCoreActionDo {

    protected Activity currentActivity;

    {
        // An instance initializer runs as each object is built, so the activity is captured once;
        // a later change of the current activity is not seen by this object.
        currentActivity = moduleService().currentActivity();
    }

    @Override
    public String getModuleName() {
        return CourseConstant.MODULE_NAME;
    }

    @Override
    public String getDefaultModuleAddress() {
        if (CourseConstant.MODULE_IP_ADRESS.startsWith("http://")){
            return CourseConstant.MODULE_IP_ADRESS;
        }else {
            return ModuleIPAddress;
        }
    }

    public void doGetSubjectCategory(boolean isDia,String ClassifyID,String ClassifyName){
        if (currentActivity != null){
            TestNetEntity entity = new TestNetEntity("获取科目版本列表", getDefaultModuleAddress()+ CourseConstant.GetSubjectCategory, "get");

            JsonObject object = new JsonObject();
            object.addProperty("AppID",moduleService().getAppId());
            object.addProperty("classifyID",ClassifyID);
            object.addProperty("classifyName",ClassifyName);
            entity.setData(object);

            // The response is parsed as a list of categories, which matches the "[]" sent for an
            // empty result below.
            entity.setType(new TypeToken<ArrayList<CourseCategoryEntity>>() {}.getType());

            new TestNetRecevier(currentActivity, entity) {
                @Override
                protected void getDataNothing(String url) {
                    // Turns an empty response into a success with an empty JSON array, so the
                    // listener sees an empty list instead of a failure.
                    CourseActionDo.this.onSuccess(this, getUrl(),"[]");
                }
            }.setMonitor(false, "platform/course/GetSubjectCategory.json")
                    .setShowDialog(isDia).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
        }
    }

    /**
     * The course list comes from each category's own server in entity.url, not from the module
     * address.
     */
    public void doGetSubjectCourse(CourseCategoryEntity entity, boolean isDia){
        if (currentActivity != null){
            //科目版本课程服务器地址
            String bookIP = entity.url;
            //去掉多余的斜杠
            if (bookIP!= null && bookIP.endsWith("/")){
                bookIP = bookIP.substring(0,bookIP.length()-1);
            }
            String url =  bookIP+"/Api/DataHand/GetCourseList";
            TestNetEntity netEntity = new TestNetEntity("获取科目版本课程列表", url, "post");

            JsonObject object = new JsonObject();
            // The body's AppID field is filled with the category's ID.
            object.addProperty("AppID",entity.ID);
            netEntity.setData(object);

            netEntity.setType(new TypeToken<ArrayList<CourseEntity>>() {}.getType());

            new TestNetRecevier(currentActivity, netEntity) {
                @Override
                protected void getDataNothing(String url) {
                    CourseActionDo.this.onSuccess(this, getUrl(),"[]");
                }
            }.setMonitor(false, "platform/course/GetSubjectCourse.json")
                    .setShowDialog(isDia).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
        }
    }

    public void doUploadUserSelectCourse(String SubjectID,String AppID, String CourseID,boolean isUnLoginUser, boolean isDia){
        if (currentActivity != null){
            TestNetEntity entity = new TestNetEntity("上传选中的科目信息", getDefaultModuleAddress()+ CourseConstant.UploadUserSelectCourse, "post");

            JsonObject object = new JsonObject();
            // The user ID is read from iUser at call time, not when the object is built.
            object.addProperty("UserID",iUser().getUserID());
            object.addProperty("AppID",AppID);
            object.addProperty("SubjectID",SubjectID);
            object.addProperty("CourseID",CourseID);
            entity.setData(object);

            // A plain String result is expected, so the empty-response fallback sends "{}".
            entity.setType(new TypeToken<String>() {}.getType());

            new TestNetRecevier(currentActivity, entity) {
                @Override
                protected void getDataNothing(String url) {
                    CourseActionDo.this.onSuccess(this, getUrl(),"{}");
                }
            }.setMonitor(isUnLoginUser, "platform/course/UploadUserSelectCourse.json")
                    .setShowDialog(isDia).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();
        }
    }

    /**
     * Returns this object typed as CourseActionDo so calls can be chained straight into a do
     * method.
     */
    @Override
    public CourseActionDo setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
        // With no listener set, results are dropped.
        if (listener != null) listener.onSuccess(recevier,url,msg);
    }

    @Override
    public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
        if (listener != null) listener.onFailed(recevier,url,msg);
    }
}
