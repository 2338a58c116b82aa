/*
 * Carries one dialogue line's start and end times, number, score and text for an upload;
 * DubmatchUploadEntity holds a list of these. It implements Serializable, so all five fields go
 * with it through Java serialization.
 */
package com.zalrino.synstudy.english.function.dubmatch.entity;

import java.io.Serializable;

public class DubmatchUploadDialogEntity implements Serializable {
    private float StartTime;
    private float EndTime;
    private int DialogueNumber;
    private double DialogueScore;
    private String DialogueText;

    public float getStartTime() {
        return StartTime;
    }

    public void setStartTime(float startTime) {
        StartTime = startTime;
    }

    public float getEndTime() {
        return EndTime;
    }

    public void setEndTime(float endTime) {
        EndTime = endTime;
    }

    public int getDialogueNumber() {
        return DialogueNumber;
    }

    public void setDialogueNumber(int dialogueNumber) {
        DialogueNumber = dialogueNumber;
    }

    public double getDialogueScore() {
        return DialogueScore;
    }

    public void setDialogueScore(double dialogueScore) {
        DialogueScore = dialogueScore;
    }

    public String getDialogueText() {
        return DialogueText;
    }

    public void setDialogueText(String dialogueText) {
        DialogueText = dialogueText;
    }

    /**
     * Leaves out StartTime and EndTime. For example, number 1, score 0 and text "hi" print as
     * DubmatchUploadDialogEntity{DialogueNumber=1, DialogueScore=0.0, DialogueText='hi'}.
     */
    @Override
    public String toString() {
        return "DubmatchUploadDialogEntity{" +
                "DialogueNumber=" + DialogueNumber +
                ", DialogueScore=" + DialogueScore +
                ", DialogueText='" + DialogueText + '\'' +
                '}';
    }
}
