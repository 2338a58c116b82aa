/*
 * Pending-order record that HwPayOrderUndoProcesser stores in a map keyed by OrderID and persists
 * as JSON through Gson.
 */
package com.huawei.android.hms.agent.viusaling.entity;

public class HwPayOrderQueryEntity {

	public String CourseID;

	public String AppID;

	public String UserID;

	public String FeeComboID;

	public String channel;

	public String OrderID;

	public String packageName;

	public boolean allowActivation;

	public boolean isAllowActivation() {
		return allowActivation;
	}
}
