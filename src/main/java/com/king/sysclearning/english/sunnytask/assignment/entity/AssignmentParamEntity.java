/*
 * Serializable holder of the values that the exam pages start from. Being Serializable, it can go
 * into an Intent or Bundle as one value.
 */
package com.king.sysclearning.english.sunnytask.assignment.entity;

import java.io.Serializable;

/**
 * What the exam pages are opened with: the module, the book, the user, the unzipped content
 * folder and the chosen paper.
 */
public class AssignmentParamEntity implements Serializable {
    public String ModuleID;
    public String ModuleName;
    public String BookID;
    public String UserId;
    /** the module's unzipped content folder */
    public String resourDir;
    /**
     * CatalogID and CatalogName identify the chosen paper within the book given by BookID.
     */
    public String CatalogID;
    public String CatalogName;
    /** "0": not handed in yet */
    public String IsSubmit;
}
