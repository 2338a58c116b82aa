/*
 * Process-wide mutable size: setStandard changes it for every reader, and the value stays until it
 * is set again, so each reader must set its own size before laying out.
 */
package com.zalrino.english.youxue.xypointread.logic;

/**
 * The page picture's standard size the readers lay out against (747 x 1046 point-read,
 * 700 x 964 listen-read).
 */
public class XypointreadImageUtils {

    private static int standardWidth = 747;
    private static int standardHeight = 1046;

    public static void setStandard(int width, int height) {
        standardWidth = width;
        standardHeight = height;
    }

    public static int getStandardWidth() {
        return standardWidth;
    }

    public static int getStandardHeight() {
        return standardHeight;
    }
}
