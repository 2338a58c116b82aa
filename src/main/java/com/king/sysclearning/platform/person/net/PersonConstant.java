/*
 * Holds the person module's fixed strings: the module name and base address read by
 * PersonActionDo, the protocol version it sends as Version, and the endpoint paths it appends to
 * that address. Each path starts with "/", so it joins directly onto an address that has no
 * trailing slash.
 */
package com.king.sysclearning.platform.person.net;

/**
 * GetStuList, GetBanJiQuanUserInfo and StudentAddClass are not final, so they can be reassigned at
 * runtime, and each request reads whatever value is current when it is built.
 */
public class PersonConstant {

    /** 地址+IP */
    public static final String MODULE_IP_ADRESS = "...";
    /** 模块名字 */
    public static final String MODULE_NAME = "person";

    /** 引导页显示标识 */
    public static final String Guide_SHOW = "guide_show2";
    /** 是否启用背景音乐 */
    public static final String IS_BG_MUSIC = "isBgMusic";
    /** 版本 */
    public static final String PROTOV = "V1";
    /** 应用宝下载 */
    public static final String RECOMMEND_FRIEND_URL =
            "http://a.app.qq.com/o/simple" + ".jsp?pkgname=";


    /** 注销登录 */
    public static final String AppLoginOut = "/api/Account/AppLoginOut";
    /** 解绑华为账号 */
    public static final String UnBoundHwAccount = "/api/HMSAccount/UnBoundHwAccount";
    /** 获取个人信息 */
    public static final String GetUserInfoByUserID = "/api/PersonalCenter/GetUserInfoByUserID";
    /** 修改用户信息（昵称,头像） */
    public static final String UpdateUsers = "/api/Account/UpdateUsers";

    /** 用户中心-上传头像 */
    public static final String UploadUserHeadImage = "/nothing...";

    /** 修改用户身份为学生 */
    public static final String UpdateIsLogState = "/api/BanJiQuan/UpdateIsLogState";

    /** 添加教师信息 */
    public static final String AddTeacherInfo = "/api/PersonalCenter/AddTeacherInfo";

    /** 根据地区ID获取对应地区的学校信息 */
    public static final String GetSchoolInfo = "/api/PersonalCenter/GetSchoolInfo";

    /** 获取个人中心订单列表 */
    public static final String GetOrderListByUserId = "/api/PersonalCenter/GetOrderListByUserId";


    /** 获取班级学生列表 */
    public static String GetStuList = "/api/BanJiQuan/GetStuList";

    /** 获取班级圈用户信息 */
    public static String GetBanJiQuanUserInfo = "/api/BanJiQuan/GetUserInfo";

    /** 学生加入班级 */
    public static String StudentAddClass = "/api/BanJiQuan/StudentAddClass";

    /** 获取省市区地址信息 */
    public static final String GetAreaInfo = "/api/PersonalCenter/GetAreaInfo";

}
