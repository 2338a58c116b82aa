/*
 * Request fields for a report's coupon. All of them, score and version included, are carried as
 * strings.
 */
package com.king.sysclearning.english.sunnytask.assignment.entity;

/**
 * The coupon request of a report.
 */
public class EndAssignmentReportAskForPopUPEntity {
    public String UserID;
    public String CourseID;
    public String TotalScore;
    public String Version;
    public String AppId;
}
