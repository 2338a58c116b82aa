/*
 * An empty fragment for the "assignment" module. It inflates no layout (id 0), takes its data
 * source from the AssignmentModuleService singleton, and has no view setup and no click handling.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.view.View;

import com.king.sysclearning.english.sunnytask.assignment.logic.AssignmentModuleService;
import com.king.sysclearning.english.sunnytask.support.SunnytaskBaseFragment;

public class AssignmentMainFragment extends SunnytaskBaseFragment implements View.OnClickListener {

    @Override
    public String getModuleName() {
        return "assignment";
    }


    @Override
    public int getUserLayoutId() {
        return 0;
    }


    @Override
    public AssignmentModuleService getSourceService() {
        return AssignmentModuleService.getInstance();
    }


    @Override
    public void onViewCreated(View contentView) {

    }


    @Override
    public void onClick(View view) {


    }
}
