/*
 * Has only getters; unlike the address rows, its ID is an int, so it reads 0 when it was never
 * set.
 */
package com.king.sysclearning.platform.person.entity;

import java.io.Serializable;

/**
 * A school of a district as GetSchoolInfo answers it.
 */
public class PersonInfoRoleSchoolEntity extends PersonBase implements Serializable {
    private int ID;
    private String SchoolName;

    public int getID() {
        return ID;
    }

    public String getSchoolName() {
        return SchoolName;
    }
}
