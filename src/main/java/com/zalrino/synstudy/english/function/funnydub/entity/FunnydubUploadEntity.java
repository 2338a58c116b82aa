/*
 * Collects the fields of one dub being published through write-only setters.
 * FunnydubResultPresenterImpl.callbackToBackstage fills every one of them before the object is
 * handed to insertVideoInfo.
 */
package com.zalrino.synstudy.english.function.funnydub.entity;

import java.util.List;

/**
 * A dub being published (InsertVideoInfo). Posted whole: the field names are the request's keys.
 */
public class FunnydubUploadEntity {

    private String AppID;
    private String UserId;
    private String BookID;
    private int VersionType;
    private String VideoID;
    private int VideoNumber;
    /**
     * VideoFileId and VideoImageAddress hold the file ids returned by the uploads of the composed
     * video and its cover, not local paths.
     */
    private String VideoFileId;
    private String VideoImageAddress;
    /**
     * TotalScore is the mean of the lines' scores, so lines scored 80, 90 and 70 give 80.
     */
    private double TotalScore;
    private int State;
    private int VideoType;
    private int IsEnableOss;
    /**
     * Holds one entry per dialogue line, each with the line's number and score, in the order of
     * the video's lines.
     */
    private List<FunnydubUploadDialogEntity> children;

    public void setAppID(String appID) {
        AppID = appID;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setBookID(String bookID) {
        BookID = bookID;
    }

    public void setVersionType(int versionType) {
        VersionType = versionType;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    public void setVideoNumber(int videoNumber) {
        VideoNumber = videoNumber;
    }

    public void setVideoFileId(String videoFileId) {
        VideoFileId = videoFileId;
    }

    public void setVideoImageAddress(String videoImageAddress) {
        VideoImageAddress = videoImageAddress;
    }

    public void setTotalScore(double totalScore) {
        TotalScore = totalScore;
    }

    public void setState(int state) {
        State = state;
    }

    public void setVideoType(int videoType) {
        VideoType = videoType;
    }

    public void setIsEnableOss(int isEnableOss) {
        IsEnableOss = isEnableOss;
    }

    public void setChildren(List<FunnydubUploadDialogEntity> children) {
        this.children = children;
    }
}
