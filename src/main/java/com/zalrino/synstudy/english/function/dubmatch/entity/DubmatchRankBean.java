/*
 * Holds one ranking row: video and user ids, a name, a score, a count, an image, a creation time
 * and a Sort position. Plain getters and setters only.
 */
package com.zalrino.synstudy.english.function.dubmatch.entity;

public class DubmatchRankBean {

    private String VideoId;
    private String UserId;
    private String TrueName;
    /**
     * A String here, unlike the double in DubmatchPublishedVideoDetail, so callers that compare or
     * add scores must parse it first.
     */
    private String TotalScore;
    private int NumberOfOraise;
    private String UserImage;
    private String CreateTime;
    /**
     * Only stored. This class does no ordering, so a list of rows keeps whatever order it was
     * built in.
     */
    private int Sort;

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(String TotalScore) {
        this.TotalScore = TotalScore;
    }

    public int getNumberOfOraise() {
        return NumberOfOraise;
    }

    public void setNumberOfOraise(int NumberOfOraise) {
        this.NumberOfOraise = NumberOfOraise;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String UserImage) {
        this.UserImage = UserImage;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }
}
