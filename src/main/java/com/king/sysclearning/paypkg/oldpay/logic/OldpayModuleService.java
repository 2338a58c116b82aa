/*
 * Lazily created single instance of a module service registered with the base class under the name
 * "oldpay"; its init and destroy hooks are empty, so it adds nothing beyond what the base class
 * provides.
 */
package com.king.sysclearning.paypkg.oldpay.logic;

import com.king.sysclearning.paypkg.support.PaypkgBaseExtraService;

public class OldpayModuleService extends PaypkgBaseExtraService {
	public OldpayModuleService() {
		super("oldpay");
	}

	/* 单例模式 */
	static OldpayModuleService mOldpayModuleService = null;

	static public OldpayModuleService getInstance() {
		if (mOldpayModuleService == null) {
			mOldpayModuleService = new OldpayModuleService();
		}
		return mOldpayModuleService;
	}

	@Override
	public void initModuleService() {
	}

	@Override
	public void destroyModuleService() {
	}

}
