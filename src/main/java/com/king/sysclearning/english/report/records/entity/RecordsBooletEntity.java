/*
 * Serializable holder for a list of unit entries, where each entry keeps its two title IDs, its
 * Catalague label and a study flag as plain strings.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordsBooletEntity implements Serializable{
	/**
	 * 单元学习
	 */
	public ArrayList<LearnBooletUnitEntity> Modules= new ArrayList<LearnBooletUnitEntity>();
	public static class LearnBooletUnitEntity implements Serializable{
		public String FirstTitleID;
		public String SecondTitleID;
		public String Catalague;
		public String IsStudy;
	}
}
