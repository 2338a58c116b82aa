/*
 * Serializable parameter bag of class, book, catalog, module and user identifiers and names, with
 * dubbing and speaking counts all kept as strings.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;

/**
 * 模块带跳参数
 **/
public class RecordsGradeParamEntity implements Serializable {

    public String ClassId;
    public String ClassName;
    public String BookId;
    public String CatalogID;
    public String FirstTitleID;
    public String SecondTitleID;
    public String Catalague;
    public String CatalogName;
    public String FirstModularID;
    public String ModuleName;
    public String UserId;
    public String BookName;

    //配音统计
    public String VideoNumber;
    /**
     * Counts are strings, so callers must parse them before doing any arithmetic.
     */
    public String StudentCount;
    public String StudyStudentCount;

    //口语统计
    public String ClassNum;
    public String QuestionNum;
    public String VedioName;

    /**
     * 中考单元准备渠道
     * 0E测，1优学，-1普通
     */

    public int flavorDimensions = -1;
}
