/*
 * Handles a tap on an assignment row by copying the unit module's name and the row entry's catalog
 * id, catalog name, class count and question count into the grade parameters held by the main
 * records activity. It then starts the detail action with those parameters, 0 and true.
 */
package com.king.sysclearning.english.report.records.ui.assignment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleAssignmentEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;

/*
 * 作业情况 > 列表点击监听器
 * */
public class RecordsUnitModuleAssignmentSubOnClickListener implements View.OnClickListener{

	Context context;
	
	RecordsUnitModuleAssignmentEntity dataEntity;
	RecordsUnitModuleEntity unitModuleEntity;
	
	public RecordsUnitModuleAssignmentSubOnClickListener(Context activity,RecordsUnitModuleEntity unitModuleEntity,RecordsUnitModuleAssignmentEntity oneDayModuleEntity) {
		this.unitModuleEntity=unitModuleEntity;
		this.context=activity;
		this.dataEntity=oneDayModuleEntity;
	}

	public void onClick(View v) 
	{
		// Nothing happens unless the context is the main records activity, because the parameters
		// come from that activity and the action call casts the context to Activity.
		if(context instanceof RecordsMainActivity){
			RecordsGradeParamEntity gradeParamEntity = ((RecordsMainActivity) context).getGradeParamEntity();
			// These fields are written into the object returned by getGradeParamEntity before the
			// action runs, so the action works with this row's values.
			gradeParamEntity.ModuleName = unitModuleEntity.ModuleName;
			gradeParamEntity.CatalogID = dataEntity.CatalogID;
			gradeParamEntity.CatalogName = dataEntity.CatalogName;
			gradeParamEntity.ClassNum = dataEntity.ClassNum;
			gradeParamEntity.QuestionNum = dataEntity.QuestionNum;
			new RecordsActionDo((Activity) context).doQiMoDetailActionInUnit(gradeParamEntity, 0, true);
		}
	}
}
