/*
 * Provides one lazily created instance of the shared extra-service base, bound to the module key
 * "listen".
 */
package com.zalrino.synstudy.english.function.listen.logic;

import com.zalrino.synstudy.english.function.support.FunctionBaseExtraService;

public class ListenModuleService extends FunctionBaseExtraService {

	/**
	 * 单例，首次调用 getInstance 时创建
	 */
	static ListenModuleService mListenModuleService;

	private ListenModuleService() {
		// Same key as ListenConstant.MODULE_NAME.
		super("listen");
	}

	public static ListenModuleService getInstance() {
		if (mListenModuleService == null) {
			mListenModuleService = new ListenModuleService();
		}
		return mListenModuleService;
	}

}
