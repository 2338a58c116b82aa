/*
 * Has only getters. ID and ParentID are both strings, so a row belongs to a parent when its
 * ParentID equals that parent's ID as text.
 */
package com.king.sysclearning.platform.person.entity;

/**
 * A province, city or district as GetAreaInfo answers it; ParentID is the level above ("0" for
 * provinces).
 */
public class PersonInfoRoleAddressBean extends PersonBase {
    private String ID;
    private String CodeName;
    private String ParentID;

    public String getID() {
        return ID;
    }

    public String getCodeName() {
        return CodeName;
    }

    public String getParentID() {
        return ParentID;
    }
}
