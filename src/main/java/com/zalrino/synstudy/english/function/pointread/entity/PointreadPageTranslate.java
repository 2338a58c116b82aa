/*
 * One page's translations. Equality depends on the page number alone, so a key made with the int
 * constructor finds the stored entry in a list or hash lookup.
 */
package com.zalrino.synstudy.english.function.pointread.entity;

import java.util.List;

/**
 * The translations of one page (reciteTranslate.json), one per hotspot in the page's order.
 */
public class PointreadPageTranslate {

    private int page;
    private List<PointreadReciteTranslate> reciteTranslates;

    /** a lookup key: equal to the translations of that page */
    public PointreadPageTranslate(int page) {
        // The translation list stays null on an object built this way.
        this.page = page;
    }

    public List<PointreadReciteTranslate> getReciteTranslates() {
        return reciteTranslates;
    }

    @Override
    public boolean equals(Object o) {
        // The translation lists are not compared, so two objects for the same page are equal
        // whatever they hold.
        return o instanceof PointreadPageTranslate && ((PointreadPageTranslate) o).page == page;
    }

    @Override
    public int hashCode() {
        // Equal pages give equal hashes, as hash lookups require.
        return page;
    }
}
