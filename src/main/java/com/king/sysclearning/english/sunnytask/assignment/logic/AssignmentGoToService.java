/*
 * Static helpers that build Intents and open either AssignmentMainActivity or
 * EndTaskDetailActivity. Parameters travel mostly as an AssignmentParamEntity, stored under its
 * canonical class name as the key. Extra keys add "index" (1 or 2), a string flag, or catalog id,
 * name and type strings. The receiving screens must read these same keys and types.
 * goEndAssignmentQuestionFragment picks the answering screen or the report from IsSubmit, and does
 * nothing unless a user id is available.
 */
package com.king.sysclearning.english.sunnytask.assignment.logic;

import android.content.Context;
import android.content.Intent;

import com.king.sysclearning.english.sunnytask.assignment.AssignmentMainActivity;
import com.king.sysclearning.english.sunnytask.assignment.EndTaskDetailActivity;
import com.king.sysclearning.english.sunnytask.assignment.entity.AssignmentParamEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentReportsEntity;
import com.zalrino.sunnytask.utils.QuestionUtil;

/**
 * 作业模块的跳转模块
 *
 * 1) goSchoolMain  跳转到作业主目录
 * 2) goEndAssignmentQuestionFragment
 *          2.1 跳转到作业作答界面  isSubmit == "0"
 *          2.2 跳转到作业的报告界面  isSubmit != "0"
 *
 * 3) goEndAssignmentReportFragment 跳转到作业的报告界面
 *
 * 4) goAndViewEndAssignmentReportFragment  跳转到作业的报告Fragment界面
 *
 * 5) goEndAssignmentQuestionFragmentReview  跳转到作业的报告预览界面
 */
public class AssignmentGoToService {
    /**
     * 跳转到 学校作业的页面
     * @param context
     * @param ModuleID
     * @param ModuleName 模块名称。如果是空，则默认为期末评测卷
     * @param BookID
     * @param resourPath
     */
    public static void goSchoolMain(Context context,
                                    String ModuleID,
                                    String ModuleName,
                                    String BookID,
                                    String resourPath
    ) {
        // The user id is read from the module service's current user and stored in the entity
        // along with the given ids and path.
        String UserId = AssignmentModuleService.getInstance().iUser().getUserID();
         AssignmentParamEntity object = new AssignmentParamEntity();
        object.ModuleID = ModuleID;
        // Only null falls back to the default name; an empty string is kept as given.
        if(ModuleName==null){
            object.ModuleName = "期末评测卷";
        }else{
            object.ModuleName =ModuleName;
        }

        object.BookID = BookID;
        object.UserId = UserId;
        object.resourDir = resourPath;
        Intent intent;
        intent=new Intent(context,
                AssignmentMainActivity.class);
        // The key is the class's canonical name, so a renamed or moved entity class changes the
        // key the receiver must use.
        intent.putExtra(AssignmentParamEntity.class.getCanonicalName(), object);
        // Index 1 is used here, while every method that opens the report passes 2.
        intent.putExtra("index", 1);
        context.startActivity(intent);
    }

    /**
     * 跳转到报告 预览界面
     * @param context
     * @param CatalogID
     * @param CatalogName
     * @param isReportFromNet
     */
    public static void goEndAssignmentQuestionFragmentReview(Context context, String CatalogID, String CatalogName, boolean isReportFromNet) {
        Intent intent = new Intent(context, EndTaskDetailActivity.class);
        intent.putExtra("catalogId", CatalogID);
        intent.putExtra("catalogName", CatalogName);
        // No AssignmentParamEntity is passed here, only plain strings and a boolean. With type
        // "StuDetails", EndTaskDetailActivity hides its undone tip.
        intent.putExtra("isDo", "0");
        intent.putExtra("type", "StuDetails");
        intent.putExtra("StuDetails_View_From_Net", isReportFromNet);
        context.startActivity(intent);
    }

    public static void goEndAssignmentQuestionFragment(Context context, AssignmentParamEntity object) {
        String UserId= AssignmentModuleService.getInstance().iUser().getUserID();
        // With a null user id, no screen is opened and the call does nothing.
        if(UserId!=null){
            // Question setup for this user, resource directory and module name is done before
            // either screen starts.
            QuestionUtil.configEndQuestion(UserId, object.resourDir, AssignmentModuleService.getInstance().getModuleName());
            String IsSubmit= object.IsSubmit;
            // Only the exact string "0" opens the answering screen. Any other value, including
            // null, goes to the report.
            if("0".equals(IsSubmit)){
                Intent intent = new Intent(context, EndTaskDetailActivity.class);
                intent.putExtra(AssignmentParamEntity.class.getCanonicalName(), object);
                intent.putExtra("catalogId", object.CatalogID);
                intent.putExtra("catalogName", object.CatalogName);
                intent.putExtra("type", "StuDoWork");
                context.startActivity(intent);
            }else {
                Intent intentassignment=	new Intent(context, AssignmentMainActivity.class);
                intentassignment.putExtra("index", 2);
                // The flag is passed as the string "false", not a boolean, so the receiver must
                // read it as a string.
                intentassignment.putExtra("ingroeEndAssignmentReportBottomFuction", "false");
                intentassignment.putExtra(AssignmentParamEntity.class.getCanonicalName(), object);
                context.startActivity(intentassignment);
            }
        }
    }




    /**
     * Fragment  跳转到 Assignment 的报告页面
     * @param context
     * @param UserID
     * @param BookID
     * @param CatalogID
     * @param CatalogName
     */
    public static void goAndViewEndAssignmentReportFragment(Context context, String UserID, String BookID, String CatalogID, String CatalogName) {
        AssignmentParamEntity object = new AssignmentParamEntity();
        object.UserId = UserID;
        object.BookID = BookID;
        object.CatalogID = CatalogID;
        object.CatalogName = CatalogName;
        // IsSubmit is forced to "1", so the entity is marked as submitted when the report reads
        // it.
        object.IsSubmit = "1";

        Intent intentassignment=	new Intent(context,
                AssignmentMainActivity.class);
        intentassignment.putExtra(AssignmentParamEntity.class.getCanonicalName(), object);
        intentassignment.putExtra("index", 2);
        // This is the only path that sets the flag to "true"; the other two report paths pass
        // "false".
        intentassignment.putExtra("ingroeEndAssignmentReportBottomFuction", "true");
        context.startActivity(intentassignment);
    }

    /**
     * 跳转到作业的报告界面
     * @param context
     * @param object
     */
    public static void goEndAssignmentReportFragment(Context context, AssignmentParamEntity object) {
        // Delegates with a null report, so no EndAssignmentReportsEntity extra is added.
        goEndAssignmentReportFragment(context, object, null);
    }

    public static void goEndAssignmentReportFragment(Context context, AssignmentParamEntity object, EndAssignmentReportsEntity endAssignmentReportsEntity) {
        Intent intentassignment=	new Intent(context,
                AssignmentMainActivity.class);
        // The report extra is added only when non-null, so the receiver must handle its absence.
        if(endAssignmentReportsEntity!=null){
            intentassignment.putExtra(EndAssignmentReportsEntity.class.getCanonicalName(), endAssignmentReportsEntity);
        }
        intentassignment.putExtra(AssignmentParamEntity.class.getCanonicalName(), object);
        intentassignment.putExtra("index", 2);
        intentassignment.putExtra("ingroeEndAssignmentReportBottomFuction", "false");
        context.startActivity(intentassignment);
    }


}
