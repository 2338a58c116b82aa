/*
 * Serializable row for one video within a module, giving book ID, video number and title, plus
 * study and class student counts as strings.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;

/**
 * 课后作业，同步口语模块情况
 **/
public class RecordsSpeakFunctionSubEntity implements Serializable {

    public String ModuleId;
    public String ModuleName;

    public String StudentStudyCount;

    public String VideoTitle;

    public String BookID;

    public String VideoNumber;

    public String ClassStudentCount;
}
