/*
 * Holds a shared start timestamp in milliseconds, which setStartTime resets.
 */
package com.zalrino.sunnytask.utils;

/**
 * The time a question page was shown from: restarted on every page change.
 */
public class DateDiff {

    /**
     * Set when the class loads, before any call to setStartTime.
     */
    private static long startTime = System.currentTimeMillis();

    public static void setStartTime() {
        startTime = System.currentTimeMillis();
    }

}
