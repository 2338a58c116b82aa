/*
 * Holds one published dub as Gson reads it from the server, each field filled from the JSON key of
 * the same name. It also holds a flag that a list's delete mode sets.
 */
package com.zalrino.synstudy.english.function.funnydub.entity;

/**
 * One of the user's published dubs (GetVideoList). Field names are the server's keys.
 */
public class FunnydubPublishedVideo {

    private String ID;
    private String Day;
    private String Month;
    private String VideoTitle;
    private String VideoImageAddress;
    private String VideoReleaseAddress;
    private double TotalScore;
    /** chosen for deleting; not from the server */
    private transient boolean isSelect;

    public String getID() {
        return ID;
    }

    public String getDay() {
        return Day;
    }

    public String getMonth() {
        return Month;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public String getVideoImageAddress() {
        return VideoImageAddress;
    }

    public String getVideoReleaseAddress() {
        return VideoReleaseAddress;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    /**
     * isSelect is transient, so Gson neither reads nor writes it, and every parsed video starts
     * unselected.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
