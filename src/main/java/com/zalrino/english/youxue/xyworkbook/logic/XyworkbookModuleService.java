/*
 * Gives the workbook module a single service object built on YouxueBaseExtraService, which
 * receives the module code through the private constructor. The class adds one piece of state of
 * its own, the SDK flag, and setCurrentModuleIsSDK overwrites it with whatever value it is given.
 */
package com.zalrino.english.youxue.xyworkbook.logic;

import com.zalrino.english.youxue.support.YouxueBaseExtraService;

public class XyworkbookModuleService extends YouxueBaseExtraService {

	/**
	 * 单例，首次调用 getInstance 时创建
	 */
	static XyworkbookModuleService mXyworkbookModuleService;

	/**
	 * 当前章节模块是否为 SDK 模块，由 XymainlistModuleService 同步过来
	 */
	private boolean mCurrentModuleIsSDK;

	/**
	 * Private so the only instance comes from getInstance. "xyworkbook" is the module code
	 * XymainlistModuleInfoProcessor gives the workbook modules, so getModuleStorageById finds this
	 * service.
	 */
	private XyworkbookModuleService() {
		super("xyworkbook");
	}

	public static XyworkbookModuleService getInstance() {
		if (mXyworkbookModuleService == null) {
			mXyworkbookModuleService = new XyworkbookModuleService();
		}
		return mXyworkbookModuleService;
	}

	public void setCurrentModuleIsSDK(boolean currentModuleIsSDK) {
		this.mCurrentModuleIsSDK = currentModuleIsSDK;
	}

}
