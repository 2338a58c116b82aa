/*
 * Lazily created single service for the assignment module. It only passes the module name up to
 * SunnytaskBaseExtraService.
 */
package com.king.sysclearning.english.sunnytask.assignment.logic;

import com.king.sysclearning.english.sunnytask.support.SunnytaskBaseExtraService;

public class AssignmentModuleService extends SunnytaskBaseExtraService {

	/**
	 * 单例，首次调用 getInstance 时创建
	 */
	static AssignmentModuleService mAssignmentModuleService;

	/**
	 * Private so the only instance comes from getInstance. "assignment" matches AssignmentConstant.MODULE_NAME.
	 */
	private AssignmentModuleService() {
		super("assignment");
	}

	/**
	 * The first call builds the instance, and every later call returns that same object, so all
	 * callers share one service.
	 */
	public static AssignmentModuleService getInstance() {
		if (mAssignmentModuleService == null) {
			mAssignmentModuleService = new AssignmentModuleService();
		}
		return mAssignmentModuleService;
	}

}
