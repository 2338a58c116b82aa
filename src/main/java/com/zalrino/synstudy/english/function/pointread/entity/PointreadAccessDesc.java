/*
 * Adds no state or behaviour to AccessPermissionEntity; it only passes the course and module ids
 * to the parent constructor.
 */
package com.zalrino.synstudy.english.function.pointread.entity;

import com.visualing.kinsun.net.core.AccessPermissionEntity;

/**
 * A permission of one book's module, as the pay replies list them; saved by the app's module
 * controller like any AccessPermissionEntity.
 */
public class PointreadAccessDesc extends AccessPermissionEntity {

    public PointreadAccessDesc(String courseId, String moduleId) {
        super(courseId, moduleId);
    }
}
