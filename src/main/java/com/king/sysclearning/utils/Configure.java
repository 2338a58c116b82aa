/*
 * Holds the app's shared constants: local storage paths, server endpoint URLs made by joining a
 * base host with a fixed route, and the key names other code uses to store and read user and
 * course state (VerificationTokenDo reads the user ID through userID). Most fields are static
 * final and are computed once, in textual order, when the class initializes, so each derived path
 * depends on the fields declared above it. The static methods send named actions with their
 * arguments through Utils.BuildAction and then cast what it returns or turn it into a string.
 */
package com.king.sysclearning.utils;

import android.os.Environment;

import com.sunshine.paypkg.application.ApplicationProxyer;
import com.sunshine.paypkg.application.SharedPreferencesProxyer;

import java.io.File;

public class Configure {
    public static final String CRASH_BUG_LOG = "SyscLearning_Bug_Logs";
    public static final boolean DEBUG = false;

    public static final   Boolean isTestNet = false;
    public static final   Boolean isTestProgram = false;

    //app配置
    public static Boolean isEDebug=false;
    public static final String AppSuffix = "SyscLearning";
    public static final String folderName = "STUDY_SZ_DEMO";
    /**
     * AppId_WX and AppID are not final, so other code may overwrite them at runtime, while
     * ipPluginAppId_rjyx and clearYouXueData use their own local literal instead of reading AppID.
     */
    public static String AppId_WX = "YOUR_WX_APP_ID";
    public static String AppID = "YOUR_APP_ID";
    public static final String img_share_default = "share_v2.png";
    public static final String img_share_assets = "share.png";


    /**
     * 资源主目录
     */

    public static String ROOT_DIRECTORY = Environment.getExternalStorageDirectory() + File.separator;

    /**
     * For a root of /sdcard/, folder_Root is /sdcard/SyscLearning/, folder_Res is
     * /sdcard/SyscLearning/Res/ and folder_Active is /sdcard/SyscLearning/Res/Active/; every
     * folder constant ends in a separator, so a file name can be appended directly.
     */
    public static final String folder_Root = ROOT_DIRECTORY + AppSuffix + File.separator;


    public static final String folder_Res = folder_Root + "Res" + File.separator;

    public static final String folder_Temp = folder_Root + "Temp" + File.separator;
    public static final String folder_Active = folder_Res + "Active" + File.separator;


    public static final String Guide_SHOW = "guide_show2";


    /**
     * Uses File.separator rather than a literal slash, so the slashes in this URL are the platform
     * separator, which is "/" on Android.
     */
    public static final String OSSURL = "http://cdn.example" + File.separator + "SynchronousStudy/UpLoadFile" + File.separator;

    public static final String folder_Portrait = folder_Root + "Portrait" + File.separator;
    public static final String file_portrait = "portrait.jpg";

    public static final String folder_cache = folder_Root + "Cache" + File.separator;
    public static final String folder_cache_Catalogue = folder_cache + "Catalogue" + File.separator;


    public static final String folder_cache_Module = folder_cache + "Module" + File.separator;

    /**
     * These are full file paths rather than folders, since the file name is already appended to
     * folder_Res.
     */
    public static final String file_dub_drafts = folder_Res + "dub_drafts.json";
    public static final String file_dub_share_img = folder_Res + "share_v2.png";


    /**
     * A relative fragment with no root, so callers must put a base folder in front of it
     * themselves.
     */
    public static final String FOLDER_RECORD = "record" + File.separator;
    public static final String folder_db = folder_Root + "db" + File.separator;


    public static final String ipAddress = "http://api.example";
    public static final String H5IpAddress = "http://api.example";
    public static final String TtlAddress = "http://ttl.example";
    public static final String fileSercice = "http://files.example";
    public static final String FilmUrlAddress = "http://film.example";
    public static final String ActIpAddress = "http://act.example";
    /**
     * Each endpoint is a base host plus a route, so changing a host constant such as ipAddress or
     * TtlAddress changes every URL built from it.
     */
    public static final String GetShareAppLoad = H5IpAddress + "/ShareApp/ShareApp.aspx";
    public static final String GetLatestResource = TtlAddress + "/NewAPI/Question/GetLatestResource";
    public static final String GetUpdatedResource = TtlAddress + "/NewAPI/Question/GetUpdatedResource";
    public static final String FREE_RANGE_JSON = "freeRange.json";
    public static final String DIANDU_TRANSLATE_JSON = "reciteTranslate.json";
    public static final String DubMatchAddress = "http://api.example/InterestDubbingGameWeb";

    public static final String CATALOGUE_JSON_NAME = "catalogue.json";
    public static final String pageConfigsJson = "pageConfigs.json";

    // 数据配置
    public static final String GetEditionList = ipAddress + "/Api/DataHand/GetEditionList";
    public static final String GetCourseList = ipAddress + "/Api/DataHand/GetCourseList";
    public static final String GetPointReadAssetsWithBookID = ipAddress + "/Api/DataHand/GetPointReadAssetsWithBookID";
    public static final String GetModularList = ipAddress + "/Api/DataHand/GetModuleConfigurationByFirstIDSecondID";
    public static final String GetCatalogueLists = ipAddress + "/Api/DataHand/GetCatalogueLists";
    public static final String GetModularLatestVersion = ipAddress + "/Api/DataHand/GetModularLatestVersion";
    public static final String GetModularUpdate = ipAddress + "/Api/DataHand/GetModularUpdate";

    // 登录配置
    public static final String AppLogin = ipAddress + "/api/Account/AppLogin";
    public static final String AppCheckUserState = ipAddress + "/api/Account/AppCheckUserState";
    public static final String AppLoginOut = ipAddress + "/api/Account/AppLoginOut";
    public static final String AppModifyPassWord = ipAddress + "/api/Account/AppModifyPassWord";
    public static final String AppRegister = ipAddress + "/api/Account/AppRegister";
    public static final String AppResetPassWord = ipAddress + "/api/Account/AppResetPassWord";
    public static final String SendShortMessages = ipAddress + "/api/Account/SendShortMessages";
    public static final String ModifyPhoneCode = ipAddress + "/api/Account/ModifyPhoneCode";
    public static final String DecidePhoneCode = ipAddress + "/api/Account/DecidePhoneCode";
    public static final String CheckPhone = ipAddress + "/api/Account/CheckPhone";
    public static final String SetEbookConfig = ipAddress + "/api/Account/SetEbookConfig";
    /**
     * VerificationToken and CreateToken are the POST targets that
     * VerificationTokenDo.autoCheckToken and autoCreateToken use.
     */
    public static final String VerificationToken = ipAddress + "/api/Account/VerificationToken";
    public static final String CreateToken = ipAddress + "/api/Account/CreateToken";
    public static final String UpdateUsers = ipAddress + "/api/Account/UpdateUsers";

    public static final String AddUserFeedback = ipAddress + "/api/ApplicationVersion/AddUserFeedback";

    public static final String GetNotificationMessage = ipAddress + "/api/MessagePush/GetNewMessage";
    public static final String MessageList = ipAddress + "/api/MessagePush/MessageList";
    public static final String AddOpenMessageNumber = ipAddress + "/api/MessagePush/AddOpenMessageNumber";

    public static final String GetCouponStatus = ipAddress + "/api/Activity/GetCouponStatus";


    //课程配置
    public static final String GetExerciseBookInfo = ipAddress + "/api/Course/GetExerciseBookInfo";
    public static final String CheckCourseUpdate = ipAddress + "/api/Course/CheckCourseUpdate";
    public static final String QueryCourse = ipAddress + "/api/Course/QueryCourse";
    public static final String GetExerciseBookUpdate = ipAddress + "/api/Course/GetExerciseBookUpdate";

    public static final String GetClassInfor = ipAddress + "/api/ClassInfo/GetClassInfor";
    public static final String BundleUserAndClass = ipAddress + "/api/ClassInfo/BundleUserAndClass";
    public static final String GetUserSchoolAndClass = ipAddress + "/api/ClassInfo/GetUserSchoolAndClass";
    public static final String QueryUserCombo = ipAddress + "/api/Account/QueryUserCombo";

    public static final String GetNewVersions = ipAddress + "/api/ApplicationVersion/GetNewVersions";


    public static final String GetUserUseTimeTest = ipAddress + "/api/VedioInfo/GetUserUseTime";

    //回调KEY
    public static final String App_Version = "App_Version";
    /**
     * These are key names, not stored values: VerificationTokenDo passes userID to
     * Utils.sharePreGet to read the saved user ID.
     */
    public static final String userID = "UserID";
    public static final String userName = "UserName";
    public static final String trueName = "TrueName";
    public static final String telePhone = "TelePhone";
    public static final String userType = "UserType";
    public static final String passWord = "PassWord";
    public static final String SchoolName = "SchoolName";
    public static final String ClassName = "ClassName";
    public static final String SchoolID = "SchoolID";
    public static final String classNum = "ClassNum";
    /**
     * The field is named Token but the key it holds is "user_Token", so searching by field name
     * will not find the key string.
     */
    public static final String Token = "user_Token";
    public static final String userNum = "UserNum";
    public static final String InvNum = "InvNum";
    public static final String nickName = "NickName";
    public static final String userImage = "UserImage";
    public static final String shareNum = "ShareNum";
    public static final String IsEnableOss = "IsEnableOss";
    public static final String notificationMessageID = "notificationMessageID";

    public static final String channelCount = "channelCount";
    public static final String clearCache = "clearCache";
    public static final String currEditionID = "CurrentEditionID";
    public static final String currEditionName = "CurrentEditionName";
    public static final String currCourseID = "CurrentCourseID";
    public static final String currCourseName = "CurrentCourseName";
    public static final String currStairID = "CurrStairID";
    public static final String currStairTitle = "CurrStairTitle";
    public static final String currStairIndex = "currStairIndex";
    public static final String currSecondaryID = "CurrSecondaryID";
    public static final String currSecondaryTitle = "CurrSecondaryTitle";
    public static final String currSecondaryIndex = "currSecondaryIndex";

    public static final String viewClass = "teacherViewClass";
    public static final String Teacher_Class_Num = "teacher_class_num";


    public static final String NeedImproveSource = "User_NeedImproveSource";

    public static final String ingroeUIPay = "ingroeUIPay";

    //底部功能显示
    public static final String ingroeEndAssignmentReportBottomFuction = "ingroeEndAssignmentReportBottomFuction";

    //数据动态加载
    public static void gotoRJYXDiandu(Object... p) {
        // Each goto method passes its varargs on unchanged under a fixed action name and discards
        // whatever BuildAction returns.
        Utils.BuildAction("gotoRJYXDiandu", p);
    }

    public static void gotoRJYXQuPeiYin(Object... p) {
        Utils.BuildAction("gotoRJYXQuPeiYin", p);
    }

    public static void gotoRJYXSuiShenTing(Object... p) {
        Utils.BuildAction("gotoRJYXSuiShenTing", p);
    }

    public static void gotoRJYXLianXiCe(Object... p) {
        Utils.BuildAction("gotoRJYXLianXiCe", p);
    }

    /**
     * The cast throws ClassCastException if BuildAction returns an object of another type, while a
     * null result passes through the cast as null.
     */
    public static ApplicationProxyer getProxyertInstance(Object... p) {
        return (ApplicationProxyer) Utils.BuildAction("geProxyertInstance", p);
    }

    public static SharedPreferencesProxyer getSharedPreferencesProxyer() {
        return (SharedPreferencesProxyer) Utils.BuildAction("getSharedPreferencesProxyer");
    }

    /**
     * The default host is passed as the argument, and string concatenation turns whatever comes
     * back into a String, so a null result becomes the text "null" rather than null.
     */
    public static String ipAddress_rjyx() {
        String add = "http://api.example";
        return "" + Utils.BuildAction("getIpAddress", add);
    }

    /**
     * Passes its own local literal instead of the AppID field, so reassigning AppID does not
     * change what is sent.
     */
    public static final String ipPluginAppId_rjyx() {
        String AppId = "YOUR_APP_ID";
        return "" + Utils.BuildAction("getAppId", AppId);
    }

    /**
     * Sends the clearYouXueData action with the same local literal and returns the result in
     * string form, so callers get "null" when BuildAction returns nothing.
     */
    public static final String clearYouXueData() {
        String AppId = "YOUR_APP_ID";
        return "" + Utils.BuildAction("clearYouXueData", AppId);
    }

    /**
     * Ends at the query parameter's equals sign, so callers must append the package name to
     * complete the link.
     */
    public static final String RECOMMEND_FRIEND_URL  = "http://a.app.qq.com/o/simple.jsp?pkgname=";
}
