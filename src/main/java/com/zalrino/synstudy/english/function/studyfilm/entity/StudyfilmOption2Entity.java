/*
 * A bare data holder: five public strings with no logic, written and read directly.
 */
package com.zalrino.synstudy.english.function.studyfilm.entity;

/**
 * The page's request to enter a live class (enterStudio): the studio's address and password, and
 * the user, lesson time and course it is for.
 */
public class StudyfilmOption2Entity {
    public String StudioUrl;
    public String StudioCommand;
    public String UserID;
    public String CoursePeriodTimeID;
    public String CourseID;
}
