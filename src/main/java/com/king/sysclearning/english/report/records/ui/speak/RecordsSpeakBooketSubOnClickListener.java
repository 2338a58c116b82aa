/*
 * Opens the detail report for one studied unit when its row is tapped. It copies the unit's
 * FirstTitleID, SecondTitleID and Catalague into the grade parameters obtained from the activity.
 * It then starts a new RecordsMainActivity with those parameters and index 12, and clears the
 * unit's red tip.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakBooletEntity;
import com.king.sysclearning.english.report.records.net.RecordsAction;

public class RecordsSpeakBooketSubOnClickListener implements View.OnClickListener {

    int position;
    Context context;
    RecordsSpeakBooketAdapter mGradeBooketAdapter;
    RecordsSpeakBooketSubAdapter mGradeBooketSubAdapter;
    RecordsSpeakBooletEntity.SpeakBooletUnitEntity oneDayModuleEntity;

    public RecordsSpeakBooketSubOnClickListener(Context activity, RecordsSpeakBooketAdapter mGradeBooketAdapter, RecordsSpeakBooketSubAdapter mGradeBooketSubAdapter, int position, RecordsSpeakBooletEntity.SpeakBooletUnitEntity oneDayModuleEntity) {
        this.context = activity;
        this.position = position;
        this.oneDayModuleEntity = oneDayModuleEntity;
        this.mGradeBooketAdapter = mGradeBooketAdapter;
        this.mGradeBooketSubAdapter = mGradeBooketSubAdapter;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when the context is not a RecordsMainActivity.
        if (context instanceof RecordsMainActivity) {
            // The three fields are written into the object returned by getGradeParamEntity, and
            // that same object is then sent as the extra.
            RecordsGradeParamEntity gradeParamEntity = ((RecordsMainActivity) context).getGradeParamEntity();
            gradeParamEntity.FirstTitleID = oneDayModuleEntity.FirstTitleID;
            gradeParamEntity.SecondTitleID = oneDayModuleEntity.SecondTitleID;
            gradeParamEntity.Catalague = oneDayModuleEntity.Catalague;
            Intent intent = new Intent(context, RecordsMainActivity.class);
            intent.putExtra("index", 12);
            intent.putExtra(RecordsGradeParamEntity.class.getCanonicalName(), gradeParamEntity);
            context.startActivity(intent);
            // The reset key is the sub-adapter's canonical class name plus the Catalague, which
            // matches the lookup in RecordsSpeakBooketSubAdapter. The parent adapter is passed
            // along with it.
            RecordsAction.resetTisred(context, mGradeBooketAdapter, oneDayModuleEntity.Catalague, mGradeBooketSubAdapter.getClass().getCanonicalName());
        }
    }
}
