/*
 * A process-wide singleton that gives every part of the reading screen the same
 * PointreadModeConfig. clearConfig replaces that object, so a reference taken before the call
 * keeps the old one and misses later changes.
 */
package com.zalrino.synstudy.english.function.pointread.logic;

import android.content.Context;

import com.zalrino.synstudy.english.function.pointread.entity.PointreadModeConfig;

/**
 * Holds the reading settings the screen, its mode bar and its pages share.
 */
public class PointreadManager {

    private static PointreadManager manager;
    private PointreadModeConfig config = new PointreadModeConfig();

    private PointreadManager() {
    }

    /**
     * The Context is not used. The instance is created lazily under the class lock, so first calls
     * from different threads still share one instance.
     */
    public static synchronized PointreadManager getInstance(Context context) {
        if (manager == null) {
            manager = new PointreadManager();
        }
        return manager;
    }

    /** back to the first mode, no repeat range, no translation */
    public void clearConfig() {
        config = new PointreadModeConfig();
    }

    public PointreadModeConfig getConfig() {
        return config;
    }

    /**
     * Writes to whichever config is current, so after clearConfig it goes to the new one.
     */
    public void setTranslate(boolean translate) {
        config.setTranslate(translate);
    }
}
