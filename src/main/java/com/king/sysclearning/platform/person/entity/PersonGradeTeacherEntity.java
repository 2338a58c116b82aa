/*
 * Serializable down to its nested types, so the whole object, class list included, can be passed
 * between screens; any new field type must be Serializable too, or serialization fails.
 */
package com.king.sysclearning.platform.person.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The teacher found by an invite code and the teacher's classes (passed on to the class choice).
 */
public class PersonGradeTeacherEntity implements Serializable {
    private TeacherInfo User;
    /**
     * Stays null unless set from outside; check it before iterating.
     */
    private ArrayList<ClassInfo> ClassList;

    public TeacherInfo getUser() {
        return User;
    }

    public ArrayList<ClassInfo> getClassList() {
        return ClassList;
    }

    public static class TeacherInfo implements Serializable {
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

    /**
     * One class to choose from: ID identifies the class and SchoolID its school, both as strings.
     */
    public static class ClassInfo implements Serializable {
        private String ID;
        private String ClassName;
        private String SchoolID;

        public String getID() {
            return ID;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getSchoolID() {
            return SchoolID;
        }
    }
}
