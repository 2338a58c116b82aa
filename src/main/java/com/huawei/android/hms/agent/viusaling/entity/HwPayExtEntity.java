/*
 * Holds a package name and app ID, which HwPayUtil serializes with Gson into extReserved.
 */
package com.huawei.android.hms.agent.viusaling.entity;

public class HwPayExtEntity {
	public String packageName;

	public String appID;

}
