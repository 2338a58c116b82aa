/*
 * Groups a catalogue entry's latest and best total scores with its per-question results. The
 * question list has no initializer, so it may be null.
 */
package com.king.sysclearning.english.sunnytask.assign53.entity;

import java.util.ArrayList;

/**
 * A catalogue entry's report: the last score, the best score and each question's score.
 */
public class Assign53ReportInfo {
    private String TotalScore;
    private String BestTotalScore;
    private ArrayList<Assign53RPQuesInfo> QuestionList;

    public String getTotalScore() {
        return TotalScore;
    }

    public String getBestTotalScore() {
        return BestTotalScore;
    }

    public ArrayList<Assign53RPQuesInfo> getQuestionList() {
        return QuestionList;
    }
}
