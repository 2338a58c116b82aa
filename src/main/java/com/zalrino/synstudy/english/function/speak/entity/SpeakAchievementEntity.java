/*
 * Serializable response for per-submodule results, inheriting Message and Success and adding a
 * data list of SubModules. Each submodule holds an average score, finished and required counts,
 * ids, names and a History of dated average scores. Submodules sort by numeric SecondModuleID
 * ascending, and history entries sort by AverageScore descending.
 */
package com.zalrino.synstudy.english.function.speak.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SpeakAchievementEntity extends SpeakGetSuccessEntity {

	GetListenSpeakAchievementEntityData data;
	public static class GetListenSpeakAchievementEntityData implements Serializable{
		public  ArrayList<GetListenSpeakAchievementEntityDataSubModules> SubModules;
	}
	public static class GetListenSpeakAchievementEntityDataSubModules implements Serializable,Comparable<GetListenSpeakAchievementEntityDataSubModules>{
		public  Float  AverageScore;// 平均分
		public 	int  FinishedTimes;// 完成次数
		public	int  RequiredTimes;// 要求次数
		public	  String SecondModuleID;
		public	  String SecondModuleName;
        public   String EnglishName;
        public   ArrayList<GetListenSpeakAchievementEntityDataSubModulesHistory> History;
		/**
		 * IDs are compared as integers, so "3" sorts before "10". If either ID fails to parse, the
		 * exception is swallowed and 0 is returned, so such entries compare as equal.
		 */
		@Override
		public int compareTo(GetListenSpeakAchievementEntityDataSubModules another) {
			int num = 0;
			try {
				Integer id1 = Integer.valueOf(this.SecondModuleID);
				Integer id2 = Integer.valueOf(another.SecondModuleID);
				if (id1-id2 > 0) {
					num = 1;
				} else if (id1-id2 == 0) {
					num = 0;
				} else {
					num = -1;
				}
			} catch (Exception e) {
			}
			return num;
		}

    }
	public static class GetListenSpeakAchievementEntityDataSubModulesHistory implements Serializable,Comparable<GetListenSpeakAchievementEntityDataSubModulesHistory>{
     		public	Float  AverageScore;
    		public	String Date;
		 /**
		  * Higher scores sort first. With 90 against 80 the difference is positive and the result
		  * is -1.
		  */
		 @Override
		 public int compareTo(GetListenSpeakAchievementEntityDataSubModulesHistory another) {
			 return AverageScore-another.AverageScore>0?-1:(AverageScore-another.AverageScore==0?0:1);
		 }

	 }

}
