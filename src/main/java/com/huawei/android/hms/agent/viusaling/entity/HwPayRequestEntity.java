/*
 * Payment request fields that HwPayUtil.createPayReq copies one-for-one into a PayReq, except
 * sign, which createPayReq recomputes.
 */
package com.huawei.android.hms.agent.viusaling.entity;

public class HwPayRequestEntity {

	public String productName;

	public String productDesc;

	public String merchantId;

	public String applicationID;

	public String amount;

	public String requestId;

	public String country;

	public String currency;

	public int sdkChannel;

	public String urlVer;

	public String sign;

	public String merchantName;

	public String serviceCatalog;

}
