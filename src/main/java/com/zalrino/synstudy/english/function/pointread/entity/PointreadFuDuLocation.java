/*
 * An immutable pair of a page number and a hotspot index, ordered by page first and then by index.
 */
package com.zalrino.synstudy.english.function.pointread.entity;

/**
 * An end of the repeat (复读) range: a page and a hotspot on it.
 */
public class PointreadFuDuLocation {

    private final int page;
    private final int index;

    public PointreadFuDuLocation(int page, int index) {
        this.page = page;
        this.index = index;
    }

    public int getPage() {
        return page;
    }

    public int getIndex() {
        return index;
    }

    /** whether this location comes before the other one in the book */
    public boolean isBefore(PointreadFuDuLocation other) {
        // Example: (3,5) is before (4,0), and (4,2) is not before (4,2), so equal locations are
        // never before each other.
        return page < other.page || (page == other.page && index < other.index);
    }
}
