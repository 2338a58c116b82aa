/*
 * Handles a tap on one dubbing video row. It writes the video's module id, number, title and
 * counts, plus the parent module's name, into the activity's shared grade parameter entity. It
 * then requests the detail through RecordsActionDo. It does nothing unless the context is a
 * RecordsMainActivity.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDubbingEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;

/**
 * 描述 ： 趣配音-详情 点击事件
 */
public class RecordsDubbingFunctionSubOnClickListener implements View.OnClickListener {
    RecordsUnitModuleDubbingEntity oneDayModuleEntity;
    RecordsUnitModuleEntity unitModuleEntity;
    Context context;

    public RecordsDubbingFunctionSubOnClickListener(Context activity, RecordsUnitModuleEntity unitModuleEntity, RecordsUnitModuleDubbingEntity oneDayModuleEntity) {
        this.unitModuleEntity = unitModuleEntity;
        this.context = activity;
        this.oneDayModuleEntity = oneDayModuleEntity;
    }

    @Override
    public void onClick(View v) {
        if(context instanceof RecordsMainActivity) {
            RecordsMainActivity mainActicity = (RecordsMainActivity) context;
            RecordsGradeParamEntity gradeParamEntity = mainActicity.getGradeParamEntity();
            // Changes the activity's entity in place, so later calls to getGradeParamEntity see
            // this selection. The name comes from the parent module, while FirstModularID comes
            // from the tapped item.
            gradeParamEntity.ModuleName = unitModuleEntity.ModuleName;
            gradeParamEntity.FirstModularID = oneDayModuleEntity.ModuleId;
            gradeParamEntity.VideoNumber = oneDayModuleEntity.VideoNumber;
            gradeParamEntity.VedioName = oneDayModuleEntity.VideoTitle;
            gradeParamEntity.StudyStudentCount = oneDayModuleEntity.StudentStudyCount;
            gradeParamEntity.StudentCount = oneDayModuleEntity.ClassStudentCount;
            // The detail request is sent with the entity just filled in, 0 and true; the cast to
            // Activity holds because the instanceof check above passed.
            new RecordsActionDo((Activity) context).doQuDetailActionInUnit(gradeParamEntity, 0, true);
        }
    }
}
