/*
 * Handles a tap on one video row by copying the group name and the video's details into the host
 * activity's grade parameters. It then requests that video's class study details with the updated
 * parameters. It acts only when its context is a RecordsMainActivity; under any other context the
 * tap does nothing.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakFunctionEntity;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakFunctionSubEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;

public class RecordsSpeakFunctionSubOnClickListener implements View.OnClickListener {

    Context context;

    public RecordsSpeakFunctionSubOnClickListener(Context activity, RecordsSpeakFunctionEntity unitModuleEntity, RecordsSpeakFunctionSubEntity oneDayModuleEntity) {
        this.unitModuleEntity = unitModuleEntity;
        this.context = activity;
        this.oneDayModuleEntity = oneDayModuleEntity;

    }

    @Override
    public void onClick(View v) {
        if (context instanceof RecordsMainActivity) {
            // The host's parameter object is changed in place, so these values remain set for any
            // later request that reads it; unlike the fragment, this code does not guard against a
            // null result here.
            RecordsGradeParamEntity gradeParamEntity = ((RecordsMainActivity) context).getGradeParamEntity();
            gradeParamEntity.ModuleName = unitModuleEntity.ModuleName;
            gradeParamEntity.FirstModularID = oneDayModuleEntity.ModuleId;
            gradeParamEntity.VideoNumber = oneDayModuleEntity.VideoNumber;
            gradeParamEntity.VedioName = oneDayModuleEntity.VideoTitle;
            gradeParamEntity.StudyStudentCount = oneDayModuleEntity.StudentStudyCount;
            gradeParamEntity.StudentCount = oneDayModuleEntity.ClassStudentCount;
            new RecordsActionDo((Activity) context).doHearLearningGetClassStudyDetailsByClassId(gradeParamEntity,0,true);
        }
    }

    RecordsSpeakFunctionEntity unitModuleEntity;

    RecordsSpeakFunctionSubEntity oneDayModuleEntity;

}
