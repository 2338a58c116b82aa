/*
 * Holds one funny dub video as the server describes it, together with the state of the user's dub
 * of it. Gson fills the server fields by name, and the local lists store the whole object as JSON,
 * so both kinds of field survive a save and a reload. A video is identified by ID, and a saved dub
 * by ID together with time.
 */
package com.zalrino.synstudy.english.function.funnydub.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A funny dub video with its dialogue lines (the server's keys, GetVideoInforList), and the user's
 * dub of it as the local lists keep it: score, composed video and when, the module folder.
 */
public class FunnydubVideoInfo implements Serializable {

    private String ID;
    private String VideoTitle;
    private String VideoDesc;
    private int VideoDifficulty;
    /** its folder in the module's resources: resourcePath + VideoNumber + "/" */
    private int VideoNumber;
    private String VideoCover;
    /** the video with its sound, shown and dubbed over */
    private String CompleteVideo;
    /** the sound without voices, that the recordings are mixed into */
    private String BackgroundAudio;
    private List<FunnydubVideoDialogInfo> children;

    /** the mean of the lines' scores */
    private double Score;
    /**
     * composeVideo is the path of the composed dub, the file FunnydubResultPresenterImpl uploads
     * when publishing.
     */
    private String composeVideo;
    private String composeTime;
    /**
     * day and month are strings of the save date with the month counted from 1, for example "3"
     * for March.
     */
    private String day;
    private String month;
    /**
     * time stays 0 until the first save stamps it in milliseconds. Together with ID it tells saved
     * dubs apart, and a save is skipped when a dub with the same ID and time is already in the
     * list.
     */
    private long time;
    /** the module's resource folder (ends with "/") */
    private String resourcePath;
    /** chosen for deleting */
    private transient boolean isSelect;

    public String getID() {
        return ID;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public String getVideoDesc() {
        return VideoDesc;
    }

    public int getVideoDifficulty() {
        return VideoDifficulty;
    }

    public int getVideoNumber() {
        return VideoNumber;
    }

    public String getVideoCover() {
        return VideoCover;
    }

    public String getCompleteVideo() {
        return CompleteVideo;
    }

    public String getBackgroundAudio() {
        return BackgroundAudio;
    }

    public List<FunnydubVideoDialogInfo> getChildren() {
        return children;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getComposeVideo() {
        return composeVideo;
    }

    public void setComposeVideo(String composeVideo) {
        this.composeVideo = composeVideo;
    }

    public String getComposeTime() {
        return composeTime;
    }

    public void setComposeTime(String composeTime) {
        this.composeTime = composeTime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    /**
     * isSelect is transient, so neither Gson nor Java serialization keeps it, and a reloaded or
     * passed dub comes back unselected.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
