/*
 * Pairs a book (course) id with a module id. getCombinationId joins them into a single key, so
 * "b1" and "m4" give "b1_m4". The course id is fixed at construction, while the module id can be
 * changed.
 */
package com.zalrino.synstudy.english.function.mainlist.entity;

/**
 * description:   模块元组
 */

public class MainlistAccessDesc {

    public MainlistAccessDesc(String courseId, String moduleId) {
        mCourseId = courseId;
        ModuleID = moduleId;
    }

    public String getCombinationId() {
        return mCourseId + "_" + ModuleID;
    }

    //书籍  id
    private String mCourseId;

    public String getCourseId() {
        return mCourseId;
    }

    public String ModuleID;

    public String getModuleID() {
        return ModuleID;
    }

    public void setModuleID(String moduleID) {
        ModuleID = moduleID;
    }

}
