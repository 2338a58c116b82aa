/*
 * Holds the app module's fixed strings: endpoint paths that AppActionDo appends to its module
 * address, keys for login flow flags, subject codes paired with labels, and an asset path.
 */
package com.king.sysclearning.platform.app.net;

public class AppConstant {


    public static final String MODULE_NAME = "app";
    public static final String MODULE_IP_ADRESS = "...";

    /**
     * Used exactly as written after the base address; casing differs by group, "/api/..." for
     * account calls and "/Api/Course/..." for course calls.
     */
    public static final String GetNewVersions = "/api/ApplicationVersion/GetNewVersions";

    //登录
    public static final String AppLogin = "/api/Account/AppLogin";
    public static final String AppResetPassWord = "/api/Account/AppResetPassWord";
    public static final String SendShortMessages = "/api/Account/SendShortMessages";
    public static final String HwOpenIdLogin = "/api/HMSAccount/HwOpenIdLogin";
//    用于判断是否需要进入主界面
    public static final String LoginNeedToMain = "loginNeedToMain";

    //手机号登录
    public static final String LoginPhoneNeedToMain = "loginPhoneNeedToMain";
    public static final String CheckPhone = "/api/Account/CheckPhone";
    public static final String DecidePhoneCode = "/api/Account/DecidePhoneCode";
    /**
     * doSendShortMessages posts its encrypted Key and TelePhone to this path, not to
     * SendShortMessages.
     */
    public static final String SendShortMessagesKey = "/api/Account/SendShortMessagesKey";

    /**
     * 验证码登录
     */
    public static final String CodeLogin = "/api/ClassInfo/MobilePhone";




    /**
     * doQueryUserCombo uses this WithModule variant.
     */
    public static final String QueryUserComboWithModule = "/api/Account/QueryUserComboWithModule";
    public static final String QueryUserCombo = "/api/Account/QueryUserCombo";

    /**
     * 电子书的程序处理
     */
    /*获取科目信息*/
    public static final String GetSubject = "/Api/Course/GetSubject";
    //首页的数据获取
    public static final String GetRecentUserBookInfo = "/Api/Course/GetUserBookInfo";
    //上传信息的最后结果 要带着用户
    public static final String UploadUserSelectCourse = "/Api/Course/AddUserBookInfo";

    /**
     * Each code constant pairs with the _CH label that follows it.
     */
    public static final String DianDu = "1";
    public static final String DianDu_CH = "E-Book";
    public static final String Readers = "100";
    public static final String Readers_CH = "配套阅读";

    /**
     * Resolves to "app/soundEffect/bg.mp3" because MODULE_NAME is "app".
     */
    public static final String SOUND_MAIN_BACKGROUND = MODULE_NAME + "/soundEffect/bg.mp3";

    public static final String AppSuffix = "SyscLearning";



    public static final String MultiEdition = "multiEdition";
    public static final String SingleEdition = "singleEdition";
}
