/*
 * Serializable request for submitting oral scores, made of user, book and title ids, an
 * IsEnableOss flag that defaults to 1, and a list of per-sentence achievements with serial
 * numbers, score and audio file id.
 */
package com.zalrino.synstudy.english.function.speak.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SpeakSummitOralMarksRequester implements Serializable {


    public String UserID;
    public String BookID;
    public String FirstTitleID;
    public String SecondTitleID;

    public int IsEnableOss = 1;

    /**
     * Starts as an empty list rather than null, so callers can add achievements straight away.
     */
    public ArrayList<SummitOralMarksRequesterAchievement> Achievement = new ArrayList<>();
    public static class SummitOralMarksRequesterAchievement implements Serializable{
        public Integer SerialNumber;
        public Integer TextSerialNumber;
        public Float Score;
        public String AudioFileID;


    }

}
