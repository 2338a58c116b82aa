/*
 * Thin view onto a PointreadModeConfig: every getter reads from it and setFuduFlag writes to it.
 * Anyone holding the same underlying object sees the changes.
 */
package com.zalrino.english.youxue.xypointread.entity;

import com.zalrino.synstudy.english.function.pointread.entity.PointreadFuDuLocation;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadModeConfig;

import java.util.List;

/**
 * The reading mode (1 page, 2 unit or lesson, 3 repeat range, 4 whole book), the repeat range and
 * the translation switch, as the shared e-book configuration holds them.
 */
public class XypointreadModeConfig {

    /**
     * Holds the reference it was given; this class keeps no state of its own.
     */
    private final PointreadModeConfig config;

    public XypointreadModeConfig(PointreadModeConfig config) {
        this.config = config;
    }

    public int getMode() {
        return config.getMode();
    }

    public boolean isFuduFlag() {
        return config.isFuduFlag();
    }

    public void setFuduFlag(boolean fuduFlag) {
        // Writes through to the wrapped configuration rather than to a local field.
        config.setFuduFlag(fuduFlag);
    }

    public List<PointreadFuDuLocation> getFuDuRange() {
        return config.getFuDuRange();
    }

    public boolean isTranslate() {
        return config.isTranslate();
    }
}
