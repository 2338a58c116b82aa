/*
 * Serializable holder for a list of class entries, where each entry keeps an Id, a ClassName and a
 * study flag as strings.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程学习
 **/
public class RecordsClassResultEntity implements Serializable{
	
	/**
	 * Has no initialiser, so it stays null until it is assigned.
	 */
	public ArrayList<LearnClassEntity> ClassList;
	
	public static class LearnClassEntity implements Serializable{
		public String Id;
		public String ClassName;
		public String IsStudy;
	}
}
