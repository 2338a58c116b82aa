/*
 * Per-module service registered under the code "xypointread"; getInstance creates it on the first
 * call and returns the same object afterwards.
 */
package com.zalrino.english.youxue.xypointread.logic;

import com.zalrino.english.youxue.support.YouxueBaseExtraService;

public class XypointreadModuleService extends YouxueBaseExtraService {

	/**
	 * 单例，首次调用 getInstance 时创建
	 */
	static XypointreadModuleService mXypointreadModuleService;

	/**
	 * Private so the only instance comes from getInstance. "xypointread" is the module code
	 * XymainlistModuleInfoProcessor gives the point-read modules, so getModuleStorageById finds this
	 * service.
	 */
	private XypointreadModuleService() {
		super("xypointread");
	}

	public static XypointreadModuleService getInstance() {
		if (mXypointreadModuleService == null) {
			mXypointreadModuleService = new XypointreadModuleService();
		}
		return mXypointreadModuleService;
	}

}
