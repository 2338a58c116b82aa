/*
 * Holds the point-read module's single service object: getInstance creates it on the first call
 * and returns that same object afterwards, and the constructor hands the module name to
 * FunctionBaseExtraService.
 */
package com.zalrino.synstudy.english.function.pointread.logic;

import com.zalrino.synstudy.english.function.support.FunctionBaseExtraService;

public class PointreadModuleService extends FunctionBaseExtraService {

	/**
	 * 单例，首次调用 getInstance 时创建
	 */
	static PointreadModuleService mPointreadModuleService;

	/**
	 * Private so the only instance comes from getInstance. "pointread" matches PointreadConstant.MODULE_NAME.
	 */
	private PointreadModuleService() {
		super("pointread");
	}

	public static PointreadModuleService getInstance() {
		if (mPointreadModuleService == null) {
			mPointreadModuleService = new PointreadModuleService();
		}
		return mPointreadModuleService;
	}

}
