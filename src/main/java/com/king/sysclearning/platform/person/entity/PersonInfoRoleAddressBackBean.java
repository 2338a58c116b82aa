/*
 * Carries the finished choice back from the picker as a plain Serializable bean. Each level's id
 * and name are set separately, with no check that a city belongs to its province.
 */
package com.king.sysclearning.platform.person.entity;

import java.io.Serializable;

/**
 * The address chosen in the address picker: province, city and district, each id and name.
 */
public class PersonInfoRoleAddressBackBean extends PersonBase implements Serializable {
    /**
     * Getter and setter names keep the lowercase letter, such as getpId rather than getPId.
     */
    private String pId;
    private String pName;
    private String cId;
    private String cName;
    private String aId;
    private String aName;

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getaId() {
        return aId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }
}
