/*
 * Serializable value object read from the free-range reply; its capitalized field names are the
 * names Gson matches against the JSON keys.
 */
package com.zalrino.english.youxue.xypointread.entity;

import java.io.Serializable;

/**
 * The youxue e-book's free range from the server. Type 1: the first PageNumber pages are free;
 * type 0: up to the end of unit FirstUnit (lesson SecondUnit when above 0), both counted from 1.
 */
public class XypointreadFreeRange implements Serializable {

    /**
     * For example, type 1 with PageNumber 10 frees pages 1 to 10, and type 0 with FirstUnit 2 and
     * SecondUnit 3 frees everything through lesson 3 of unit 2.
     */
    private int Type;
    private int PageNumber;
    private int FirstUnit;
    private int SecondUnit;

    public XypointreadFreeRange(int type, int pageNumber, int firstUnit, int secondUnit) {
        Type = type;
        PageNumber = pageNumber;
        FirstUnit = firstUnit;
        SecondUnit = secondUnit;
    }

    public int getType() {
        return Type;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public int getFirstUnit() {
        return FirstUnit;
    }

    public int getSecondUnit() {
        return SecondUnit;
    }
}
