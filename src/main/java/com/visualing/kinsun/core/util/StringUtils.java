/*
 * A single check for null or blank texts.
 */
package com.visualing.kinsun.core.util;

/**
 * Text helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return true when the text is null, empty or only white space
     */
    public static boolean isEmpty(String text) {
        // trim drops every char up to U+0020, so only those count as white space.
        return text == null || text.trim().length() == 0;
    }
}
