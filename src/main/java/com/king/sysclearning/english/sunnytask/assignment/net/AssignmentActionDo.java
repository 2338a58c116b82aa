/*
 * Builds and sends the assignment module's POST requests: the paper list, a paper's learning
 * report, the coupon pop-up check, submitting answers and fetching saved answers. Each do-method
 * returns without sending anything when its user ID is null. Otherwise it packs its arguments into
 * a Gson JsonObject and wraps it in a TestNetEntity, whose URL is getDefaultModuleAddress() plus a
 * path from AssignmentConstant, then runs a TestNetRecevier. Every receiver reports back to this
 * object, which forwards the result to the listener given through setListener, so set the listener
 * before calling a do-method.
 */
package com.king.sysclearning.english.sunnytask.assignment.net;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.king.sysclearning.english.sunnytask.assignment.entity.AssignmentParamEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.AssignmentYHMessageEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentListEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentReportAskForPopUPEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentReportAskForQuestionList;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentReportsEntity;
import com.king.sysclearning.english.sunnytask.support.SunnytaskBaseActionDo;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

public class AssignmentActionDo extends SunnytaskBaseActionDo {
  /**
   * Gets every forwarded result; while it is null, onSuccess and onFailed drop results.
   */
  NetSuccessFailedListener listener;
  /**
   * Passed to every TestNetRecevier this class creates.
   */
  Activity rootActivity;

  public AssignmentActionDo(Activity activity) {
    rootActivity = activity;
  }

  @Override
  public String getDefaultModuleAddress() {
    return "...".startsWith("http://") ? "..." : ModuleIPAddress;
  }

  @Override
  public AssignmentActionDo setListener(NetSuccessFailedListener listener) {
    this.listener = listener;
    return this;
  }

  @Override
  public String getModuleName() {
    return AssignmentConstant.MODULE_NAME;
  }

  /**
   * 获取试卷列表：按图书ID、用户ID、AppID和版本请求该图书下的试卷目录。
   */
  public void doEndAssignmentListEntity(AssignmentParamEntity obj, boolean isExe) {
    String UserId = obj.UserId;
    // A null UserId ends the call silently: no request is sent and the listener gets no callback.
    if (UserId == null) return;
    TestNetEntity entity = new TestNetEntity("获取试卷列表", getDefaultModuleAddress() + AssignmentConstant.doEndAssignmentListEntity, "post");
    JsonObject jsonObject = new JsonObject();
    // The book ID goes under the key OtherBookID, as in doUploadStuAnswerList.
    jsonObject.addProperty("OtherBookID", obj.BookID);
    jsonObject.addProperty("UserId", obj.UserId);
    // AppID comes from the digital-book service; Version is the constant PROTOV, "V1".
    jsonObject.addProperty("AppID", iDigitalBooks().getDigitalBookAppId());
    jsonObject.addProperty("Version", AssignmentConstant.PROTOV);
    entity.setType(EndAssignmentListEntity.class);
    entity.setData(jsonObject);
    TestNetRecevier appStartDataDo = new TestNetRecevier(rootActivity, entity) {
      // An empty result is passed on to getDataSuccess as the empty object {} instead of being
      // handled as a nothing-result.
      @Override
      protected void getDataNothing(String descriptionMsg) {
        getDataSuccess("{}");
      }
    };
    appStartDataDo.setMonitor(false, "school/EndAssignmentListEntity.json");
    // With isExe true a DefaultDialogLoading is set on the receiver; with false the request runs
    // without a dialog.
    if (isExe) {
      appStartDataDo.setShowDialog(true);
      appStartDataDo.setLoadingDialog(new DefaultDialogLoading());
    }
    appStartDataDo.setDataWrap(false);
    appStartDataDo.setListener(this);
    // The parameter object is attached to the receiver; only this request and the report request
    // do this.
    appStartDataDo.setObj(obj);
    appStartDataDo.run();
  }

  /**
   * 获取该试卷的学习报告：按用户ID和目录ID请求。
   *
   * @param entity
   */
  public void doEndAssignmentReportAction(EndAssignmentReportAskForQuestionList entity, boolean isExe) {
    // Same flow as doEndAssignmentListEntity, but the body holds only UserID and CatalogID and the
    // response is typed as EndAssignmentReportsEntity.
    String UserId = entity.UserID;
    if (UserId == null) return;
    TestNetEntity reportEntity = new TestNetEntity("获取该试卷的学习报告", getDefaultModuleAddress() + AssignmentConstant.doEndAssignmentReportEntity, "post");
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("UserID", entity.UserID);
    jsonObject.addProperty("CatalogID", entity.CatalogID);
    reportEntity.setType(EndAssignmentReportsEntity.class);
    reportEntity.setData(jsonObject);
    TestNetRecevier appStartDataDo = new TestNetRecevier(rootActivity, reportEntity) {
      @Override
      protected void getDataNothing(String descriptionMsg) {
        getDataSuccess("{}");
      }
    };
    // doGetYHMessage passes this same JSON path to setMonitor.
    appStartDataDo.setMonitor(false, "fuction/learn/EndAssignmentReport.json");
    if (isExe) {
      appStartDataDo.setShowDialog(true);
      appStartDataDo.setLoadingDialog(new DefaultDialogLoading());
    }
    appStartDataDo.setDataWrap(false);
    appStartDataDo.setListener(this);
    appStartDataDo.setObj(entity);
    appStartDataDo.run();
  }


  /**
   * 期末学习报告的优惠券弹框：按用户ID、CourseID、TotalScore、Version、AppId获取该用户的优惠券信息。
   */
  public void doGetYHMessage(EndAssignmentReportAskForPopUPEntity entity) {
    String UserId = entity.UserID;
    String CourseID = entity.CourseID;
    String TotalScore = entity.TotalScore;
    String Version = entity.Version;
    String appid = entity.AppId;
    // Only UserID is checked; a null in any of the other four strings is still sent, and Gson
    // writes it as a JSON null.
    if (UserId == null) return;
    TestNetEntity reportEntity = new TestNetEntity("期末学习报告-优惠券弹框 ：获取该用户的优惠券信息", getDefaultModuleAddress() + AssignmentConstant.doEndAssignmentReportPopUPEntity, "post");
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("UserID", UserId);
    jsonObject.addProperty("CourseID", CourseID);
    jsonObject.addProperty("TotalScore", TotalScore);
    jsonObject.addProperty("Version", Version);
    jsonObject.addProperty("AppId", appid);
    reportEntity.setType(AssignmentYHMessageEntity.class);
    reportEntity.setData(jsonObject);
    TestNetRecevier appStartDataDo = new TestNetRecevier(rootActivity, reportEntity) {
      // An empty result becomes the empty object {}, as in the list and report requests.
      @Override
      protected void getDataNothing(String descriptionMsg) {
        getDataSuccess("{}");
      }
    };
    appStartDataDo.setMonitor(false, "fuction/learn/EndAssignmentReport.json");
    // Unlike the list and report requests, data wrapping is on and no loading dialog is ever set.
    appStartDataDo.setDataWrap(true);
    appStartDataDo.setListener(this);
    // No setObj here, so the receiver carries no parameter object.
    appStartDataDo.run();
  }


  /**
   * 交卷：上传学生的答案（题目ID与答案），返回本次的评分
   */
  public void doUploadStuAnswerList(String UserID, String BookID, String CatalogID, JsonArray answers) {
    // Only UserID is checked; a null BookID, CatalogID or answers is sent as a JSON null, and
    // answers goes into the body as-is under AnswerList.
    if (UserID == null) return;
    TestNetEntity entity = new TestNetEntity("上传学生答案", getDefaultModuleAddress() + AssignmentConstant.UploadStuAnswerList, "post");
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("UserID", UserID);
    jsonObject.addProperty("OtherBookID", BookID);
    jsonObject.addProperty("CatalogID", CatalogID);
    jsonObject.add("AnswerList", answers);
    // The response is typed as EndAssignmentReportsEntity, the same type the report request uses.
    entity.setType(EndAssignmentReportsEntity.class);
    entity.setData(jsonObject);
    // This receiver has no getDataNothing override, and its loading dialog is always set.
    TestNetRecevier recevier = new TestNetRecevier(rootActivity, entity);
    recevier.setShowDialog(true);
    recevier.setLoadingDialog(new DefaultDialogLoading());
    recevier.setDataWrap(true);
    recevier.setListener(this);
    recevier.run();
  }

  /**
   * 查看作答：从服务器取学生最好一次的答案（题目ID、答案、对错）
   */
  public void doGetQuestionList(String UserID, String CatalogID) {
    if (UserID == null) return;
    TestNetEntity entity = new TestNetEntity("获取学生答案", getDefaultModuleAddress() + AssignmentConstant.GetQuestionList, "post");
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("UserID", UserID);
    jsonObject.addProperty("CatalogID", CatalogID);
    // No response type is set, unlike the other four requests.
    entity.setData(jsonObject);
    // An empty result becomes the empty array [], matching a list-shaped answer.
    TestNetRecevier recevier = new TestNetRecevier(rootActivity, entity) {
      @Override
      protected void getDataNothing(String descriptionMsg) {
        getDataSuccess("[]");
      }
    };
    recevier.setShowDialog(true);
    recevier.setLoadingDialog(new DefaultDialogLoading());
    recevier.setDataWrap(true);
    recevier.setListener(this);
    recevier.run();
  }

  /**
   * Each TestNetRecevier above has this object as its listener; both callbacks forward their
   * arguments unchanged to the external listener.
   */
  @Override
  public void onSuccess(AbstractNetRecevier dataRevicer, String tag,
                        String descriptionMsg) {
    if (listener != null) {
      listener.onSuccess(dataRevicer, tag, descriptionMsg);
    }
  }

  @Override
  public void onFailed(AbstractNetRecevier dataRevicer, String tag,
                       String descriptionMsg) {
    if (listener != null) {
      listener.onFailed(dataRevicer, tag, descriptionMsg);
    }
  }
}
