/*
 * Passes only the book ID to the base permission entity; nothing else is set here.
 */
package com.zalrino.english.youxue.xypointread.entity;

import com.visualing.kinsun.net.core.AccessPermissionEntity;

/**
 * The youxue book's access question: the book, no module (the controller then checks the book's
 * e-book permissions).
 */
public class XypointreadAccessDesc extends AccessPermissionEntity {

    public XypointreadAccessDesc(String bookId) {
        super(bookId);
    }
}
