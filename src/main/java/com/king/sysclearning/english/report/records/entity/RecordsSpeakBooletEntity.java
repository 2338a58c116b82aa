/*
 * Serializable holder for a list of unit entries, each keeping two title IDs, a Catalague label
 * and a study flag as strings.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordsSpeakBooletEntity implements Serializable{

	/**
	 * 口语学习
	 */
	public ArrayList<SpeakBooletUnitEntity> Modules= new ArrayList<SpeakBooletUnitEntity>();
	
	public static class SpeakBooletUnitEntity implements Serializable{
		public String FirstTitleID;
		public String SecondTitleID;
		public String Catalague;
		public String IsStudy;
	}
}
