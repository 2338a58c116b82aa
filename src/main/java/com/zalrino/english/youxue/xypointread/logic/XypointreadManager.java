/*
 * Process-wide singleton that forwards clearConfig, getConfig and setTranslate to the shared
 * PointreadManager.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.content.Context;

import com.zalrino.english.youxue.xypointread.entity.XypointreadModeConfig;
import com.zalrino.synstudy.english.function.pointread.logic.PointreadManager;

/**
 * The youxue face of the e-book's mode manager: one configuration, which the shared page views
 * and mode bar read and write.
 */
public class XypointreadManager {

    private static XypointreadManager manager;
    private final PointreadManager pointreadManager;

    private XypointreadManager(Context context) {
        pointreadManager = PointreadManager.getInstance(context);
    }

    /**
     * Lazy creation is synchronized. Only the first caller's context is used, and later contexts
     * are ignored.
     */
    public static synchronized XypointreadManager getInstance(Context context) {
        if (manager == null) {
            manager = new XypointreadManager(context);
        }
        return manager;
    }

    public void clearConfig() {
        pointreadManager.clearConfig();
    }

    public XypointreadModeConfig getConfig() {
        // Builds a new wrapper on each call over whatever pointreadManager.getConfig returns; the
        // wrapper adds no state of its own.
        return new XypointreadModeConfig(pointreadManager.getConfig());
    }

    public void setTranslate(boolean translate) {
        pointreadManager.setTranslate(translate);
    }
}
