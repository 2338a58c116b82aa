/*
 * Has only getters: nothing in the class sets a field, so each one stays null unless filled from
 * outside.
 */
package com.king.sysclearning.platform.person.entity;

import java.util.ArrayList;

/**
 * The student's class as GetStuList answers it: its teacher, its name and the classmates.
 */
public class PersonGradeStudentEntity {
    private String TeaTrueName;
    private String TeaNickName;
    private String TeaName;
    private String TeaHeadImage;
    private String ClassName;
    /**
     * Null unless filled, not an empty list, so check it before iterating.
     */
    private ArrayList<stuInfoBean> StuList;

    public String getTeaTrueName() {
        return TeaTrueName;
    }

    public String getTeaNickName() {
        return TeaNickName;
    }

    public String getTeaName() {
        return TeaName;
    }

    public String getTeaHeadImage() {
        return TeaHeadImage;
    }

    public String getClassName() {
        return ClassName;
    }

    public ArrayList<stuInfoBean> getStuList() {
        return StuList;
    }

    /**
     * A classmate.
     */
    public static class stuInfoBean {
        private String TrueName;
        private String NickName;
        private String UserName;
        private String HeadImage;

        public String getTrueName() {
            return TrueName;
        }

        public String getNickName() {
            return NickName;
        }

        public String getUserName() {
            return UserName;
        }

        public String getHeadImage() {
            return HeadImage;
        }
    }
}
