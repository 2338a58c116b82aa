/*
 * Serializable data holder for one dubbing video and its result. It carries the book, title and
 * module IDs and names, the media paths, the segment count and the list of dialog entries. It also
 * carries what a dubbing produces: a score, a composed video, its time, day, month and timestamp,
 * plus a transient selection flag. Some fields are read-only from outside, while the result fields
 * and some media fields also have setters.
 */
package com.zalrino.synstudy.english.function.dubmatch.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Default Java serialization writes every non-transient field, including the children list, so
 * each element of that list must itself be serializable or writing an instance throws
 * NotSerializableException.
 */
public class DubmatchVideoInfo implements Serializable {

    /**
     * The ID fields and their names down to SecondModular have only getters, so code outside this
     * class cannot assign them directly; they stay null unless filled by deserialization or
     * reflection.
     */
    private String ID;
    private String BookID;
    private String BookName;
    private String FirstTitleID;
    private String FirstTitle;
    private String SecondTitleID;
    private String SecondTitle;
    private String FirstModularID;
    private String FirstModular;
    private String SecondModularID;
    private String SecondModular;

    /**
     * Of the media fields, only MuteVideo, VideoTime, VideoDesc, VideoDifficulty and CreateTime
     * lack setters; the rest can be replaced after construction.
     */
    private String VideoTitle;
    private String VideoCover;
    private String MuteVideo;//无声视频
    private String BackgroundAudio;//背景音乐
    private String CompleteVideo;//合成配音
    /**
     * Defaults to 0 until setVideoNumber is called.
     */
    private int VideoNumber;//段数
    private String VideoTime;//时间
    private String VideoDesc;//描述
    private int VideoDifficulty;//难度
    private String CreateTime;//创建时间
    /**
     * Null until setChildren is called, so callers of getChildren must handle null.
     */
    private List<DubmatchVideoDialogInfo> children;
    private String DubbingTitle;

    /**
     * Defaults to 0.0, which is indistinguishable from a real zero score.
     */
    private double DubbingScore;    //配音分数
    private String composeVideo;  //合成视频
    private String composeTime;     //合成时间
    private String day;     //天
    private String month;   //月
    /**
     * Primitive long, so it reads 0 when never set.
     */
    private long time;      //任务的时间戳
    /**
     * Transient, so serialization skips it and a deserialized copy always starts unselected
     * (false).
     */
    private transient boolean isSelect;
    private String DubbingFilePath;

    public String getID() {
        return ID;
    }

    public String getBookID() {
        return BookID;
    }

    public String getBookName() {
        return BookName;
    }

    public String getFirstTitleID() {
        return FirstTitleID;
    }

    public String getFirstTitle() {
        return FirstTitle;
    }

    public String getSecondTitleID() {
        return SecondTitleID;
    }

    public String getSecondTitle() {
        return SecondTitle;
    }

    public String getFirstModularID() {
        return FirstModularID;
    }

    public String getFirstModular() {
        return FirstModular;
    }

    public String getSecondModularID() {
        return SecondModularID;
    }

    public String getSecondModular() {
        return SecondModular;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public int getVideoNumber() {
        return VideoNumber;
    }

    public String getMuteVideo() {
        return MuteVideo;
    }

    public String getCompleteVideo() {
        return CompleteVideo;
    }

    public String getVideoTime() {
        return VideoTime;
    }

    public String getBackgroundAudio() {
        return BackgroundAudio;
    }

    public String getVideoCover() {
        return VideoCover;
    }

    public String getVideoDesc() {
        return VideoDesc;
    }

    public int getVideoDifficulty() {
        return VideoDifficulty;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's children.
     */
    public List<DubmatchVideoDialogInfo> getChildren() {
        return children;
    }

    public double getDubbingScore() {
        return DubbingScore;
    }

    public void setDubbingScore(double dubbingScore) {
        DubbingScore = dubbingScore;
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

    /**
     * The boolean property is exposed as isSelect/setSelect rather than getIsSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getDubbingFilePath() {
        return DubbingFilePath;
    }

    public void setDubbingFilePath(String dubbingFilePath) {
        DubbingFilePath = dubbingFilePath;
    }

    /**
     * Stores the caller's list reference; later changes the caller makes to that list show up
     * here.
     */
    public void setChildren(List<DubmatchVideoDialogInfo> children) {
        this.children = children;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    public void setVideoCover(String videoCover) {
        VideoCover = videoCover;
    }

    public void setCompleteVideo(String completeVideo) {
        CompleteVideo = completeVideo;
    }

    public void setVideoNumber(int videoNumber) {
        VideoNumber = videoNumber;
    }

    public void setBackgroundAudio(String backgroundAudio) {
        BackgroundAudio = backgroundAudio;
    }

    public String getDubbingTitle() {
        return DubbingTitle;
    }

    public void setDubbingTitle(String dubbingTitle) {
        DubbingTitle = dubbingTitle;
    }
}
