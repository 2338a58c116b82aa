/*
 * Describes one published dubbing video: ids, creation time, a count, total score, names, title,
 * type, image, state, an IsBool value, the video file id and one DubmatchPublishedDialogDetail per
 * dialogue line. Every member is a plain getter or setter. Values are stored as given, with no
 * checks and no defaults beyond Java's 0, false and null.
 */
package com.zalrino.synstudy.english.function.dubmatch.entity;

import java.util.List;

public class DubmatchPublishedVideoDetail {//已发布配音视频

    /**
     * A String id, so any format is accepted and compared only as text.
     */
    private String ID;
    private String UserID;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    private String CreateTime;
    /**
     * An int count that starts at 0.
     */
    private int NumberOfOraise;
    private double TotalScore;
    private String UserName;
    private String VideoTitle;
    /**
     * This class does not define what the values of VideoType or State mean.
     */
    private int VideoType;
    private String UserImage;
    private String NickName;
    private int State;
    /**
     * An int rather than a boolean, so it holds any integer the source sends.
     */
    private int IsBool;
    private String VideoFileId;
    /**
     * Null until set; each element holds one line's number and score.
     */
    private List <DubmatchPublishedDialogDetail> children;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getNumberOfOraise() {
        return NumberOfOraise;
    }

    public void setNumberOfOraise(int NumberOfOraise) {
        this.NumberOfOraise = NumberOfOraise;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String VideoTitle) {
        this.VideoTitle = VideoTitle;
    }

    public int getVideoType() {
        return VideoType;
    }

    public void setVideoType(int VideoType) {
        this.VideoType = VideoType;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String UserImage) {
        this.UserImage = UserImage;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getIsBool() {
        return IsBool;
    }

    public void setIsBool(int IsBool) {
        this.IsBool = IsBool;
    }

    public String getVideoFileId() {
        return VideoFileId;
    }

    public void setVideoFileId(String VideoFileId) {
        this.VideoFileId = VideoFileId;
    }

    public List<DubmatchPublishedDialogDetail> getChildren() {
        return children;
    }

    public void setChildren(List<DubmatchPublishedDialogDetail> children) {
        this.children = children;
    }


}
