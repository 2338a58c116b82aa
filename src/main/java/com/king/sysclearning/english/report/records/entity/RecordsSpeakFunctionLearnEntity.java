/*
 * Serializable row naming one catalog by ID and name, with ClassNum and QuestionNum held as
 * strings.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;

/**
 * 课后作业，同步口语模块配音情况
 **/
public class RecordsSpeakFunctionLearnEntity implements Serializable {

    public String CatalogID;
    public String CatalogName;

    public String ClassNum;
    public String QuestionNum;

}
