/*
 * A one-field holder with only a getter; chineseText stays null unless it is filled from outside.
 */
package com.zalrino.synstudy.english.function.pointread.entity;

/**
 * The Chinese text of one hotspot.
 */
public class PointreadReciteTranslate {

    private String chineseText;

    public String getChineseText() {
        return chineseText;
    }
}
