/*
 * Describes one permission by course and module, plus user, end date, month count and a numeric id
 * that only toString shows. Identity rests on the course-module pair: getCombinationId joins the
 * two into one key, and equals compares only those two.
 */
package com.king.sysclearning.platform.app.entity;

public class AppPermissionsEntity {
	private int id;
	private String CourseID;
	private String UserID;
	private String ModuleID;
	private long EndDate;
	private int Months;

	public AppPermissionsEntity() {

	}

	public AppPermissionsEntity(String courseID, String moduleID) {
		super();
		CourseID = courseID;
		ModuleID = moduleID;
	}

	/**
	 * Example: course "C1" with module "M1" gives "C1_M1". A null part appears as the text null.
	 */
	public String getCombinationId() {
		return CourseID + "_" + ModuleID;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getCourseID() {
		return CourseID;
	}

	public void setCourseID(String courseID) {
		CourseID = courseID;
	}

	public String getModuleID() {
		return ModuleID;
	}

	public void setModuleID(String moduleID) {
		ModuleID = moduleID;
	}

	public long getEndDate() {
		return EndDate;
	}

	public void setEndDate(long endDate) {
		EndDate = endDate;
	}

	public int getMonths() {
		return Months;
	}

	public void setMonths(int months) {
		Months = months;
	}
	
	@Override
	public boolean equals(Object o) {
		// True for the same instance, or when this object's CourseID and ModuleID are non-null and
		// equal the other's. For example, ("C1","M1") equals ("C1","M1") whatever the users or
		// dates differ.
		return this==o||(CourseID != null && CourseID.equals(((AppPermissionsEntity) o).getCourseID()) && ModuleID != null && ModuleID.equals(((AppPermissionsEntity) o).getModuleID()));
	}

	@Override
	public String toString() {
		return "AppPermissionsEntity{" +
				"id=" + id +
				", UserID='" + UserID + '\'' +
				", CourseID='" + CourseID + '\'' +
				", ModuleID='" + ModuleID + '\'' +
				", EndDate=" + EndDate +
				", Months=" + Months +
				'}';
	}
}
