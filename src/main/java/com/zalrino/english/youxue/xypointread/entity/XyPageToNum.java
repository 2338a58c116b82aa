/*
 * Equality and hash use only page, so new XyPageToNum(page) works as a key for list lookups. An
 * object built that way keeps nums null, because nothing here assigns it.
 */
package com.zalrino.english.youxue.xypointread.entity;

import java.util.List;

/**
 * A listen-read page of td_config.json and its pictures; equal by page.
 */
public class XyPageToNum {

    private int page;
    private List<XyPageImageNum> nums;

    public XyPageToNum(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public List<XyPageImageNum> getNums() {
        return nums;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof XyPageToNum && ((XyPageToNum) o).page == page;
    }

    @Override
    public int hashCode() {
        return page;
    }
}
