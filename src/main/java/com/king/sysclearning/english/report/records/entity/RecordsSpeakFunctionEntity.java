/*
 * Serializable module record that joins a module id and name with two lists, one of catalog rows
 * and one of video rows.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课后作业，同步口语模块
 **/
public class RecordsSpeakFunctionEntity implements Serializable {

    public String ModuleId;
    public String ModuleName;

    /**
     * Neither list has an initialiser, so both are null until assigned.
     */
    public ArrayList<RecordsSpeakFunctionLearnEntity> Assignments;

    public ArrayList<RecordsSpeakFunctionSubEntity> Vedios;

}
