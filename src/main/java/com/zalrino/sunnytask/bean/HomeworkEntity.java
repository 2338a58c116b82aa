/*
 * Maps one stored answer to a row of the xUtils table HomeworkEntity, whose id the database
 * assigns on insert. A row is built from a question and its answer, then given its task and
 * student through the setters. IsRight stays -1 until marking writes it through setIsRight.
 */
package com.zalrino.sunnytask.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A student's answer to one question of a task, kept on the device until the task is redone.
 */
@Table(name = "HomeworkEntity")
public class HomeworkEntity {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskID")
    private String TaskID;
    @Column(name = "StudentID")
    private String StudentID;
    @Column(name = "QuestionID")
    private String QuestionID;
    @Column(name = "Answer")
    private String Answer;
    /** 1 right, 0 wrong, -1 not marked */
    @Column(name = "IsRight")
    private int IsRight = -1;

    /**
     * Empty constructor for xUtils, which creates instances when it reads rows back.
     */
    public HomeworkEntity() {
    }

    /**
     * TaskID and StudentID stay null until setTaskID and setStudentID are called.
     */
    public HomeworkEntity(String questionID, String answer) {
        QuestionID = questionID;
        Answer = answer;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getAnswer() {
        return Answer;
    }

    public int getIsRight() {
        return IsRight;
    }

    public void setIsRight(int isRight) {
        IsRight = isRight;
    }
}
