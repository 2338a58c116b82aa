/*
 * Serializable detail record giving average, highest and lowest scores and an image URL as
 * strings, plus per-student rows describing each user's video, score and times.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 成绩查分，同步配音模块情况详情，课后作业。
 **/
public class RecordsUnitModuleDubbingDetailEntity implements Serializable {

    public String AverageScore;
    public String HighestScore;
    public String LowestScore;
    public String ImgUrl;

    /**
     * Initialised to an empty list, so it is never null unless it is replaced.
     */
    public ArrayList<MGradeUnitModuleDubbingDetailStudentEntity> Students =
            new ArrayList<RecordsUnitModuleDubbingDetailEntity.MGradeUnitModuleDubbingDetailStudentEntity>();


    public static class MGradeUnitModuleDubbingDetailStudentEntity implements Serializable {
        public String CreateTime;
        public String IsStudy;
        public String VedioName;
        /**
         * The only boolean in each row; it defaults to false and nothing in this class changes it.
         */
        public boolean isFirstNoLearn = false;
        public String Score;
        public String VedioId;
        public String UserId;
        public String UserImg;
        public String UserName;
        public String DubTimes;
    }
}
