package com.visualing.kinsun.ui.core.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts events locally: how often each event id happened, and how often each page was resumed
 * and paused. Nothing is sent anywhere.
 */
public final class Statistics {

    private static final Map<String, Integer> counts = new HashMap<>();

    private Statistics() {
    }

    /**
     * Counts one occurrence of the event.
     */
    public static void onEvent(Context context, String eventId) {
        count(eventId);
    }

    /**
     * Counts a resume of the page, as "onResume:" plus the page's class name.
     */
    public static void onResume(Context context) {
        count("onResume:" + pageName(context));
    }

    /**
     * Counts a pause of the page, as "onPause:" plus the page's class name.
     */
    public static void onPause(Context context) {
        count("onPause:" + pageName(context));
    }

    /**
     * @return how often the event was counted
     */
    public static synchronized int getCount(String eventId) {
        Integer count = counts.get(eventId);
        return count == null ? 0 : count;
    }

    private static synchronized void count(String eventId) {
        if (eventId == null) {
            return;
        }
        counts.put(eventId, getCount(eventId) + 1);
    }

    private static String pageName(Context context) {
        return context == null ? "null" : context.getClass().getName();
    }
}
