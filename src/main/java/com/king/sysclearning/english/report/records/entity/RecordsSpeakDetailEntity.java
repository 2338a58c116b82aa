/*
 * Serializable detail record for one item: average, highest and lowest scores plus an image URL,
 * all as strings, and a list of per-student rows.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课后作业，同步口语模块情况详情，课后作业。
 **/
public class RecordsSpeakDetailEntity  implements Serializable {

    public String AverageScore;
    public String HighestScore;
    public String LowestScore;
    public String ImgUrl;

    /**
     * Initialised to an empty list, so callers can iterate it without a null check unless it is
     * replaced.
     */
    public ArrayList<MGradeSpeakFunctionDetailStudentEntity> Students =
            new ArrayList<RecordsSpeakDetailEntity.MGradeSpeakFunctionDetailStudentEntity>();


    public static class MGradeSpeakFunctionDetailStudentEntity implements Serializable {
        public String CreateTime;
        public String LinkURL;
        public String VedioName;
        /**
         * The only boolean in each row; it starts false and nothing in this class sets it.
         */
        public boolean isFirstNoLearn = false;
        public String Score;
        public String VedioId;
        public String UserId;
        public String IsStudy;
        public String UserImg;
        public String UserName;
        public String DubTimes;
    }
}
