/*
 * Holds one book's name and its catalogue list, which starts empty rather than null so callers can
 * iterate it at once.
 */
package com.king.sysclearning.english.sunnytask.assign53.entity;

import java.util.ArrayList;

/**
 * One of the three 53 books and its catalogue.
 */
public class Assign53BookInfo {
    private String BookName;
    private ArrayList<Assign53Catalog> CatalogList = new ArrayList<Assign53Catalog>();

    public String getBookName() {
        return BookName;
    }

    public ArrayList<Assign53Catalog> getCatalogList() {
        return CatalogList;
    }
}
