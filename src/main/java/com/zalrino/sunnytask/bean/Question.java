/*
 * Gson fills these public fields by name from the entries of a question file's QuestionList, and
 * loadQuestions then orders them by Sort within their sections. StuAnswer and IsRight are
 * transient, so Gson neither reads nor writes them; they hold the device-side state of an answer.
 */
package com.zalrino.sunnytask.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a paper's question file. A question without ParentID is a section (its title
 * and model); the questions under it carry its QuestionID as ParentID. Choice answers are the
 * option's number from 1, judge answers "1" (right) or "0", others the text written.
 */
public class Question {
    public String QuestionID;
    public String ParentID;
    public String QuestionModel;
    public String QuestionTitle;
    public String QuestionContent;
    /**
     * Order key among sections or within one section; lower values come first.
     */
    public int Sort;
    public String UnitID;
    public String Mp3Url;
    public String ImgUrl;
    public String Score;
    /**
     * Starts empty, so an entry without Options still gives an empty list rather than null.
     */
    public List<String> Options = new ArrayList<String>();

    /** the student's answer on this device, or from the server when viewed from there; null: undone */
    public transient String StuAnswer;
    /** 1 right, 0 wrong, -1 not marked yet */
    public transient int IsRight = -1;

    public String getQuestionID() {
        return QuestionID;
    }

    public String getParentID() {
        return ParentID;
    }

    public String getQuestionModel() {
        return QuestionModel;
    }

    public String getUnitID() {
        return UnitID;
    }

    public String getMp3Url() {
        return Mp3Url;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    /** a section (no ParentID) is not answered itself */
    public boolean isSection() {
        // Null and "" both count: an entry with no ParentID field, or with an empty one, is a
        // section.
        return ParentID == null || ParentID.length() == 0;
    }
}
