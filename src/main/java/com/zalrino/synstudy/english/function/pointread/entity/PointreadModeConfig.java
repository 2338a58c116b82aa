/*
 * A mutable settings holder whose defaults are mode 1, no repeat range and no translation;
 * PointreadManager shares one instance and replaces it on clearConfig.
 */
package com.zalrino.synstudy.english.function.pointread.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading settings: the play mode (1 stop after the page, 2 loop the unit or lesson, 3 repeat a
 * range, 4 read to the end of the book), the repeat range and whether translations show.
 */
public class PointreadModeConfig {

    /**
     * A plain int: setMode stores any value without checking that it lies in 1 to 4.
     */
    private int mode = 1;
    /** true once playback has gone to the repeat range's first page */
    private boolean fuduFlag = false;
    /** the repeat range: its first and its last location, in that order once both are chosen */
    private final List<PointreadFuDuLocation> fuDuRange = new ArrayList<PointreadFuDuLocation>();
    private boolean translate = false;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isFuduFlag() {
        return fuduFlag;
    }

    public void setFuduFlag(boolean fuduFlag) {
        this.fuduFlag = fuduFlag;
    }

    /**
     * Returns the live list: changes through it alter this config, and as there is no setter, this
     * is the only way to fill the range.
     */
    public List<PointreadFuDuLocation> getFuDuRange() {
        return fuDuRange;
    }

    public boolean isTranslate() {
        return translate;
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }
}
