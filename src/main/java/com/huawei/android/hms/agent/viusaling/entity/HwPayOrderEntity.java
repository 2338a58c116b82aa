/*
 * Plain data holder for order fields: request ID, merchant ID, signature, time and key type.
 */
package com.huawei.android.hms.agent.viusaling.entity;

public class HwPayOrderEntity {

	public String requestId;

	public String merchantId;

	public String sign;

	public String time;

	public String keyType;

}
