/*
 * A Gson-mapped permission record whose combination id keys permissions by course and module.
 */
package com.visualing.kinsun.net.core;

/**
 * A permission to use one module of one book (course), as the server lists them and as callers ask
 * for them.
 */
public class AccessPermissionEntity {

    /**
     * The field names match the server's JSON keys, which Gson maps by name.
     */
    public String CourseID;
    public String ModuleID;
    public String UserID;
    /** When the permission ends (seconds or milliseconds since 1970, as the server sends it). */
    public long EndDate;
    public int Months;

    /** For Gson. */
    private AccessPermissionEntity() {
    }

    /**
     * Asks for any module of the book.
     */
    public AccessPermissionEntity(String courseId) {
        this.CourseID = courseId;
    }

    /**
     * Asks for one module of the book.
     */
    public AccessPermissionEntity(String courseId, String moduleId) {
        this.CourseID = courseId;
        this.ModuleID = moduleId;
    }

    public String getModuleID() {
        return ModuleID;
    }

    public void setModuleID(String moduleID) {
        this.ModuleID = moduleID;
    }

    /**
     * @return "CourseID_ModuleID", the key permissions are kept under
     */
    public String getCombinationId() {
        // A null part is written as "null": the one-argument constructor with course "12" gives
        // "12_null".
        return CourseID + "_" + ModuleID;
    }
}
