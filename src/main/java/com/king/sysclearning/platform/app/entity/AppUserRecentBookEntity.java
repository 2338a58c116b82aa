/*
 * Groups a course, its subject and a course category held in the field named version. All three
 * are public and may be null.
 */
package com.king.sysclearning.platform.app.entity;

import com.king.sysclearning.platform.course.entity.CourseCategoryEntity;
import com.king.sysclearning.platform.course.entity.CourseEntity;

/**
 * 学生用户书籍最近播放的实体
 * 
 */
public class AppUserRecentBookEntity {
    public CourseEntity course;
    public AppSubjectEntity subject;
    public CourseCategoryEntity version;
}
