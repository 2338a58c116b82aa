/*
 * Holds the dubbing module's single service, created lazily by getInstance; the presenter reads
 * storage and book details through it.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import com.zalrino.english.youxue.support.YouxueBaseExtraService;

public class XyFunnydubModuleService extends YouxueBaseExtraService {

	/**
	 * 单例，首次调用 getInstance 时创建
	 */
	static XyFunnydubModuleService mXyFunnydubModuleService;

	/**
	 * Private so the only instance comes from getInstance. "xyfunnydub" is the module code
	 * XymainlistModuleInfoProcessor gives the dubbing modules, so getModuleStorageById finds this
	 * service.
	 */
	private XyFunnydubModuleService() {
		super("xyfunnydub");
	}

	public static XyFunnydubModuleService getInstance() {
		// Created on the first call and returned on every later call; there is no reset.
		if (mXyFunnydubModuleService == null) {
			mXyFunnydubModuleService = new XyFunnydubModuleService();
		}
		return mXyFunnydubModuleService;
	}

}
