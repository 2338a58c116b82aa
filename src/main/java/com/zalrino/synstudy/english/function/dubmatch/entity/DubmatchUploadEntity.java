/*
 * Collects what goes into one dubbing upload: app, book and user ids, the dubbed file path, video
 * id and image, video number and type, title, two scores, several int flags, a version type and
 * the per-line DubmatchUploadDialogEntity children. It is Serializable, and every member is a
 * plain getter or setter that stores values as given.
 */
package com.zalrino.synstudy.english.function.dubmatch.entity;

import java.io.Serializable;
import java.util.List;

public class DubmatchUploadEntity implements Serializable {

    private String AppID;
    private String BookId;
    private String UserID;
    private String DubbingFilePath;
    private String VideoID;
    private String VideoImageAddress;
    private int VideoNumber;
    private int VideoType;
    private String DubbingTitle;
    /**
     * DialogueScore and DubbingScore are separate fields. Nothing here computes either one from
     * the children's scores, so the caller sets both.
     */
    private double DialogueScore;
    /**
     * IsBool and IsEnableOss are ints, not booleans, so any integer is kept.
     */
    private int IsBool;
    private int IsEnableOss;
    private int NumberOfOraise;
    private int State;
    private double DubbingScore;
    /**
     * Java serialization of the whole entity needs the List implementation to be Serializable as
     * well. ArrayList is, and DubmatchUploadDialogEntity already is.
     */
    private List<DubmatchUploadDialogEntity> children;

    public int getVersionType() {
        return VersionType;
    }

    public void setVersionType(int versionType) {
        VersionType = versionType;
    }

    /**
     * Declared after its accessors and 0 until setVersionType is called.
     */
    private int VersionType;

    public int getVideoType() {
        return VideoType;
    }

    public void setVideoType(int videoType) {
        VideoType = videoType;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public String getBookId() {
        return BookId;
    }

    public void setBookId(String BookId) {
        this.BookId = BookId;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getDubbingFilePath() {
        return DubbingFilePath;
    }

    public void setDubbingFilePath(String DubbingFilePath) {
        this.DubbingFilePath = DubbingFilePath;
    }

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String VideoID) {
        this.VideoID = VideoID;
    }

    public String getVideoImageAddress() {
        return VideoImageAddress;
    }

    public void setVideoImageAddress(String VideoImageAddress) {
        this.VideoImageAddress = VideoImageAddress;
    }

    public int getVideoNumber() {
        return VideoNumber;
    }

    public void setVideoNumber(int VideoNumber) {
        this.VideoNumber = VideoNumber;
    }

    public List<DubmatchUploadDialogEntity> getChildren() {
        return children;
    }

    public void setChildren(List<DubmatchUploadDialogEntity> children) {
        this.children = children;
    }

    public double getDialogueScore() {
        return DialogueScore;
    }

    public void setDialogueScore(double DialogueScore) {
        this.DialogueScore = DialogueScore;
    }

    public int getIsBool() {
        return IsBool;
    }

    public void setIsBool(int IsBool) {
        this.IsBool = IsBool;
    }

    public int getIsEnableOss() {
        return IsEnableOss;
    }

    public void setIsEnableOss(int IsEnableOss) {
        this.IsEnableOss = IsEnableOss;
    }

    public int getNumberOfOraise() {
        return NumberOfOraise;
    }

    public void setNumberOfOraise(int NumberOfOraise) {
        this.NumberOfOraise = NumberOfOraise;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public double getDubbingScore() {
        return DubbingScore;
    }

    public void setDubbingScore(double DubbingScore) {
        this.DubbingScore = DubbingScore;
    }

    public String getDubbingTitle() {
        return DubbingTitle;
    }

    public void setDubbingTitle(String dubbingTitle) {
        DubbingTitle = dubbingTitle;
    }

}
