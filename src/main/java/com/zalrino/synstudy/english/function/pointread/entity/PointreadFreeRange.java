/*
 * Four ints with getters and no setters; any field left unfilled is 0, which reads as type 0, unit
 * 0 and lesson 0.
 */
package com.zalrino.synstudy.english.function.pointread.entity;

import java.io.Serializable;

/**
 * The pages open without a purchase: a page count from the book's first page (type 1), or up to
 * the end of a unit or lesson (type 0; units and lessons counted from 1, lesson 0 = the whole unit).
 */
public class PointreadFreeRange implements Serializable {

    private int Type;
    private int PageNumber;
    private int FirstUnit;
    private int SecondUnit;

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
