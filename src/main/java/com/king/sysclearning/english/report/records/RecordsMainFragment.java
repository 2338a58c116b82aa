/*
 * A fragment of the records module that declares layout id 0 and does nothing when its view is
 * created or clicked; it only supplies the module name and the RecordsModuleService instance
 * returned by getInstance.
 */
package com.king.sysclearning.english.report.records;

import android.view.View;

import com.king.sysclearning.english.report.records.logic.RecordsModuleService;
import com.king.sysclearning.english.report.support.ReportBaseFragment;

public class RecordsMainFragment extends ReportBaseFragment implements View.OnClickListener {

    @Override
    public String getModuleName() {
        return "records";
    }

    @Override
    public int getUserLayoutId() {
        return 0;
    }

    @Override
    public RecordsModuleService getSourceService() {
        return RecordsModuleService.getInstance();
    }

    @Override
    public void onViewCreated(View contentView) {
    }

    @Override
    public void onClick(View v) {
    }
}
