/*
 * Describes one downloadable module in two parts. The first part is server fields: cover, complete
 * video, title ids and names, module id, address, MD5, version, background audio and a children
 * list of clips. The second part is local download state: the zip path, the unzip name, progress,
 * downloadingState and the running BaseDownloadTask. clearDownInfo resets only progress and
 * downloadingState. The Gson @SerializedName on CompleteVideo is the single place where a key
 * differs from its field.
 */
package com.zalrino.synstudy.english.function.dubmatch.entity;

import com.google.gson.annotations.SerializedName;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.List;

public class DubmatchDownloadListDataBean {

    /**
     * VideoCover :
     * CompleteVidio :
     * FirstTitleID : 1
     * FirstTitle : 第一章
     * SecondTitleID : 1
     * SecondTitle : 接力1独自出发
     * FirstModularID : 230510032
     * ModuleAddress : 1.mp4
     * MD5 :
     * ModuleVersion :
     * children : [{"VideoTitle":"1","VideoNumber":1,"IsFlag":false},{"VideoTitle":"2","VideoNumber":1,"IsFlag":false},{"VideoTitle":"3","VideoNumber":1,"IsFlag":false}]
     */

    private String ModuleAddress;
    private String MD5;
    private String ModuleVersion;
    /**
     * Empty in the sample, so callers should expect "" as well as null.
     */
    private String VideoCover;
    /**
     * getCompleteVidio and setCompleteVidio read and write this field; its key is the sample's CompleteVidio.
     */
    @SerializedName("CompleteVidio")
    private String CompleteVideo;
    private int SecondTitleID;
    private String SecondTitle;
    /**
     * An int, so module ids must fit in 32 bits.
     */
    private int FirstModularID;
    /**
     * One ChildrenBean per clip; the sample has three with VideoTitle "1" to "3".
     */
    private List<ChildrenBean> children;

    /**
     * This key is not in the sample, so it stays null unless the source sends it or
     * setBackgroundAudio is called.
     */
    private String BackgroundAudio;
    /**
     * Absent from the sample and false by default. Its accessors follow the boolean pattern as
     * isComplete and setComplete.
     */
    private boolean isComplete ;

    public String getBackgroundAudio() {
        return BackgroundAudio;
    }

    public void setBackgroundAudio(String backgroundAudio) {
        BackgroundAudio = backgroundAudio;
    }

    public String getCompleteVidio() {
        return CompleteVideo;
    }

    public void setCompleteVidio(String completeVidio) {
        CompleteVideo = completeVidio;
    }

    public int getFirstTitleID() {
        return FirstTitleID;
    }

    public void setFirstTitleID(int firstTitleID) {
        FirstTitleID = firstTitleID;
    }

    /**
     * Declared after its accessors, which is legal in Java because field order in a class body
     * does not matter.
     */
    private int FirstTitleID;
    private String FirstTitle;

    public String getFirstTitle() {
        return FirstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        FirstTitle = firstTitle;
    }

    public int getSecondTitleID() {
        return SecondTitleID;
    }

    public void setSecondTitleID(int secondTitleID) {
        SecondTitleID = secondTitleID;
    }

    public String getSecondTitle() {
        return SecondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        SecondTitle = secondTitle;
    }

    public int getFirstModularID() {
        return FirstModularID;
    }

    public void setFirstModularID(int firstModularID) {
        FirstModularID = firstModularID;
    }

    public String getModuleAddress() {
        return ModuleAddress;
    }

    public void setModuleAddress(String ModuleAddress) {
        this.ModuleAddress = ModuleAddress;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public String getModuleVersion() {
        return ModuleVersion;
    }

    public void setModuleVersion(String ModuleVersion) {
        this.ModuleVersion = ModuleVersion;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public String getVideoCover() {
        return VideoCover;
    }

    public void setVideoCover(String videoCover) {
        VideoCover = videoCover;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    /**
     * Static, so Gson or any caller can create it without an enclosing
     * DubmatchDownloadListDataBean.
     */
    public static class ChildrenBean {
        /**
         * VideoTitle : 1
         * VideoNumber : 1
         * IsFlag : false
         */

        private String VideoTitle;
        private int VideoNumber;
        /**
         * The sample sets it false for all three clips.
         */
        private boolean IsFlag;

        public String getVideoTitle() {
            return VideoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            VideoTitle = videoTitle;
        }

        public int getVideoNumber() {
            return VideoNumber;
        }

        public void setVideoNumber(int videoNumber) {
            VideoNumber = videoNumber;
        }

        /**
         * The getter name is "is" plus the field name IsFlag, and setIsFlag is its pair.
         */
        public boolean isIsFlag() {
            return IsFlag;
        }

        public void setIsFlag(boolean isFlag) {
            IsFlag = isFlag;
        }
    }

    private String zipPath;//当前下载到的地址
    /**
     * Null until setUnZipFileName is called; clearDownInfo does not reset it.
     */
    private String unZipFileName;
    /**
     * Starts at 0, and clearDownInfo puts it back to 0.
     */
    private float progress = 0;//  下载进度的百分比
    /**
     * 0 is the starting value and the one clearDownInfo restores. Other values come only through
     * setDownloadingState, and this class gives them no meaning.
     */
    private int downloadingState = 0;//下载状态
    /**
     * Transient, so Gson skips it by default and a round trip through JSON returns null here.
     */
    private transient BaseDownloadTask downloadTask;//下载的任务

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getUnZipFileName() {
        return unZipFileName;
    }

    public void setUnZipFileName(String unZipFileName) {
        this.unZipFileName = unZipFileName;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getDownloadingState() {
        return downloadingState;
    }

    public void setDownloadingState(int downloadingState) {
        this.downloadingState = downloadingState;
    }

    public BaseDownloadTask getDownloadTask() {
        return downloadTask;
    }

    public void setDownloadTask(BaseDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    /**
     * Returns the entry to its starting progress and state. zipPath, unZipFileName and
     * downloadTask are left untouched, so a finished or cancelled task stays referenced until
     * setDownloadTask replaces it.
     */
    public void clearDownInfo() {
        progress = 0;
        downloadingState = 0;
    }
}
