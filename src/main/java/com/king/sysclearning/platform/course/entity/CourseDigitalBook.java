/*
 * Holds one selected textbook as a serializable value that meets several platform digital-book
 * interfaces at once. The public course fields are filled from a course record, and the m-prefixed
 * fields from the chosen app category and classification. The whole object is turned into JSON and
 * back for storage, and is registered with the module manager as the current book. Each getter
 * returns its field as stored, with no defaulting or validation.
 */
package com.king.sysclearning.platform.course.entity;

import com.visualing.kinsun.core.VisualingCoreDigitalBook;
import com.visualing.kinsun.ui.core.book.TbxDigitalExtraBook;
import com.visualing.kinsun.ui.core.book.YouXueDigitalBook;

import java.io.Serializable;

/**
 * Nearly every getter answers an interface method. The interfaces read the book through two views:
 * the course view (getID, getBookID, getCourseCover) and the digital view (getDigitalBookID,
 * getDigitalBookCourseCover). Each view is backed by its own fields.
 */
public class CourseDigitalBook implements VisualingCoreDigitalBook,YouXueDigitalBook, Serializable,TbxDigitalExtraBook {
   /**
    * These fields are public so a course record can assign them directly when copying itself in.
    * Their names match the course record's fields one for one, so they also become the JSON keys.
    */
   public String ID;
   public String TeachingNaterialName;
   public String EducationLevel;
   public String StageID;
   public String CourseCategory;
   public String TextbookVersion;
   public String EditionID;
   public String JuniorGrade;
   public String GradeID;
   public String TeachingBooks;
   public String BreelID;
   public String CourseCover;
   public String BookID;
   public String SubjectID;
   public boolean State;
   public String CreateDate;
   public String ElectronicVersion;
   public String downloadMd5;
   public String downloadUrl;
   public String unZipStorageSpace;


   /**
    * These package-private fields have no public access, so they are set only through the setters
    * below. Gson still writes them to JSON and reads them back, so they survive a save and
    * restore.
    */
   String mDigitalClassifyID;
   String mDigitalClassifyName;
   String mDigitalBookAppId;
   String mDigitalBookAppName;
   String mDigitalBookAppVersion;
   String mDigitalBookIpAddress;
   String mDigitalBookID;
   String mDigitalBookName;
   String mDigitalBookCourseCover;
   String mDigitalBookSecretKey;
   @Override
   public String getID() {
      return ID;
   }

   /**
    * This is the only setter that writes to both views, so a caller that assigns the ID field
    * directly leaves mDigitalBookID unchanged. For example, if setDigitalBookID("B1") runs first
    * and the ID field is then assigned "C9", getID gives "C9" and getDigitalBookID still gives
    * "B1".
    */
   public void setID(String ID) {
      this.ID = ID;
      this.mDigitalBookID=ID;
   }

   @Override
   public String getTeachingNaterialName() {
      return TeachingNaterialName;
   }

   public void setTeachingNaterialName(String teachingNaterialName) {
      TeachingNaterialName = teachingNaterialName;
   }

   @Override
   public String getEducationLevel() {
      return EducationLevel;
   }

   public void setEducationLevel(String educationLevel) {
      EducationLevel = educationLevel;
   }

   @Override
   public String getStageID() {
      return StageID;
   }

   public void setStageID(String stageID) {
      StageID = stageID;
   }

   @Override
   public String getCourseCategory() {
      return CourseCategory;
   }

   public void setCourseCategory(String courseCategory) {
      CourseCategory = courseCategory;
   }

   @Override
   public String getSubjectID() {
      return SubjectID;
   }

   public void setSubjectID(String subjectID) {
      SubjectID = subjectID;
   }
   @Override
   public String getTextbookVersion() {
      return TextbookVersion;
   }

   public void setTextbookVersion(String textbookVersion) {
      TextbookVersion = textbookVersion;
   }

   @Override
   public String getEditionID() {
      return EditionID;
   }

   public void setEditionID(String editionID) {
      EditionID = editionID;
   }

   @Override
   public String getJuniorGrade() {
      return JuniorGrade;
   }

   public void setJuniorGrade(String juniorGrade) {
      JuniorGrade = juniorGrade;
   }

   @Override
   public String getGradeID() {
      return GradeID;
   }

   public void setGradeID(String gradeID) {
      GradeID = gradeID;
   }

   @Override
   public String getTeachingBooks() {
      return TeachingBooks;
   }

   public void setTeachingBooks(String teachingBooks) {
      TeachingBooks = teachingBooks;
   }

   @Override
   public String getBreelID() {
      return BreelID;
   }

   public void setBreelID(String breelID) {
      BreelID = breelID;
   }

   @Override
   public String getCourseCover() {
      return CourseCover;
   }

   public void setCourseCover(String courseCover) {
      CourseCover = courseCover;
   }


   /**
    * Writes only BookID. The digital book ID is separate and must be set with its own setter.
    */
   public void setBookID(String bookID) {
      BookID = bookID;
   }

   public boolean isState() {
      return State;
   }

   public void setState(boolean state) {
      State = state;
   }

   @Override
   public String getCreateDate() {
      return CreateDate;
   }

   public void setCreateDate(String createDate) {
      CreateDate = createDate;
   }

   @Override
   public String getBookID() {
      return BookID;
   }

   /**
    * Returns a constant rather than a stored field. No other code here reads or writes an ISBN.
    */
   @Override
   public String getBookISBN() {
      return "";
   }

   @Override
   public String getDigitalBookAppId() {
      return mDigitalBookAppId;
   }

   public void setDigitalBookAppId(String digitalBookAppId) {
      mDigitalBookAppId = digitalBookAppId;
   }

   @Override
   public String getDigitalBookAppName() {
      return mDigitalBookAppName;
   }

   public void setDigitalBookAppName(String digitalBookAppName) {
      mDigitalBookAppName = digitalBookAppName;
   }

   @Override
   public String getDigitalBookAppVersion() {
      return mDigitalBookAppVersion;
   }

   public void setDigitalBookAppVersion(String digitalBookAppVersion) {
      mDigitalBookAppVersion = digitalBookAppVersion;
   }

   @Override
   public String getDigitalBookIpAddress() {
      return mDigitalBookIpAddress;
   }

   public void setDigitalBookIpAddress(String digitalBookIpAddress) {
      mDigitalBookIpAddress = digitalBookIpAddress;
   }

   @Override
   public String getDigitalClassifyID() {
      return mDigitalClassifyID;
   }

   public void setDigitalClassifyID(String digitalClassifyID) {
      mDigitalClassifyID = digitalClassifyID;
   }

   @Override
   public String getDigitalClassifyName() {
      return mDigitalClassifyName;
   }

   public void setDigitalClassifyName(String digitalClassifyName) {
      mDigitalClassifyName = digitalClassifyName;
   }

   @Override
   public String getDigitalBookID() {
      return mDigitalBookID;
   }

   /**
    * Writes only the digital view. Calling setID afterwards would overwrite this value with the
    * course ID.
    */
   public void setDigitalBookID(String digitalBookID) {
      mDigitalBookID = digitalBookID;
   }

   @Override
   public String getDigitalBookName() {
      return mDigitalBookName;
   }

   public void setDigitalBookName(String digitalBookName) {
      mDigitalBookName = digitalBookName;
   }

   @Override
   public String getDigitalBookCourseCover() {
      return mDigitalBookCourseCover;
   }

   public void setDigitalBookCourseCover(String digitalBookCourseCover) {
      mDigitalBookCourseCover = digitalBookCourseCover;
   }

   @Override
   public String getElectronicVersion() {
      return ElectronicVersion;
   }

   @Override
   public void setElectronicVersion(String electronicVersion) {
      ElectronicVersion=electronicVersion;
   }

   @Override
   public String getDownloadMd5() {
      return downloadMd5;
   }

   @Override
   public void setDownloadMd5(String downloadMd5) {
      this.downloadMd5=downloadMd5;
   }

   @Override
   public String getDownloadUrl() {
      return downloadUrl;
   }

   @Override
   public void setDownloadUrl(String downloadUrl) {
      this.downloadUrl=downloadUrl;
   }

   @Override
   public String getUnZipStorageSpace() {
      return unZipStorageSpace;
   }

   @Override
   public void setUnZipStorageSpace(String unZipStorageSpace) {
      this.unZipStorageSpace=unZipStorageSpace;
   }

   @Override
   public String getDigitalBookSecretKey() {
      return mDigitalBookSecretKey;
   }

   /**
    * Like the other m-fields, this value is included in the serialized JSON when the book is
    * saved.
    */
   @Override
   public void setDigitalBookSecretKey(String digitalBookSecretKey) {
      mDigitalBookSecretKey=digitalBookSecretKey;
   }
}
