/*
 * A transparent entry screen reached through its route path. As soon as its view is created it
 * starts the records report flow: it wraps the current user's ID in a RecordsGradeParamEntity and
 * asks RecordsActionDo, built on this activity, for that user's classes with the flag true.
 */
package com.king.sysclearning.english.report.records;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;
import com.king.sysclearning.english.report.support.ReportBaseTransparentActivity;

@Route(path = "/records/RecordsEnterActivity")
public class RecordsEnterActivity extends ReportBaseTransparentActivity implements View.OnClickListener {

    @Override
    public String getModuleName() {
        return "records";
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        goLearnReport(this);
    }

    public void goLearnReport(Activity rootActivity) {
        String userID=iUser().getUserID();
        // Without a user ID no request is made, and this screen does nothing more.
        if(userID!=null) {
            RecordsGradeParamEntity params = new RecordsGradeParamEntity();
            params.UserId =userID;
            new RecordsActionDo(rootActivity).doGetUserClassByUserId(params, true);
        }
    }


    @Override
    public void onClick(View v) {
    }
}
