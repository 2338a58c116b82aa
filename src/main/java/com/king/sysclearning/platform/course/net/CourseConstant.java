/*
 * Holds the course module's default server address and name, endpoint paths that CourseActionDo
 * appends to that address, and two edition-mode keys.
 */
package com.king.sysclearning.platform.course.net;

public class CourseConstant {

    public static final String MODULE_IP_ADRESS = "http://203.0.113.10:8085";
    public static final String MODULE_NAME = "course";

    //科目版本获取链接地址
    public static String GetSubjectCategory = "/Api/Course/GetBookVersion";

    //上传用户选中课程链接地址
    public static String UploadUserSelectCourse = "/Api/Course/AddUserBookInfo";

    /**
     * 单册模式
     */
    public static final String SingleEdition = "singleEdition";

    /**
     * 多册模式
     */
    public final static String MultiEdition = "multiEdition";
}
