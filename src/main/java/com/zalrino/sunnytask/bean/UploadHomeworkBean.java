/*
 * Pairs a question ID with its answer text; the constructor sets both public fields.
 */
package com.zalrino.sunnytask.bean;

/**
 * One answer as it is uploaded.
 */
public class UploadHomeworkBean {
    public String QuestionID;
    public String Answer;

    public UploadHomeworkBean(String questionID, String answer) {
        QuestionID = questionID;
        Answer = answer;
    }
}
