/*
 * Read-only accessors for a book's course record; every field, the IDs and the date included, is
 * returned as a String.
 */
package com.visualing.kinsun.ui.core.book;

/**
 * The course details of a digital book (grade, edition, volume, ...).
 */
public interface TbxDigitalExtraBook {

    String getID();

    String getTeachingNaterialName();

    String getEducationLevel();

    String getStageID();

    String getCourseCategory();

    String getSubjectID();

    String getTextbookVersion();

    String getEditionID();

    String getJuniorGrade();

    String getGradeID();

    String getTeachingBooks();

    String getBreelID();

    String getCourseCover();

    String getCreateDate();
}
