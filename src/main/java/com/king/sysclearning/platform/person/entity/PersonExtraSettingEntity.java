/*
 * A plain bean of one row's values, read and written through getters and setters with no checks.
 */
package com.king.sysclearning.platform.person.entity;

/**
 * A menu or settings row: icon and title are resource ids; extend and size are the row's value
 * (the cache row shows extend while scanning, then the size in MB).
 */
public class PersonExtraSettingEntity extends PersonBase {
    /**
     * Both resource ids default to 0 until set.
     */
    private int icon;
    private int title;
    private boolean is_top;
    private String extend;
    /**
     * Defaults to 0.0 until the scan sets it.
     */
    private double size;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }
}
