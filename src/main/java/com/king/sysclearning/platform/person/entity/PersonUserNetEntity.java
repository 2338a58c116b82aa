/*
 * Has only getters, so every field keeps its default unless filled from outside. UserType is an
 * int, so a missing value reads 0, which falls in the not-yet-chosen case.
 */
package com.king.sysclearning.platform.person.entity;

/**
 * The user's details as GetUserInfoByUserID answers them. UserType is a number: 12 teacher, 26
 * student, anything else not yet chosen.
 */
public class PersonUserNetEntity {
    private String ClassName;
    private String ClassID;
    private String SchoolName;
    private String SchoolID;
    private String InvNum;
    private int UserType;
    /**
     * ClassListNum is a string, not a number, so compare or parse it as text.
     */
    private String ClassListNum;
    private String TrueName;

    public String getClassName() {
        return ClassName;
    }

    public String getClassID() {
        return ClassID;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public String getInvNum() {
        return InvNum;
    }

    public int getUserType() {
        return UserType;
    }

    public String getClassListNum() {
        return ClassListNum;
    }

    public String getTrueName() {
        return TrueName;
    }
}
