/*
 * Holds one timed line of a video's dialogue along with local recording results. The server fields
 * ID, VideoID, DialogueNumber, StartTime, EndTime, DialogueText and CreateTime have getters but no
 * setters. The local fields are the record path, score, recorded flag and word list.
 * getStartTimeMills and getEndTimeMills turn the times, which are in seconds, into milliseconds.
 */
package com.zalrino.synstudy.english.function.dubmatch.entity;

import com.visualing.zalrino.media.evalvoice.WordResult;

import java.io.Serializable;
import java.util.List;

public class DubmatchVideoDialogInfo implements Serializable {

    /**
     * ID : 2555decb-7550-4e0a-8781-6e2022db1d82
     * VideoID : b952aefa-8327-4d71-970c-193f0a8c3cd3
     * DialogueNumber : 1
     * StartTime : 1.1
     * EndTime : 2.1
     * DialogueText : 喂！爸爸，为什么你的浮游生物在翻转？我从没见过这样的事情！
     * CreateTime : 2018-11-20 17:16:49
     */

    private String ID;
    private String VideoID;
    private int DialogueNumber;
    /**
     * Seconds as a float; the sample's 1.1 is 1.1 seconds into the video.
     */
    private float StartTime;
    private float EndTime;
    private String DialogueText;
    private String CreateTime;
    /**
     * Null until setLocalRecordPath is called, so check it before playing or uploading a
     * recording.
     */
    private String localRecordPath;
    private double DialogueScore;
    private boolean isRecord;//是否录音
    /**
     * Null until setWords is called.
     */
    private List<WordResult> words;

    /**
     * The only constructor takes no arguments. Because the server fields have no setters, their
     * values come only from field-level filling such as a reflection-based JSON mapper.
     */
    public DubmatchVideoDialogInfo() {
    }
    public String getID() {
        return ID;
    }

    public String getVideoID() {
        return VideoID;
    }

    public String getDialogueText() {
        return DialogueText;
    }

    public int getDialogueNumber() {
        return DialogueNumber;
    }

    public float getStartTime() {
        return StartTime;
    }

    public float getEndTime() {
        return EndTime;
    }

    /**
     * Multiplies by 1000 and then casts, which drops any fraction instead of rounding. For
     * example, StartTime 1.1 gives 1100.
     */
    public long getStartTimeMills() {
        return (long) (StartTime * 1000);
    }

    /**
     * Same scaling as getStartTimeMills; an EndTime of 2.1 becomes 2100.
     */
    public long getEndTimeMills() {
        return (long) (EndTime * 1000);
    }

    public String getCreateTime() {
        return CreateTime;
    }

    //非服务器字段
    private long startTimeMills;//开始时间
    private long endTimeMills;//结束时间

    public String getLocalRecordPath() {
        return localRecordPath;
    }

    public void setLocalRecordPath(String localRecordPath) {
        this.localRecordPath = localRecordPath;
    }


    /**
     * Starts at 0.0 until setDialogueScore is called.
     */
    public double getDialogueScore() {
        return DialogueScore;
    }

    public void setDialogueScore(double dialogueScore) {
        DialogueScore = dialogueScore;
    }


    public List<WordResult> getWords() {
        return words;
    }

    public void setWords(List<WordResult> words) {
        this.words = words;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }
}
