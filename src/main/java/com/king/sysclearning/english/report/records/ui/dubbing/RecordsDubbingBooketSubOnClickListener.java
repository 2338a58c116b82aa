/*
 * Opens the detailed dubbing report for one unit when its cell is tapped. It copies the unit's
 * title IDs and name into the hosting RecordsMainActivity's grade parameters. It then starts a new
 * RecordsMainActivity at index 3, passing those parameters and a filter list that names only the
 * dubbing function module, and finally clears the unit's red marker.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsBooletEntity.LearnBooletUnitEntity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.net.RecordsAction;

import java.util.ArrayList;

public class RecordsDubbingBooketSubOnClickListener implements View.OnClickListener {

    Context context;
    LearnBooletUnitEntity oneDayModuleEntity;
    int position;
    RecordsDubbingBooketAdapter mGradeBooketAdapter;
    RecordsDubbingBooketSubAdapter mGradeBooketSubAdapter;

    public RecordsDubbingBooketSubOnClickListener(Context activity, RecordsDubbingBooketAdapter mGradeBooketAdapter, RecordsDubbingBooketSubAdapter mGradeBooketSubAdapter, int position, LearnBooletUnitEntity oneDayModuleEntity) {
        this.context = activity;
        this.position = position;
        this.oneDayModuleEntity = oneDayModuleEntity;
        this.mGradeBooketAdapter = mGradeBooketAdapter;
        this.mGradeBooketSubAdapter = mGradeBooketSubAdapter;
    }

    @Override
    public void onClick(View v) {
        // With any other context the tap does nothing, because the grade parameters come from that
        // activity.
        if (context instanceof RecordsMainActivity) {
            // This is the activity's own object, so the writes below also change the parameters
            // the current screen uses.
            RecordsGradeParamEntity gradeParamEntity = ((RecordsMainActivity) context).getGradeParamEntity();
            gradeParamEntity.FirstTitleID = oneDayModuleEntity.FirstTitleID;
            gradeParamEntity.SecondTitleID = oneDayModuleEntity.SecondTitleID;
            gradeParamEntity.Catalague = oneDayModuleEntity.Catalague;
            Intent intent = new Intent(context, RecordsMainActivity.class);
            intent.putExtra("index", 3);
            intent.putExtra(RecordsGradeParamEntity.class.getCanonicalName(), gradeParamEntity);
            ArrayList<String> selectFilterModules = new ArrayList<>();
            selectFilterModules.add(RecordsDubbingFunctionFragment.ModuleName);
            intent.putExtra("selectFilterModules", selectFilterModules);
            context.startActivity(intent);
            // Runs after startActivity and uses the unit name plus the sub adapter's class name,
            // matching the key the cell checked when it drew the marker; the outer adapter is
            // passed along with them.
            RecordsAction.resetTisred(context, mGradeBooketAdapter, oneDayModuleEntity.Catalague, this.mGradeBooketSubAdapter.getClass().getCanonicalName());
        }
    }
}
