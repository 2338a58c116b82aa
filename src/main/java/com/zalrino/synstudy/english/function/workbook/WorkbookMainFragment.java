/*
 * Workbook screen fragment that gives its FunctionBaseFragment base the module name "workbook" and
 * the WorkbookModuleService singleton as data source; it returns 0 as layout id and leaves its
 * view and click callbacks empty.
 */
package com.zalrino.synstudy.english.function.workbook;

import android.view.View;

import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;
import com.zalrino.synstudy.english.function.workbook.logic.WorkbookModuleService;

public class WorkbookMainFragment extends FunctionBaseFragment implements
		View.OnClickListener {
	@Override
	public String getModuleName() {
		return "workbook";
	}

	@Override
	public int getUserLayoutId() {
		return 0;
	}

	@Override
	public void onViewCreated(View contentView) {

	}

	@Override
	public WorkbookModuleService getSourceService() {
		return WorkbookModuleService.getInstance();
	}

	@Override
	public void onClick(View view) {

	}

}
