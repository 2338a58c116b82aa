/*
 * Serializable holder for a list of book entries, where each entry keeps a BookId, a BookName and
 * a study flag as strings.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程学习
 */
public class RecordsCourseResultEntity implements Serializable{
	
	/**
	 * Package-private and not initialised, so it is null until code in this package sets it.
	 */
	ArrayList<LearnCourseEntity> CourseList;
	
	public static class LearnCourseEntity implements Serializable{
		public String BookId;
		public String BookName;
		public String IsStudy;
	}
}
