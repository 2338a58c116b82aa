/*
 * Serializable detail record giving average, highest and lowest scores, total and studying student
 * counts and an image URL, plus per-student rows with total score and user data.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 成绩查分，同步配音模块情况详情，课后作业。
 **/
public class RecordsUnitModuleDramaContestDetailEntity implements Serializable {

    public String AverageScore;
    public String HighestScore;
    public String LowestScore;
    public String StudentCount;
    public String StudyStudentCount;
    public String ImgUrl;

    /**
     * Initialised to an empty list, so it is non-null unless it is reassigned.
     */
    public ArrayList<MGradeUnitModuleDramaContestDetailStudentEntity> Students =
            new ArrayList<RecordsUnitModuleDramaContestDetailEntity.MGradeUnitModuleDramaContestDetailStudentEntity>();


    public static class MGradeUnitModuleDramaContestDetailStudentEntity implements Serializable {
        public String TotalScore;
        public String UserID;
        public String UserName;
        public String IsStudy;
        public String UserImg;
        public String CreateTime;
        /**
         * The only boolean in each row; it starts false and this class never changes it.
         */
        public boolean isFirstNoLearn = false;
    }
}
