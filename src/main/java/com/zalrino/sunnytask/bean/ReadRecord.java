/*
 * Maps a recording row of the xUtils table ReadRecord, which has both a StuID and a StudentID
 * column. Only ReadRecordID and QuestionID have getters, and with no setters and only the default
 * constructor, the fields come from the table when xUtils reads rows.
 */
package com.zalrino.sunnytask.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A recording made for a question of a task.
 */
@Table(name = "ReadRecord")
public class ReadRecord {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "StuTaskID")
    private String StuTaskID;
    @Column(name = "StuID")
    private String StuID;
    @Column(name = "ReadRecordID")
    private String ReadRecordID;
    @Column(name = "QuestionID")
    private String QuestionID;
    @Column(name = "StudentID")
    private String StudentID;

    public String getReadRecordID() {
        return ReadRecordID;
    }

    public String getQuestionID() {
        return QuestionID;
    }
}
