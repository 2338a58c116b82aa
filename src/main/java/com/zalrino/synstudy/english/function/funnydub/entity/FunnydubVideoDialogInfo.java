/*
 * Gives the line's DialogueScore two more names, getScore and setScore, so code using either name
 * reads and sets one value.
 */
package com.zalrino.synstudy.english.function.funnydub.entity;

import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoDialogInfo;

/**
 * One dialogue line of a funny dub video (the server's keys, as for the dub match) and the user's
 * recording of it; its score is the line's DialogueScore.
 */
public class FunnydubVideoDialogInfo extends DubmatchVideoDialogInfo {

    public double getScore() {
        return getDialogueScore();
    }

    public void setScore(double score) {
        setDialogueScore(score);
    }
}
