/*
 * Carries one course row, including the owning user name and a UI selection flag. It can copy its
 * course fields onto a digital-book object, which is then registered and persisted as the current
 * book.
 */
package com.king.sysclearning.platform.course.entity;

public class CourseEntity {
	private String ID;
	private String TeachingNaterialName;
	private String EducationLevel;
	private String StageID;
	private String CourseCategory;
	private String TextbookVersion;
	private String EditionID;
	private String JuniorGrade;
	private String GradeID;
	private String TeachingBooks;
	private String BreelID;
	private String CourseCover;
	private String UserName;
	private String BookID;
	private boolean State;
	private String CreateDate;
	private String SubjectID;
	/**
	 * A selection flag for list display, starting as false. It is neither copied into the digital
	 * book nor printed by toString.
	 */
	public boolean select=false;
	/**
	 * Assigns the target's public fields directly, so the target's setters never run. As a result,
	 * mDigitalBookID and the other m-fields stay as they were, and setID's syncing is skipped.
	 * UserName and select are not copied. Fields already set on the target with the same names are
	 * overwritten. For example, if CourseCover was set earlier, this copy replaces it with this
	 * entity's value, even when that value is null. A null target throws a NullPointerException on
	 * the first assignment.
	 */
	public void copyDomainToDigitalBook(CourseDigitalBook courseDigitalBook) {
		courseDigitalBook.ID=this.ID;
		courseDigitalBook.TeachingNaterialName=this.TeachingNaterialName;
		courseDigitalBook.EducationLevel=this.EducationLevel;
		courseDigitalBook.StageID=this.StageID;
		courseDigitalBook.CourseCategory=this.CourseCategory;
		courseDigitalBook.TextbookVersion=this.TextbookVersion;
		courseDigitalBook.EditionID=this.EditionID;
		courseDigitalBook.JuniorGrade=this.JuniorGrade;
		courseDigitalBook.GradeID=this.GradeID;
		courseDigitalBook.TeachingBooks=this.TeachingBooks;
		courseDigitalBook.BreelID=this.BreelID;
		courseDigitalBook.CourseCover=this.CourseCover;
		courseDigitalBook.BookID=this.BookID;
		courseDigitalBook.SubjectID=this.SubjectID;
		courseDigitalBook.State=this.State;
		courseDigitalBook.CreateDate=this.CreateDate;
	}
	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getTeachingNaterialName() {
		return TeachingNaterialName;
	}

	public void setTeachingNaterialName(String teachingNaterialName) {
		TeachingNaterialName = teachingNaterialName;
	}

	public String getEducationLevel() {
		return EducationLevel;
	}

	public void setEducationLevel(String educationLevel) {
		EducationLevel = educationLevel;
	}

	public String getStageID() {
		return StageID;
	}

	public void setStageID(String stageID) {
		StageID = stageID;
	}

	public String getCourseCategory() {
		return CourseCategory;
	}

	public void setCourseCategory(String courseCategory) {
		CourseCategory = courseCategory;
	}

	public String getTextbookVersion() {
		return TextbookVersion;
	}

	public void setTextbookVersion(String textbookVersion) {
		TextbookVersion = textbookVersion;
	}

	public String getEditionID() {
		return EditionID;
	}

	public void setEditionID(String editionID) {
		EditionID = editionID;
	}

	public String getJuniorGrade() {
		return JuniorGrade;
	}

	public void setJuniorGrade(String juniorGrade) {
		JuniorGrade = juniorGrade;
	}

	public String getGradeID() {
		return GradeID;
	}

	public void setGradeID(String gradeID) {
		GradeID = gradeID;
	}

	public String getTeachingBooks() {
		return TeachingBooks;
	}

	public void setTeachingBooks(String teachingBooks) {
		TeachingBooks = teachingBooks;
	}

	public String getBreelID() {
		return BreelID;
	}

	public void setBreelID(String breelID) {
		BreelID = breelID;
	}

	public String getCourseCover() {
		return CourseCover;
	}

	public void setCourseCover(String courseCover) {
		CourseCover = courseCover;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getBookID() {
		return BookID;
	}

	public void setBookID(String bookID) {
		BookID = bookID;
	}

	public boolean isState() {
		return State;
	}

	public void setState(boolean state) {
		State = state;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getSubjectID() {
		return SubjectID;
	}

	public void setSubjectID(String subjectID) {
		SubjectID = subjectID;
	}

	/**
	 * Builds the text by string concatenation, so a null field prints as the word null. The
	 * boolean State prints as true or false.
	 */
	@Override
	public String toString() {
		return "CourseEntity [ID=" + ID + ", TeachingNaterialName=" + TeachingNaterialName + ", EducationLevel="
				+ EducationLevel + ", StageID=" + StageID + ", CourseCategory=" + CourseCategory + ", ID=, TextbookVersion="
				+ TextbookVersion + ", EditionID=" + EditionID + ", JuniorGrade=" + JuniorGrade + ", GradeID=" + GradeID
				+ ", TeachingBooks=" + TeachingBooks + ", BreelID=" + BreelID + ", CourseCover=" + CourseCover
				+ ", UserName=" + UserName + ", BookID=" + BookID + ", State=" + State + ", CreateDate=" + CreateDate
				+ ", SubjectID=" + SubjectID + "]";
	}
}
