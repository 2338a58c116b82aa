/*
 * Sends the teacher learning-report requests as JSON POST bodies and, unless a listener is
 * attached, turns the replies into screens or toasts. Each do* method builds a TestNetEntity from
 * an endpoint path in MgradeConstant, a Gson target Type and the fields that call needs. It wraps
 * the entity in a TestNetRecevier that maps an empty reply to an empty JSON value, stores the
 * caller's parameter entity on the receiver, and runs it with this object as the callback.
 * onSuccess and onFailed then identify the request by searching its URL for an endpoint path. A
 * set listener receives every result instead, and debug builds also echo each result to
 * TestNetFragment.
 */
package com.king.sysclearning.module.mgrade.net;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.module.mgrade.MGradeMainActivity;
import com.king.sysclearning.module.mgrade.entity.MGradeBooletEntity;
import com.king.sysclearning.module.mgrade.entity.MGradeClassResultEntity;
import com.king.sysclearning.module.mgrade.entity.MGradeCourseResultEntity;
import com.king.sysclearning.module.mgrade.entity.MGradeGradeParamEntity;
import com.king.sysclearning.module.mgrade.entity.MGradeUnitModuleAssignmentDetailEntity;
import com.king.sysclearning.module.mgrade.entity.MGradeUnitModuleAssignmentEntity;
import com.king.sysclearning.module.mgrade.entity.MGradeUnitModuleDramaContestDetailEntity;
import com.king.sysclearning.module.mgrade.entity.MGradeUnitModuleDubbingDetailEntity;
import com.king.sysclearning.module.mgrade.entity.MGradeUnitModuleDubbingEntity;
import com.king.sysclearning.module.speak.TestNetFragment;
import com.king.sysclearning.utils.Configure;
import com.sunshine.paypkg.DefaultDialogLoading;
import com.sunshine.paypkg.TestNetEntity;
import com.sunshine.paypkg.network.wrap.AbstractNetRecevier;
import com.sunshine.paypkg.network.wrap.NetSuccessFailedListener;
import com.sunshine.paypkg.network.wrap.TestNetRecevier;

import java.util.ArrayList;

/**
 * Acts as its own network callback, so every request started here comes back to onSuccess or
 * onFailed below, which can tell requests apart only by their URL.
 */
public class MGradeActionDo implements NetSuccessFailedListener {

    /**
     * When non-null, this receives every success and failure in place of the built-in navigation
     * and toasts; it is null until setListener is called.
     */
    NetSuccessFailedListener listener;
    /**
     * Used as the context for receivers, Intents, toasts and the debug fragment, and as the
     * activity that starts MGradeMainActivity.
     */
    Activity rootActivity;

    public MGradeActionDo(Activity rootActivity) {
        this.rootActivity = rootActivity;
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * MGradeActionDo(a).setListener(l).doQuActionInUnit(p, true). The callbacks read the field
     * when a result arrives, so set it before starting a request.
     */
    public MGradeActionDo setListener(NetSuccessFailedListener listener){
        this.listener = listener;
        return this;
    }

    /**
     * 根据老师Id获取老师拥有的班级列表
     */
    public void doGetUserClassByUserId(final MGradeGradeParamEntity data, boolean showMonitor){
        // When UserId is null, no request is sent and no callback ever fires.
        if(data.UserId != null){
            TestNetEntity test = new TestNetEntity("通过老师Id获取老师拥有的班级列表",
                    MgradeConstant.TeacherUrlAddress + MgradeConstant.GetClassInfoByTeacherId,"post");
            JsonObject jsonData = new JsonObject();
            jsonData.addProperty("UserId",data.UserId);
            jsonData.addProperty("AppID", Configure.AppID);
            jsonData.addProperty("Version",MgradeConstant.PROTOV);
            // onSuccess later hands this Type to Gson, so it must match the reply shape: an object
            // with a ClassList for this call.
            test.setType(new TypeToken<MGradeClassResultEntity>(){}.getType());
            test.setData(jsonData);

            TestNetRecevier boo = new TestNetRecevier(rootActivity, test)
            {
                @Override
                protected void getDataNothing(String jsonMessage) {
                    // An empty reply is passed to getDataSuccess as an object with an empty
                    // ClassList, so the no-data case is handled like a reply with that content.
                    getDataSuccess("{\"ClassList\":[]}");
                }
            };
            boo.setMonitor(false, "fuction/learn/GetUserClassByUserId.json");
            // The loading dialog is set up only when showMonitor is true; otherwise neither dialog
            // setter is called.
            if(showMonitor){
                boo.setShowDialog(true);
                boo.setLoadingDialog(new DefaultDialogLoading());
            }
            boo.setListener(this);
            // The parameter entity travels on the receiver, so onSuccess can read it back with
            // getObj and forward it to the next screen.
            boo.setObj(data);
            boo.run();
        }
    }

    /**
     * 获取某一天某班级下课程册次学习情况
     */
    public void doGetStuCourseStudyCountByCondition(final MGradeGradeParamEntity data,boolean showMonitor){
        // Returns without a request when UserId is null, although the body itself carries only
        // AppID, ClassId and Version.
        if(data.UserId != null){
            TestNetEntity test = new TestNetEntity("获取某一天某班级下课程册次学习情况",
                    MgradeConstant.TeacherUrlAddress + MgradeConstant.GetJuniorGradeNumByClassId, "post");

            JsonObject jsonData = new JsonObject();
            jsonData.addProperty("AppID",Configure.AppID);
            jsonData.addProperty("ClassId",data.ClassId);
            jsonData.addProperty("Version", MgradeConstant.PROTOV);
            // The reply is parsed as a bare JSON array of course entries, which is why the
            // fallback below is "[]" rather than an object.
            test.setType(new TypeToken<ArrayList<MGradeCourseResultEntity.LearnCourseEntity>>(){}.getType());
            test.setData(jsonData);
            TestNetRecevier boo = new TestNetRecevier(rootActivity, test)
            {
                @Override
                protected void getDataNothing(String jsonMessage) {
                    getDataSuccess("[]");
                }
            };
            boo.setMonitor(false, "fuction/learn/GetStuCourseStudyCountByCondition.json");
            if(showMonitor){
                boo.setShowDialog(true);
                boo.setLoadingDialog(new DefaultDialogLoading());
            }
            boo.setListener(this);
            boo.setObj(data);
            boo.run();
        }
    }

    /**
     * 根据班级Id、册别统计各级目录学习情况  考虑数据分页
     */
    public void doGetDubbingUnitCount(final MGradeGradeParamEntity data,final int pageNumber, boolean showMonitor){
        // Unlike the two calls above, there is no null check, so data must be non-null. Neither
        // callback has a branch for this endpoint, so without a listener its reply reaches only
        // the debug hook.
        TestNetEntity test = new TestNetEntity("根据班级Id、册别统计各级目录学习情况  考虑数据分页",
                MgradeConstant.TeacherUrlAddress + MgradeConstant.GetUnitLearningByBookId, "post");

        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("ClassId",data.ClassId);
        jsonData.addProperty("BookId",data.BookId);
        jsonData.addProperty("Version",MgradeConstant.PROTOV);
        // pageNumber is sent exactly as given; this class keeps no paging state of its own.
        jsonData.addProperty("pageNumber",pageNumber);
        test.setType(new TypeToken<ArrayList<MGradeBooletEntity.LearnBooletUnitEntity>>(){}.getType());
        test.setData(jsonData);
        TestNetRecevier boo = new TestNetRecevier(rootActivity, test)
        {
            @Override
            protected void getDataNothing(String jsonMessage) {
                getDataSuccess("[]");
            }
        };
        boo.setMonitor(false, "fuction/learn/GetDubbingUnitCount.json");
        if(showMonitor){
            boo.setShowDialog(true);
            boo.setLoadingDialog(new DefaultDialogLoading());
        }
        boo.setListener(this);
        boo.setObj(data);
        boo.run();
    }

    /**
     * 期末报告列表功能描述...
     */
    public void doQiMoActionAssignmentInUnit(MGradeGradeParamEntity data, final int pageNumber, boolean showMonitor){
        // Neither onSuccess nor onFailed tests for GetExamPaperList, so a listener is needed to
        // use this result.
        TestNetEntity test = new TestNetEntity("期末报告列表功能描述...",
                MgradeConstant.TeacherUrlAddress + MgradeConstant.GetExamPaperList, "post");

        JsonObject jsonData = new JsonObject();
        // For this endpoint, the class id is sent under the key ClassShortID.
        jsonData.addProperty("ClassShortID",data.ClassId);
        jsonData.addProperty("BookId",data.BookId);
        jsonData.addProperty("pageNumber",0);
        jsonData.addProperty("Version",MgradeConstant.PROTOV);
        test.setType(new TypeToken<ArrayList<MGradeUnitModuleAssignmentEntity>>(){}.getType());
        test.setData(jsonData);
        TestNetRecevier boo = new TestNetRecevier(rootActivity, test)
        {
            @Override
            protected void getDataNothing(String jsonMessage) {
                getDataSuccess("[]");
            }
        };
        boo.setMonitor(false, "fuction/learn/QiMoActionInUnit.json");
        if(showMonitor){
            boo.setShowDialog(true);
            boo.setLoadingDialog(new DefaultDialogLoading());
        }
        boo.setListener(this);
        boo.setObj(data);
        boo.run();
    }

    /**
     * 期末报告功能描述...
     */
    public void doQiMoDetailActionInUnit(MGradeGradeParamEntity data, final int pageNumber, boolean showMonitor){
        TestNetEntity test = new TestNetEntity("期末报告功能描述...",
                MgradeConstant.TeacherUrlAddress + MgradeConstant.GetUserExamInfo, "post");

        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("ClassId",data.ClassId);
        jsonData.addProperty("CatalogID",data.CatalogID);
        jsonData.addProperty("Version",MgradeConstant.PROTOV);
        jsonData.addProperty("pageNumber",pageNumber);
        // The reply is parsed into a single MGradeUnitModuleAssignmentDetailEntity, so an empty
        // reply falls back to "{}" rather than "[]".
        test.setType(MGradeUnitModuleAssignmentDetailEntity.class);
        test.setData(jsonData);
        TestNetRecevier boo = new TestNetRecevier(rootActivity, test)
        {
            @Override
            protected void getDataNothing(String jsonMessage) {
                getDataSuccess("{}");
            }
        };
        boo.setMonitor(false, "fuction/learn/doQiMoDetailActionInUnit.json");
        if(showMonitor){
            boo.setShowDialog(true);
            boo.setLoadingDialog(new DefaultDialogLoading());
        }
        boo.setListener(this);
        boo.setObj(data);
        boo.run();
    }

    /**
     * Requests per-video study counts for one module, identified by class, book and the two title
     * ids. onFailed shows a toast for this endpoint, but onSuccess has no branch for it, so the
     * list reaches callers only through the listener or the debug hook.
     */
    public void doQuActionInUnit(MGradeGradeParamEntity data,boolean showMonitor){
        TestNetEntity test = new TestNetEntity("功能描述...",
                MgradeConstant.TeacherUrlAddress + MgradeConstant.GetVideoDetailsByModuleId, "post");

        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("ClassId",data.ClassId);
        jsonData.addProperty("BookId",data.BookId);
        jsonData.addProperty("FirstTitleID",data.FirstTitleID);
        jsonData.addProperty("SecondTitleID",data.SecondTitleID);
        jsonData.addProperty("Version",MgradeConstant.PROTOV);
        test.setType(new TypeToken<ArrayList<MGradeUnitModuleDubbingEntity>>(){}.getType());
        test.setData(jsonData);
        TestNetRecevier boo = new TestNetRecevier(rootActivity, test)
        {
            @Override
            protected void getDataNothing(String jsonMessage) {
                getDataSuccess("[]");
            }
        };
        boo.setMonitor(false, "fuction/learn/QuActionInUnit.json");
        if(showMonitor){
            boo.setShowDialog(true);
            boo.setLoadingDialog(new DefaultDialogLoading());
        }
        boo.setListener(this);
        boo.setObj(data);
        boo.run();
    }

    /**
     * Requests per-student study details for one video number. Without a listener, onSuccess
     * parses the reply and opens MGradeMainActivity with index 4.
     */
    public void doQuDetailActionInUnit(final MGradeGradeParamEntity data,final int pageNumber, boolean showMonitor){
        TestNetEntity test = new TestNetEntity("功能描述...",
                MgradeConstant.TeacherUrlAddress + MgradeConstant.GetClassStudyDetailsByClassId, "post");

        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("ClassId",data.ClassId);
        jsonData.addProperty("BookId",data.BookId);
        jsonData.addProperty("VideoNumber",data.VideoNumber);
        jsonData.addProperty("Version",MgradeConstant.PROTOV);
        jsonData.addProperty("pageNumber",pageNumber);
        test.setType(MGradeUnitModuleDubbingDetailEntity.class);
        test.setData(jsonData);
        TestNetRecevier boo = new TestNetRecevier(rootActivity, test)
        {
            @Override
            protected void getDataNothing(String jsonMessage) {
                getDataSuccess("{}");
            }
        };
        boo.setMonitor(false, "fuction/learn/doQuDetailActionInUnit.json");
        if(showMonitor){
            boo.setShowDialog(true);
            boo.setLoadingDialog(new DefaultDialogLoading());
        }
        boo.setListener(this);
        boo.setObj(data);
        boo.run();
    }

    /**
     * 获取比赛报告
     */
    public void doDramaContestDetailActionInUnit(final MGradeGradeParamEntity data, final int pageNumber, boolean showMonitor){
        // Posts to a fixed address instead of TeacherUrlAddress plus a MgradeConstant path, and
        // sends the class id under ClassID. The URL contains none of the paths the callbacks test
        // for, so results go only to the listener and the debug hook.
        TestNetEntity test = new TestNetEntity("获取比赛报告",
                "http://learning-report.example/InterestDubbingGameWeb/api/InterestDubbingGameMatchApi/GetGameScore","post");

        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("ClassID",data.ClassId);
        jsonData.addProperty("BookId",data.BookId);
        jsonData.addProperty("Version",MgradeConstant.PROTOV);
        jsonData.addProperty("pageNumber",pageNumber);
        test.setType(MGradeUnitModuleDramaContestDetailEntity.class);
        test.setData(jsonData);
        TestNetRecevier boo = new TestNetRecevier(rootActivity, test)
        {
            @Override
            protected void getDataNothing(String jsonMessage) {
                getDataSuccess("{}");
            }
        };
        boo.setMonitor(false, "");
        if(showMonitor){
            boo.setShowDialog(true);
            boo.setLoadingDialog(new DefaultDialogLoading());
        }
        boo.setListener(this);
        boo.setObj(data);
        boo.run();
    }

    @Override
    public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
        // With a listener set, the result is forwarded unchanged and no Intent is built; the debug
        // echo still runs afterwards.
        if(listener != null) {
            listener.onSuccess(recevier, url, msg);
            doDebug(recevier, url, msg);
        }
        else{
            // The cast holds because every request here runs through a TestNetRecevier. getObj
            // returns the entity stored with setObj, and getEntity().type returns the Type set on
            // the request.
            TestNetRecevier backRecevier = (TestNetRecevier) recevier;
            Gson gson = null;
            // Pretty printing affects only Gson's output, not how fromJson parses.
            gson = new GsonBuilder().setPrettyPrinting().create();
            try {
                Intent i;
                // Requests are told apart by substring. A full URL such as TeacherUrlAddress
                // followed by GetClassInfoByTeacherId contains that path, so indexOf returns its
                // offset instead of -1. The first matching branch wins, so a path that is a
                // substring of another would have to be tested after it.
                if(url.indexOf(MgradeConstant.GetClassInfoByTeacherId)!= -1){
                    MGradeGradeParamEntity srcData = (MGradeGradeParamEntity)backRecevier.getObj();

                    MGradeClassResultEntity stuInfo = new MGradeClassResultEntity();
                    // An empty message keeps the empty default entity; any other message is parsed
                    // with the Type stored on the request.
                    if(!"".equals(msg)) {
                        stuInfo = gson.fromJson(msg, backRecevier.getEntity().type);
                    }

                    i = new Intent(rootActivity, MGradeMainActivity.class);
                    i.putExtra("index", 1);
                    // Extras are keyed by the canonical class name of each payload type, so the
                    // receiving activity must read them under the same keys. The index value
                    // differs per branch: 1 here, then 6, 4 and 5.
                    i.putExtra(MGradeClassResultEntity.LearnClassEntity.class.getCanonicalName(), stuInfo.ClassList);
                    i.putExtra(MGradeGradeParamEntity.class.getCanonicalName(), srcData);
                    rootActivity.startActivity(i);
                }
                else if(url.indexOf(MgradeConstant.GetJuniorGradeNumByClassId)!= -1){
                    MGradeGradeParamEntity srcData = (MGradeGradeParamEntity)backRecevier.getObj();

                    ArrayList<MGradeCourseResultEntity.LearnCourseEntity> stuInfo = new ArrayList<>();
                    if(!"".equals(msg)) {
                        stuInfo = gson.fromJson(msg, backRecevier.getEntity().type);
                    }
                    // Every returned course is marked IsStudy = "true" before it is passed on;
                    // e.g. a two-item list leaves with both entries set.
                    for(int m=0;m<stuInfo.size();m++){
                        stuInfo.get(m).IsStudy = "true";
                    }
                    i = new Intent(rootActivity, MGradeMainActivity.class);
                    i.putExtra("index", 6);
                    i.putExtra(MGradeCourseResultEntity.LearnCourseEntity.class.getCanonicalName(), stuInfo);
                    i.putExtra(MGradeGradeParamEntity.class.getCanonicalName(), srcData);
                    rootActivity.startActivity(i);
                }
                else if(url.indexOf(MgradeConstant.GetClassStudyDetailsByClassId)!= -1){
                    MGradeGradeParamEntity srcData = (MGradeGradeParamEntity)backRecevier.getObj();

                    MGradeUnitModuleDubbingDetailEntity stuInfo = new MGradeUnitModuleDubbingDetailEntity();
                    if(!"".equals(msg)) {
                        stuInfo = gson.fromJson(msg, backRecevier.getEntity().type);
                    }

                    i = new Intent(rootActivity, MGradeMainActivity.class);
                    i.putExtra("index", 4);
                    i.putExtra(MGradeUnitModuleDubbingDetailEntity.class.getCanonicalName(), stuInfo);
                    i.putExtra(MGradeGradeParamEntity.class.getCanonicalName(), srcData);
                    rootActivity.startActivity(i);
                }
                else if(url.indexOf(com.king.sysclearning.module.mgrade.net.MgradeConstant.GetUserExamInfo) != -1){
                    MGradeGradeParamEntity srcData = (MGradeGradeParamEntity)backRecevier.getObj();

                    MGradeUnitModuleAssignmentDetailEntity stuInfo = new MGradeUnitModuleAssignmentDetailEntity();
                    if(!"".equals(msg)) {
                        stuInfo = gson.fromJson(msg, backRecevier.getEntity().type);
                    }

                    i = new Intent(rootActivity, MGradeMainActivity.class);
                    i.putExtra("index", 5);
                    i.putExtra(MGradeUnitModuleAssignmentDetailEntity.class.getCanonicalName(), stuInfo);
                    i.putExtra(MGradeGradeParamEntity.class.getCanonicalName(), srcData);
                    rootActivity.startActivity(i);
                }
            } catch (Exception e) {
                if(!Configure.isEDebug)
                   onFailed(recevier, url, e.getMessage());
            }
            // Runs after both the normal path and the exception path.
            doDebug(recevier, url, msg);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
        if(listener != null){
            listener.onFailed(recevier, url, msg);
            doDebugFailed(recevier, url, msg);
        }
        else{
            // Five endpoints have a message. Failures from GetUnitLearningByBookId,
            // GetExamPaperList and the contest score call show no toast and reach only the debug
            // hook.
            if(url.indexOf(MgradeConstant.GetClassInfoByTeacherId)!= -1){
                Toast.makeText(rootActivity, "无法获取班级信息", Toast.LENGTH_SHORT).show();
            }
            else if(url.indexOf(MgradeConstant.GetJuniorGradeNumByClassId)!= -1){
                Toast.makeText(rootActivity, "无法获取册次信息", Toast.LENGTH_SHORT).show();
            }
            else if(url.indexOf(MgradeConstant.GetVideoDetailsByModuleId)!= -1){
                Toast.makeText(rootActivity, "无法获取模块统计信息",Toast.LENGTH_SHORT).show();
            }
            else if(url.indexOf(MgradeConstant.GetClassStudyDetailsByClassId)!= -1){
                Toast.makeText(rootActivity, "无法获取学生学习统计信息",Toast.LENGTH_SHORT).show();
            }
            else if(url.indexOf(MgradeConstant.GetUserExamInfo) != -1){
                Toast.makeText(rootActivity, "无法获取学生期末测试学习统计信息",Toast.LENGTH_SHORT).show();
            }
            doDebugFailed(recevier, url, msg);
        }
    }

    /**
     * Public so that callers can echo results themselves; it does anything only when
     * Configure.isEDebug is set.
     */
    public void doDebug(AbstractNetRecevier recevier, String url, String msg){
        if(Configure.isEDebug)
            TestNetFragment.onSuccess(rootActivity, recevier, url, msg);
    }

    private void doDebugFailed(AbstractNetRecevier recevier, String url, String msg){
        if(Configure.isEDebug)
            TestNetFragment.onFailed(rootActivity, recevier, url, msg);
    }

}
