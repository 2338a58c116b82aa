/*
 * Serializable row naming one catalog by ID and name, with ClassNum and QuestionNum held as
 * strings.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;

/**
 * 课后作业，同步配音模块情况
 **/
public class RecordsUnitModuleAssignmentEntity implements Serializable {

    public String CatalogID;
    public String CatalogName;
    public String ClassNum;
    public String QuestionNum;

}
