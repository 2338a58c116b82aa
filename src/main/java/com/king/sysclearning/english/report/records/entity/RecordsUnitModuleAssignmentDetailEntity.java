/*
 * Serializable detail record giving average, highest and lowest scores as strings, plus a list of
 * per-student rows with score, answer count and timing.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 成绩查分，同步配音模块情况详情，课后作业。
 **/
public class RecordsUnitModuleAssignmentDetailEntity implements Serializable {

    public String AverageScore;
    public String HighestScore;
    public String LowestScore;

    /**
     * Initialised to an empty list, so it is never null unless it is replaced.
     */
    public ArrayList<MGradeUnitModuleAssignmentDetailStudentEntity> Students =
            new ArrayList<RecordsUnitModuleAssignmentDetailEntity.MGradeUnitModuleAssignmentDetailStudentEntity>();


    public static class MGradeUnitModuleAssignmentDetailStudentEntity implements Serializable {
        public String Score;
        public String UserId;
        public String IsStudy;
        public String UserImg;
        public String CreateTime;
        public String ShowName;
        /**
         * The only boolean in each row; it starts false and is not set anywhere in this class.
         */
        public boolean isFirstNoLearn = false;
        public String StuCatID;
        public String AnswerNum;
    }
}
