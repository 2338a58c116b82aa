/*
 * Holds one dialogue line's number and score for a published video; DubmatchPublishedVideoDetail
 * keeps a list of these as children.
 */
package com.zalrino.synstudy.english.function.dubmatch.entity;

public class DubmatchPublishedDialogDetail {

    /**
     * DialogueNumber : 1
     * DialogueScore : 0
     */

    private int DialogueNumber;
    private double DialogueScore;

    public int getDialogueNumber() {
        return DialogueNumber;
    }

    public void setDialogueNumber(int DialogueNumber) {
        this.DialogueNumber = DialogueNumber;
    }

    public double getDialogueScore() {
        return DialogueScore;
    }

    public void setDialogueScore(double DialogueScore) {
        this.DialogueScore = DialogueScore;
    }
}
