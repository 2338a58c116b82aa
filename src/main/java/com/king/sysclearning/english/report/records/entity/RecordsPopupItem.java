/*
 * Plain holder for one popup choice. Its fields are public alongside the accessors, and the
 * constructor leaves canClick false and reqParams null.
 */
package com.king.sysclearning.english.report.records.entity;

/**
 * 册别选择弹窗里的一项：名称、是否选中、是否可选，reqParams 带着它代表的册别（LearnCourseEntity）。
 */
public class RecordsPopupItem {

    public String name;
    public boolean selected;
    public boolean canClick;
    public Object reqParams;

    public RecordsPopupItem(boolean selected, String name) {
        this.selected = selected;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
