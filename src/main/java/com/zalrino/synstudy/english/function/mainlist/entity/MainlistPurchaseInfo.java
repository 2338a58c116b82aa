/*
 * Records a user's purchase of one course, with an end time and a month count. Equality looks only
 * at the course ID, so a bare new MainlistPurchaseInfo(courseID) can find a stored purchase in a
 * list.
 */
package com.zalrino.synstudy.english.function.mainlist.entity;

public class MainlistPurchaseInfo {
	private int id;
	private String UserID;
	private String CourseID;
	private long EndDate;
	private int Months;

	public MainlistPurchaseInfo(){

	}

	/**
	 * The course ID is all that equals needs, so this form serves as a lookup key.
	 */
	public MainlistPurchaseInfo(String courseID){
		CourseID = courseID;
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
		// User, end date and months are ignored, and a null course ID matches only the same
		// instance.
		return this == o || CourseID != null && CourseID.equals(((MainlistPurchaseInfo) o).getCourseID());
	}

	@Override
	public String toString() {
		return "MainlistPurchaseInfo [UserID=" + UserID + ", CourseID="
				+ CourseID + ", EndDate=" + EndDate + ", Months=" + Months
				+ "]";
	}

}
