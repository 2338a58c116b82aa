/*
 * Describes one catalogue node that can nest. Each entry holds its own children in
 * SecondCatalogList, which forms a unit-and-part tree.
 */
package com.king.sysclearning.english.sunnytask.assign53.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A catalogue entry: a unit with its parts, or a part. An entry with Mp3Url is a lesson to
 * listen to; IsSubmit "1" when the user has handed it in, "0" when not.
 */
public class Assign53Catalog implements Serializable {
    private String CatalogID;
    private String CatalogName;
    private String Mp3Url;
    private String IsSubmit;
    private String PageNo;
    private ArrayList<Assign53Catalog> SecondCatalogList = new ArrayList<Assign53Catalog>();

    public String getCatalogID() {
        return CatalogID;
    }

    public String getCatalogName() {
        return CatalogName;
    }

    public String getMp3Url() {
        return Mp3Url;
    }

    public String getIsSubmit() {
        return IsSubmit;
    }

    public String getPageNo() {
        return PageNo;
    }

    public ArrayList<Assign53Catalog> getSecondCatalogList() {
        // Replaces a null child list with an empty one, so this getter never returns null and
        // entries without children can still be iterated.
        if (SecondCatalogList == null) {
            SecondCatalogList = new ArrayList<Assign53Catalog>();
        }
        return SecondCatalogList;
    }
}
