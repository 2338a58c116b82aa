/*
 * Provides the one shared WorkbookModuleService. getInstance builds it lazily on the first call
 * and returns the same object on every later call. Its base class is set up with the module name
 * "workbook".
 */
package com.zalrino.synstudy.english.function.workbook.logic;

import com.zalrino.synstudy.english.function.support.FunctionBaseExtraService;

public class WorkbookModuleService extends FunctionBaseExtraService {

	/**
	 * 单例，首次调用 getInstance 时创建
	 */
	static WorkbookModuleService mWorkbookModuleService;

	/**
	 * Private so the only instance comes from getInstance. "workbook" is the module name the workbook
	 * pages return from getModuleName.
	 */
	private WorkbookModuleService() {
		super("workbook");
	}

	public static WorkbookModuleService getInstance() {
		if (mWorkbookModuleService == null) {
			mWorkbookModuleService = new WorkbookModuleService();
		}
		return mWorkbookModuleService;
	}

}
