/*
 * Maps a saved audio position to a row of the xUtils table MP3Info: each row holds student, task
 * and position, and the database assigns the id on insert.
 */
package com.zalrino.sunnytask.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Where a student left off in a task's audio (milliseconds).
 */
@Table(name = "MP3Info")
public class MP3Info {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "studentID")
    private String studentID;
    @Column(name = "taskID")
    private String taskID;
    @Column(name = "lastPostion")
    private int lastPostion;

    public MP3Info() {
    }

    /**
     * Fills every column except id; getLastPostion is the only accessor.
     */
    public MP3Info(String studentID, String taskID, int lastPostion) {
        this.studentID = studentID;
        this.taskID = taskID;
        this.lastPostion = lastPostion;
    }

    public int getLastPostion() {
        return lastPostion;
    }
}
