/*
 * Fixes the youxue type for Gson-built lists; the page number and equality come from
 * PointreadPageTranslate.
 */
package com.zalrino.english.youxue.xypointread.entity;

import com.zalrino.synstudy.english.function.pointread.entity.PointreadPageTranslate;

/**
 * A page's hotspot translations from reciteTranslate.json; equal by page.
 */
public class XypointreadPageTranslate extends PointreadPageTranslate {

    public XypointreadPageTranslate(int page) {
        super(page);
    }
}
