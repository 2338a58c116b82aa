/*
 * Holds the single youxue listen module service, a YouxueBaseExtraService registered under the
 * "xylisten" code. getInstance creates it lazily, and it carries a flag saying whether the current
 * module is an SDK one.
 */
package com.zalrino.english.youxue.xylisten.logic;

import com.zalrino.english.youxue.support.YouxueBaseExtraService;

public class XyListenModuleService extends YouxueBaseExtraService {

	/**
	 * 单例，首次调用 getInstance 时创建
	 */
	static XyListenModuleService mXyListenModuleService;

	/**
	 * 当前章节模块是否为 SDK 模块，由 XymainlistModuleService 同步过来
	 */
	private boolean mCurrentModuleIsSDK;

	/**
	 * Private so the only instance comes from getInstance. "xylisten" is the module code
	 * XymainlistModuleInfoProcessor gives the listen modules, so getModuleStorageById finds this
	 * service.
	 */
	private XyListenModuleService() {
		super("xylisten");
	}

	public static XyListenModuleService getInstance() {
		// The first call creates the instance, and every later call returns that same object.
		if (mXyListenModuleService == null) {
			mXyListenModuleService = new XyListenModuleService();
		}
		return mXyListenModuleService;
	}

	public void setCurrentModuleIsSDK(boolean currentModuleIsSDK) {
		this.mCurrentModuleIsSDK = currentModuleIsSDK;
	}

}
