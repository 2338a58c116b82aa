/*
 * Fragment form of the assign53 entry. It supplies the module name, layout id 0 and the module
 * service singleton to its base, and leaves view setup and clicks empty.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.view.View;

import com.king.sysclearning.english.sunnytask.assign53.logic.Assign53ModuleService;
import com.king.sysclearning.english.sunnytask.support.SunnytaskBaseFragment;

public class Assign53MainFragment extends SunnytaskBaseFragment implements View.OnClickListener {

    @Override
    public String getModuleName() {
        return "assign53";
    }

    @Override
    public int getUserLayoutId() {
        return 0;
    }

    @Override
    public Assign53ModuleService getSourceService() {
        return Assign53ModuleService.getInstance();
    }

    @Override
    public void onViewCreated(View contentView) {

    }

    @Override
    public void onClick(View view) {

    }
}
