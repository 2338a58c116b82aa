/*
 * Holds the xymainlist module's fixed strings: endpoint paths, base addresses, the module name,
 * module code strings with display labels, and key names.
 */
package com.zalrino.english.youxue.xymainlist.net;

public class XymainlistConstant {

    public static final String VERSION_CODE = "vc";
    public static final String UNZIP_PATH = "up";
    public static final String DOWNLOAD_STATUS = "ds";

    /**
     * Each path is appended directly to the result of getDefaultModuleAddress in
     * XymainlistActionDo, so a path and its base must join into a full URL.
     */
    public static final String GetModularList = "/Api/YxDataHand/GetModuleConfigurationByFirstIDSecondID";
    public static final String GetCatalogueLists = "/Api/YxDataHand/GetCatalogueLists";
    public static final String GetModularLatestVersion = "/Api/YxDataHand/GetModularLatestVersion";
    public static final String GetExerciseBookInfo = "/api/YxCourse/GetExerciseBookInfo";
    public static final String GetModularUpdate = "/Api/YxDataHand/GetModularUpdate";
    public static final String GetExerciseBookUpdate = "/api/YxCourse/GetExerciseBookUpdate";

    /**
     * Appended to getDefaultActivateAddress rather than to the module address; both activation
     * requests post here.
     */
    public static final String UseVerifyCourseActivateKey = "/CourseActivateAPI/API/CourseActivate/UseVerifyCourseActivateKey";

    public static final String Activate_IP_ADRESS = "...";

    public static final String MODULE_IP_ADRESS = "...";

    public static final String MODULE_NAME = "xymainlist";

    /**
     * Module code strings; each has a matching _CH display label below, named the same with the
     * suffix added.
     */
    public final static String QuPeiYin_PEP = "17";
    public final static String QuPeiYin_RJYX = "52";
    public final static String LianXiCe_PEP = "20";
    public final static String LianXiCe_RJYX = "63";
    public final static String SuiShenTing_PEP = "19";
    public final static String SuiShenTing_RJYX = "58";
    public final static String SuiShenTing_JT = "66";
    public final static String Diandu_PEP = "18";
    public final static String Diandu_RJYX = "51";

    /**
     * Labels repeat because the PEP, RJYX and JT variants of one module share the same display
     * text.
     */
    public final static String QuPeiYin_PEP_CH = "课本剧";
    public final static String QuPeiYin_RJYX_CH = "课本剧";
    public final static String LianXiCe_PEP_CH = "活动手册";
    public final static String LianXiCe_RJYX_CH = "活动手册";
    public final static String SuiShenTing_PEP_CH = "同步听";
    public final static String SuiShenTing_RJYX_CH = "同步听";
    public final static String SuiShenTing_JT_CH = "同步听";
    public final static String Diandu_PEP_CH = "听读";
    public final static String Diandu_RJYX_CH = "听读";

    /**
     * The first five key names start with an uppercase letter and the two index keys start
     * lowercase; each must be written exactly as it is to match.
     */
    public static final String currBookID = "CurrBookID";
    public static final String currStairID = "CurrStairID";
    public static final String currSecondaryID = "CurrSecondaryID";
    public static final String currStairTitle = "CurrStairTitle";
    public static final String currSecondaryTitle = "CurrSecondaryTitle";
    public static final String currStairIndex = "currStairIndex";
    public static final String currSecondaryIndex = "currSecondaryIndex";
}
