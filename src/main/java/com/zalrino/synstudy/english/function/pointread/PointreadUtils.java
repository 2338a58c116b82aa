/*
 * Static helpers for the reading screen: one scans a book folder for its page range, one forwards
 * title formatting to MainlistStringUtil, and one debounces clicks through a shared timestamp.
 */
package com.zalrino.synstudy.english.function.pointread;

import com.zalrino.synstudy.english.function.mainlist.MainlistStringUtil;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the reading screen.
 */
public class PointreadUtils {

    /**
     * The whole name must match: "page" followed by exactly three digits, so "page007" gives 7,
     * while "page7" and "page0007" are skipped.
     */
    private static final Pattern PAGE_FOLDER = Pattern.compile("page(\\d{3})");
    private static final long FAST_CLICK_MILLIS = 1000;
    /**
     * Shared by every caller in the process, so a click anywhere counts toward the next check.
     */
    private static long lastClickTime;

    /**
     * The book's first and last page: the lowest and highest pageNNN folder in its folder, or
     * {0, -1} (no page) when it has none.
     */
    public static int[] getReadingPageRange(String dir) {
        int start = Integer.MAX_VALUE;
        int end = -1;
        // A null dir, or a folder that is missing or can't be listed, gives null here and so the
        // empty range.
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                Matcher m = PAGE_FOLDER.matcher(file.getName());
                if (file.isDirectory() && m.matches()) {
                    int page = Integer.parseInt(m.group(1));
                    start = Math.min(start, page);
                    end = Math.max(end, page);
                }
            }
        }
        // Example: page002, page003 and page010 give {2, 10}; gaps are not checked. With {0, -1},
        // a loop from start to end runs zero times.
        return end < 0 ? new int[]{0, -1} : new int[]{start, end};
    }

    /** The title of a unit and lesson, as the module grid shows it ("Unit 1/Lesson 2"). */
    public static String organizeTitle2(String stairTitle, String secondaryTitle) {
        return MainlistStringUtil.organizeTitle(stairTitle, secondaryTitle);
    }

    /** true for a second click within a second of the one before */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: clicks at 0 ms and 800 ms make the second fast. The time is stored even for a
        // fast click, so clicks every 900 ms all count as fast after the first.
        boolean fast = now - lastClickTime < FAST_CLICK_MILLIS;
        lastClickTime = now;
        return fast;
    }
}
