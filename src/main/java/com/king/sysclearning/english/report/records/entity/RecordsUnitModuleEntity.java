/*
 * Serializable module record that joins a module id and name with a list of catalog rows and a
 * list of video rows.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课后作业，同步配音模块
 **/
public class RecordsUnitModuleEntity implements Serializable {

    public String ModuleId;
    public String ModuleName;

    /**
     * Both lists lack initialisers and stay null until assigned.
     */
    public ArrayList<RecordsUnitModuleAssignmentEntity> Assignments;

    public ArrayList<RecordsUnitModuleDubbingEntity> Vedios;

}
