/*
 * Equality and hash use only num, so two entries with the same number but different titles count
 * as one in sets and list lookups. This class gives title no setter.
 */
package com.zalrino.english.youxue.xypointread.entity;

/**
 * A listen-read picture of td_config.json: its number (the page folder) and title; equal by number.
 */
public class XyPageImageNum {

    private int num;
    private String title;

    public XyPageImageNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof XyPageImageNum && ((XyPageImageNum) o).num == num;
    }

    @Override
    public int hashCode() {
        return num;
    }
}
