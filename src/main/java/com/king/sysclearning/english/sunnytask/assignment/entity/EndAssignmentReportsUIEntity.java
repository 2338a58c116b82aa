/*
 * Two-level view model of a report. The top level holds the overall scores and the date, and each
 * section holds its own list of answer items. Every list starts empty, never null.
 */
package com.king.sysclearning.english.sunnytask.assignment.entity;

import java.util.ArrayList;

/**
 * A report as shown: the scores and date, and one section per question group with its answers.
 */
public class EndAssignmentReportsUIEntity {
    public String totalScore;
    public String bestScore;
    public String date;
    public ArrayList<EndAssignmentSubReportUIEntity> reportList = new ArrayList<EndAssignmentSubReportUIEntity>();

    /**
     * One question-group section. Its reportList holds answer items, not further sections.
     */
    public static class EndAssignmentSubReportUIEntity {
        public String questionType;
        public String title;
        public String score;
        public ArrayList<EndAssignmentSubSelectUIEntity> reportList = new ArrayList<EndAssignmentSubSelectUIEntity>();
    }

    /**
     * One answer line. BestIsRight is an int, unlike the string fields beside it.
     */
    public static class EndAssignmentSubSelectUIEntity {
        public String itemName;
        public String itemDesc;
        /** 1 right, 0 wrong */
        public int BestIsRight;
    }
}
