/*
 * Static tables and strings for the main module list; there is no logic here. The three arrays
 * below give each module tile a default drawable, a pressed drawable and a sound path. They line
 * up by position with MODULAR_ID. Further arrays sort those ids into groups. Each module id has a
 * Chinese display label, and the file also holds the storage keys and the relative server paths
 * used by the main list code. MainlistCatalogueAdapter reads its stored selection through the
 * currStairIndex and currSecondaryIndex keys.
 */
package com.zalrino.synstudy.english.function.mainlist.net;

import com.zalrino.synstudy.english.R;

public class MainlistConstant {

    /**
     * Entry i of this array, of MODULAR_PRESSED_GIF and of MODULAR_SOUND matches MODULAR_ID[i] by
     * resource name, and all four arrays hold 16 entries. For example, index 9 gives the 53ttl
     * drawables, mainlist_53_ttl.mp3 and id "12" (_53TianTianLian). Adding or removing an entry in
     * only one of the arrays shifts every later match by one.
     */
    public static final int[] MODULAR_DEFAULT_GIF = new int[] {
            R.drawable.mainlist_bg_module_talking_default,
            R.drawable.mainlist_bg_module_diandu_rjyx_default,
            R.drawable.mainlist_bg_module_dub_default,
            R.drawable.mainlist_bg_module_qupeiyin_rjyx_default,
            R.drawable.mainlist_bg_module_dub_match_default,
            R.drawable.mainlist_bg_module_speak_default,
            R.drawable.mainlist_bg_module_suishenting_default,
            R.drawable.mainlist_bg_module_suishenting_rjyx_default,
            R.drawable.mainlist_bg_module_xiwangzhongguo_default,
            R.drawable.mainlist_bg_module_53ttl_default,
            R.drawable.mainlist_bg_module_exercise_default,
            R.drawable.mainlist_bg_module_lianxice_rjyx_default,
            R.drawable.mainlist_bg_module_qimokaoshi_default,
            R.drawable.mainlist_bg_module_kouyuzhiboi_default,
            R.drawable.mainlist_bg_module_readers_default,
            R.drawable.mainlist_bg_module_dub_match_default, };
    /**
     * Pressed-state drawables in the same order as MODULAR_DEFAULT_GIF. The dub_match drawable
     * sits at both index 4 (id "16") and index 15 (id "23").
     */
    public static final int[] MODULAR_PRESSED_GIF = new int[] {
            R.drawable.mainlist_bg_module_talking_pressed,
            R.drawable.mainlist_bg_module_diandu_rjyx_pressed,
            R.drawable.mainlist_bg_module_dub_pressed,
            R.drawable.mainlist_bg_module_qupeiyin_rjyx_pressed,
            R.drawable.mainlist_bg_module_dub_match_pressed,
            R.drawable.mainlist_bg_module_speak_pressed,
            R.drawable.mainlist_bg_module_suishenting_pressed,
            R.drawable.mainlist_bg_module_suishenting_rjyx_pressed,
            R.drawable.mainlist_bg_module_xiwangzhongguo_pressed,
            R.drawable.mainlist_bg_module_53ttl_pressed,
            R.drawable.mainlist_bg_module_exercise_pressed,
            R.drawable.mainlist_bg_module_lianxice_rjyx_pressed,
            R.drawable.mainlist_bg_module_qimokaoshi_pressed,
            R.drawable.mainlist_bg_module_kouyuzhiboi_pressed,
            R.drawable.mainlist_bg_module_readers_pressed,
            R.drawable.mainlist_bg_module_dub_match_pressed, };
    /**
     * Several modules share one sound. Indexes 2, 3, 4 and 15 (ids "2", "17", "16" and "23") all
     * use mainlist_interesting_dub.mp3, and indexes 6 to 8 all use mainlist_word_study.mp3. The
     * paths are relative and have no leading slash.
     */
    public static final String[] MODULAR_SOUND = new String[] {
            "soundEffect/mainlist_point_reading.mp3",
            "soundEffect/mainlist_point_reading.mp3",
            "soundEffect/mainlist_interesting_dub.mp3",
            "soundEffect/mainlist_interesting_dub.mp3",
            "soundEffect/mainlist_interesting_dub.mp3",
            "soundEffect/mainlist_say_say_look.mp3",
            "soundEffect/mainlist_word_study.mp3",
            "soundEffect/mainlist_word_study.mp3",
            "soundEffect/mainlist_word_study.mp3",
            "soundEffect/mainlist_53_ttl.mp3",
            "soundEffect/mainlist_exercise.mp3",
            "soundEffect/mainlist_exercise.mp3",
            "soundEffect/mainlist_qimokaoshi.mp3",
            "soundEffect/mainlist_kouyuzhibo.mp3",
            "soundEffect/mainlist_readers.mp3",
            "soundEffect/mainlist_interesting_dub.mp3", };

    public static final String SELECT_STAIR_INDEX = "select_start_index";
    public static final String SELECT_SECONDARY_INDEX = "select_secondary_index";
    public static final String MODULE_NAME = "mainlist";
    public static final String MODULE_IP_ADRESS = "...";
    // 教材模块id
    public static final String BOOK_APPID_RJPEP = "YOUR_BOOK_APP_ID";
    public static final String DOWNLOAD_PROGRESS_SUFFIX = "dps";
    public static final String DOWNLOAD_STATUS = "ds";
    public static final String UNZIP_PATH = "up";
    public static final String MODULE_RESOURCE_URL = "module_resource_url";
    public static final String VERSION_CODE = "vc";// 版本号

    /**
     * Holds the same four ids, in the same order, as YOUXUE_MODULAR_IDS, and each of them also
     * appears in MODULAR_ID.
     */
    public static final String MODULAR_ID_RJYX[] = { "18", "17", "19", "20" };
    /**
     * The order of this array sets the index used by the three arrays above, so it is deliberately
     * not sorted.
     */
    public static final String MODULAR_ID[] = { "1", "18", "2", "17", "16", "10", "8", "19", "11",
            "12", "13", "20", "14", "15", "100", "23" };
    /**
     * LARGE_MODULAR_IDS and MODULAR_IDS split the 16 ids of MODULAR_ID into two groups of eight,
     * and no id is in both. A module id added to MODULAR_ID keeps that split only if it is also
     * placed in exactly one of these two arrays.
     */
    public static final String LARGE_MODULAR_IDS[] = { "1", "18", "12", "13", "20", "14", "100",
            "23", };
    public static final String YOUXUE_MODULAR_IDS[] = { "18", "17", "19", "20", };
    public static final String MODULAR_IDS[] = { "2", "17", "16", "10", "8", "19", "11", "15", };
    /**
     * Seven ids taken from MODULAR_ID: "100" and "23" come from LARGE_MODULAR_IDS, and the other
     * five come from MODULAR_IDS.
     */
    public static final String UNZIP_MODULAR_IDS[] = { "16", "8", "19", "11", "15", "100", "23" };
    /**
     * Each module id below is paired with a display label in the constant of the same name ending
     * in _CH. Labels are not unique: XianXiCe_CH and LianXiCe_RJYX_CH are both 练习册, and ids "8"
     * and "19" both show 随身听.
     */
    public static final String DianDu = "1";// 点读
    public static final String DianDu_CH = "点读";
    public static final String QuPeiYin = "2";// 趣配音
    /**
     * Two-level ids start with the digits of a top-level id: 201 and 202 start with QuPeiYin's 2,
     * and 1001 to 1004 below start with ShuoShuoKan's 10.
     */
    public static final String QuPeiYin_DianYinPeiYin = "202";// 电影配音
    public static final String QuPeiYin_DianYinPeiYin_CH = "电影配音";
    public static final String QuPeiYin_RJYX = "17";// 课本剧
    public static final String QuPeiYin_RJYX_CH = "课本剧";
    public static final String QuPeiYin_RJ_CH = "趣配音";
    public static final String QuPeiYin_CH = "课本剧";
    public static final String QuPeiYin_KeNeiPeiYin = "201";// 课内配音
    public static final String QuPeiYin_KeNeiPeiYin_CH = "课内配音";
    public static final String DuiHuaJiaoLiu = "3";// 对话交流
    public static final String DuiHuaJiaoLiu_CH = "对话交流";
    public static final String CiHuiXueXi = "4";// 词汇学习
    public static final String CiHuiXueXi_CH = "词汇学习";
    public static final String DanCiPinXie = "1101";// 单词拼写
    public static final String DanCiPinXie_CH = "单词拼写";
    public static final String ZiMuYuYin = "5";// 字母语音
    public static final String ZiMuYuYin_CH = "字母语音";
    public static final String KaLaOK = "6";// 卡啦OK
    public static final String KaLaOK_CH = "卡啦OK";
    public static final String QuYueDu = "7";// 趣阅读
    public static final String QuYueDu_CH = "趣阅读";
    public static final String SuiShenTin = "8";// 随身听
    public static final String SuiShenTin_CH = "随身听";
    public static final String Diandu_RJYX = "18";// 听读
    public static final String Diandu_RJYX_CH = "听读";
    public static final String SuiShenTing_RJYX = "19";// 随身听
    public static final String SuiShenTing_RJYX_CH = "随身听";
    public static final String ShuoShuoKan = "10";// 说说看
    public static final String ShuoShuoKan_CH = "说说看";
    public static final String ShuoShuoKan_GenDuDanCi = "1001";// 说说看 跟读单词
    public static final String ShuoShuoKan_GenDuDanCi_CH = "跟读单词";
    public static final String ShuoShuoKan_GenDuJuZi = "1002";// 说说看 跟读句子
    public static final String ShuoShuoKan_GenDuJuZi_CH = "跟读句子";
    public static final String ShuoShuoKan_GenDuKeWen = "1003";// 说说看 跟读课文
    public static final String ShuoShuoKan_GenDuKeWen_CH = "跟读课文";
    public static final String ShuoShuoKan_GenDuYuYin = "1004";// 说说看 跟读语音
    public static final String ShuoShuoKan_GenDuYuYin_CH = "跟读语音";
    public static final String XiWanZhongGuo = "11";// 希望中国
    public static final String XiWanZhongGuo_CH = "希望中国";
    public static final String _53TianTianLian = "12";// 53天天练
    public static final String _53TianTianLian_CH = "53天天练";
    public static final String HuoDongShouCe = "9";// 活动手册
    public static final String HuoDongShouCe_CH = "活动手册";
    public static final String QuPeiYinBaoMing = "16";// 趣配音报名
    public static final String QuPeiYinBaoMing_CH = "趣配音报名";
    public static final String WaiJiaoZhiBo = "15";// 外教直播
    public static final String WaiJiaoZhiBo_CH = "外教直播";
    public static final String LiuZhouDubMatch = "23";// 柳州大赛
    public static final String LiuZhouDubMatch_CH = "柳州市才艺展示";
    public static final String XianXiCe = "13";// 习题册
    public static final String XianXiCe_CH = "练习册";
    public static final String LianXiCe_RJYX = "20";// 练习册
    public static final String LianXiCe_RJYX_CH = "练习册";
    public static final String QiMoCePing = "14";// 期末测评
    public static final String QiMoCePing_CH = "测试卷";
    public static final String Readers = "100";// 配套阅读
    public static final String Readers_CH = "配套阅读";

    public static final String EBOOK_NAME = "E-Book";
    public static final String BOOK_CATALOGUE = "book_catalogue";
    public static final String FREE_RANGE = "free_range";

    /**
     * These use the same relative soundEffect/ form as the paths in MODULAR_SOUND.
     */
    public static final String SOUND_MAIN_BACKGROUND = "soundEffect/mainlist_bg.mp3";
    public static final String SOUND_ADD_COURSE = "soundEffect/mainlist_add.mp3";
    public static final String SOUND_MODULAR_DOWNLOADED = "soundEffect/mainlist_downloaded.mp3";

    public static final String COMBO = "combo";

    // SP
    public static final String currStairID = "CurrStairID";
    public static final String currStairTitle = "CurrStairTitle";
    public static final String currSecondaryID = "CurrSecondaryID";
    public static final String currSecondaryTitle = "CurrSecondaryTitle";
    public static final String currBookID = "CurrBookID";
    /**
     * MainlistCatalogueAdapter reads currStairIndex and currSecondaryIndex through
     * iStorage().sharePreGet and converts the result with MainlistStringUtil.convertStringToInt.
     * So the values stored under these keys are strings holding a group position and a child
     * position in the catalogue.
     */
    public static final String currSecondaryIndex = "currSecondaryIndex";
    public static final String currStairIndex = "currStairIndex";

    // 教材目录 （点读，趣配音，说说看，跟读，语音等）
    public static final String GetCatalogueLists = "/Api/DataHand/GetCatalogueLists";
    // 模块目录 练习册,随身听,活动手册,期末测评,53天天练
    public static final String GetModularList = "/Api/DataHand/GetModuleConfigurationByFirstIDSecondID";
    // 模块升级
    public static final String GetModularUpdate = "/Api/DataHand/GetModularUpdate";
    // 模块最新版本
    public static final String GetModularLatestVersion = "/Api/DataHand/GetModularLatestVersion";
    // 获取教材最新版本
    public static final String GetExerciseBookInfo = "/api/Course/GetExerciseBookInfo";
    // 获取教材最新版本更新内容
    public static final String GetExerciseBookUpdate = "/api/Course/GetExerciseBookUpdate";

    /**
     * Each endpoint constant is a path only: it starts with a slash and carries no host. The
     * prefixes are spelled /Api, /api and /NewAPI, and each is kept exactly as written.
     */
    public static final String QueryUserCombo = "/api/Account/QueryUserCombo";

    // 题库
    public static final String GetLatestResource = "/NewAPI/Question/GetLatestResource";
    public static final String GetUpdatedResource = "/NewAPI/Question/GetUpdatedResource";
}
