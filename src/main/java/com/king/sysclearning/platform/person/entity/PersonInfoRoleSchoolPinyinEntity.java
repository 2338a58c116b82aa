/*
 * Unlike the school rows, the heading text has a setter, so a heading can be built in code.
 */
package com.king.sysclearning.platform.person.entity;

/**
 * A letter heading of the school list.
 */
public class PersonInfoRoleSchoolPinyinEntity extends PersonBase {
    private String pinyin;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
