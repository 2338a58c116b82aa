/*
 * Gives the assign53 module one shared service. The private constructor passes the module name to
 * the base class, and getInstance creates the instance on its first call and returns that same
 * instance afterwards.
 */
package com.king.sysclearning.english.sunnytask.assign53.logic;

import com.king.sysclearning.english.sunnytask.support.SunnytaskBaseExtraService;

public class Assign53ModuleService extends SunnytaskBaseExtraService {

	/**
	 * 单例，首次调用 getInstance 时创建
	 */
	static Assign53ModuleService mAssign53ModuleService;

	/**
	 * Private so the only instance comes from getInstance. "assign53" is the module name the assign53
	 * pages return from getModuleName.
	 */
	private Assign53ModuleService() {
		super("assign53");
	}

	public static Assign53ModuleService getInstance() {
		if (mAssign53ModuleService == null) {
			mAssign53ModuleService = new Assign53ModuleService();
		}
		return mAssign53ModuleService;
	}

}
