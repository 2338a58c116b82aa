/*
 * Two string fields naming the user and the paper whose report is asked for.
 */
package com.king.sysclearning.english.sunnytask.assignment.entity;

/**
 * The report request of a paper.
 */
public class EndAssignmentReportAskForQuestionList {
    public String UserID;
    public String CatalogID;
}
