/*
 * Keeps one lazily created pay module service, registered under the name "pay". Through iResource
 * it stores and reads the activation IP address under a fixed key.
 */
package com.zalrino.english.tempay.pay.logic;

import com.zalrino.english.tempay.support.TempayBaseExtraService;

public class PayModuleService extends TempayBaseExtraService {
    public PayModuleService() {
        super("pay");
    }

    static PayModuleService mPayModuleService;

    /**
     * Creates the instance on first use and returns the same object afterwards.
     */
    public static PayModuleService getInstance() {
        if (mPayModuleService == null) {
            mPayModuleService = new PayModuleService();
        }
        return mPayModuleService;
    }

    @Override
    public void initModuleService() {

    }

    @Override
    public void destroyModuleService() {

    }

	// ------------------------------记录激活IP地址------------------------------------------------------------
	public static final String ACTIVATE_IP_ADDRESS = "paymoduleservice_activate_ip_address";

	public String getActivateIpInfo() {
		// Reads what initActivateIpInfo stored under ACTIVATE_IP_ADDRESS.
		return iResource().getModuleIpAddress(ACTIVATE_IP_ADDRESS);
	}


	public void initActivateIpInfo(String activate_ip_address) {
		iResource().regeditModuleIpAddress(ACTIVATE_IP_ADDRESS,activate_ip_address);
	}
}
