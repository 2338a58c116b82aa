/*
 * Hosts the assign53 module's about screen on the shared bar activity. It reports the module name,
 * returns no user layout (0), sets the title and exposes the module service singleton. That
 * singleton is destroyed in onDestroy before the base class tears down.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.os.Bundle;
import android.view.View;

import com.king.sysclearning.english.sunnytask.assign53.logic.Assign53ModuleService;
import com.king.sysclearning.english.sunnytask.support.SunnytaskBaseBarActivity;

public class Assign53MainActivity extends SunnytaskBaseBarActivity implements
		View.OnClickListener {
	@Override
	public String getModuleName() {
		return "assign53";
	}

	@Override
	public int getUserLayoutId() {
		return 0;
	}

	@Override
	public void onViewCreated(Bundle savedInstanceState) {
		setTitle("关于Assign53");
	}

	@Override
	public Assign53ModuleService getSourceService() {
		return Assign53ModuleService.getInstance();
	}

	@Override
	public void onClick(View view) {

	}



	@Override
	public void onDestroy() {
		Assign53ModuleService.getInstance().destroyModuleService();
		super.onDestroy();
	}

}
