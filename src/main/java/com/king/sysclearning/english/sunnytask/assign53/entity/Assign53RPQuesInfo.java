/*
 * Carries one question's model, title and score as strings, which are exposed only through
 * getters.
 */
package com.king.sysclearning.english.sunnytask.assign53.entity;

/**
 * One question of a report: its model, title and score out of 100 (whole number).
 */
public class Assign53RPQuesInfo {
    private String QuestionModel;
    private String QuestionTitle;
    private String Score;

    public String getQuestionModel() {
        return QuestionModel;
    }

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public String getScore() {
        return Score;
    }
}
