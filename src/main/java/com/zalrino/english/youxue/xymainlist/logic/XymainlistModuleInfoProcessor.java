/*
 * Fills in the display and routing attributes of a chapter module, and later opens that module's
 * screen. processModuleDatas maps a module id to a code name, a free flag, an unzip flag,
 * animations, a click sound, a statistics event name and a first-level flag, and marks unknown ids
 * unavailable. isModuleBinderOnCourse, driven by LARGE_MODULAR_IDS, supplies the default
 * first-level flag. moudleCase reads the current chapter and section ids and indices from the main
 * list service's shared preferences, then asks that service to route to the activity for the id;
 * its callback toasts when no route matches. Ids share code names in groups: 51/18, 52/17,
 * 58/19/66 and 63/20.
 */
package com.zalrino.english.youxue.xymainlist.logic;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.util.Arrays;

/**
 * Function:处理章节下模块数据的类
 */
public class XymainlistModuleInfoProcessor {
    //以下是一级模块
    public static final String[] LARGE_MODULAR_IDS = new String[]{"51","18","20","63","66"};

    /**
     * 判断模块是否为一级模块
     */
    public static boolean isModuleBinderOnCourse(String id) {
        // Matching is exact after trimming, so "51" and " 51 " are first-level while "5" or "051"
        // are not; a null id throws NullPointerException at trim.
        if (Arrays.asList(LARGE_MODULAR_IDS).contains(id.trim())) {
            return true;
        }
        return false;
    }

    /**
     * 处理模块业务数据
     */
    public static void processModuleDatas(XymainlistModuleInfo moduleDatas) {
        // The branches below compare this untrimmed id exactly, while isModuleBinderOnCourse trims
        // it, so an id such as " 20" is flagged first-level but falls through to the final branch
        // and is marked unavailable.
        String moduleId = moduleDatas.getModuleID();
        // On a null or empty id the method returns before writing any flag, so the object keeps
        // whatever availability and first-level values it already had.
        if (moduleId == null || "".equals(moduleId)) {
            return;
        }
        // 用于校验模块数据是否有效,默认有效
        moduleDatas.setAvaialbeUse(true);
        // 是否为一级模块
        moduleDatas.setIsBinderOnCourse(isModuleBinderOnCourse(moduleId));

        // 可用模块处理
        if ("51".equals(moduleId)) {
            // The code name is what getModuleStorageById looks up, so 51 and 18 share the
            // xypointread storage; this pair is the only one marked not free, and 51 is the one id
            // whose first-level flag comes only from the array check above.
            moduleDatas.setModularCodeName("xypointread");
            moduleDatas.setIsFreeModule(false);
            moduleDatas.setUnZipModule(false);
            //模块默认动画
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_diandu_rjyx_default);
            //点击模块动画
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_diandu_rjyx_pressed);
            // The display name is the module's own name here; only 58, 19 and 66 replace it with a
            // fixed title.
            moduleDatas.setShowName(moduleDatas.getModuleName());
            //模块入口点击音频
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_point_reading.mp3");
            //埋点统计
            moduleDatas.setStaticesEvent("download_module_diandu");

        } else if ("18".equals(moduleId)) {
            moduleDatas.setModularCodeName("xypointread");
            moduleDatas.setIsFreeModule(false);
            moduleDatas.setUnZipModule(false);
            //模块默认动画
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_diandu_rjyx_default);
            //点击模块动画
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_diandu_rjyx_pressed);
            moduleDatas.setShowName(moduleDatas.getModuleName());
            //模块入口点击音频
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_point_reading.mp3");
            //埋点统计
            moduleDatas.setStaticesEvent("download_module_diandu");
            // This repeats what isModuleBinderOnCourse already set for "18"; because the explicit
            // values are written after the array check, they override it, so an id added to
            // LARGE_MODULAR_IDS also needs its branch here updated.
            moduleDatas.setIsBinderOnCourse(true);

        } else if ("52".equals(moduleId)) {
            // 52 and 17 open the same funnydub entry activity in moudleCase and are never
            // first-level.
            moduleDatas.setModularCodeName("xyfunnydub");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(false);
            //模块默认动画
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_qupeiyin_rjyx_default);
            //点击模块动画
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_qupeiyin_rjyx_pressed);
            moduleDatas.setShowName(moduleDatas.getModuleName());
            //模块入口点击音频
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_interesting_dub.mp3");
            //埋点统计
            moduleDatas.setStaticesEvent("download_module_dub");
            moduleDatas.setIsBinderOnCourse(false);
        } else if ("17".equals(moduleId)) {
            moduleDatas.setModularCodeName("xyfunnydub");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(false);
            //模块默认动画
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_qupeiyin_rjyx_default);
            //点击模块动画
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_qupeiyin_rjyx_pressed);
            moduleDatas.setShowName(moduleDatas.getModuleName());
            //模块入口点击音频
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_interesting_dub.mp3");
            //埋点统计
            moduleDatas.setStaticesEvent("download_module_dub");
            moduleDatas.setIsBinderOnCourse(false);
        } else if ("58".equals(moduleId)) {
            moduleDatas.setShowName("同步听");
            moduleDatas.setModularCodeName("xylisten");
            // 58 and 19 are the only ids flagged for unzipping; 66 shares their code name and
            // title but keeps unZipModule false and opens a different listen activity in
            // moudleCase.
            moduleDatas.setIsFreeModule(true);
            //资源是否需要解压缩
            moduleDatas.setUnZipModule(true);
            //模块默认动画
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_suishenting_rjyx_default);
            //点击模块动画
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_suishenting_rjyx_pressed);
            //模块入口点击音频
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_word_study.mp3");
            //埋点统计
            moduleDatas.setStaticesEvent("download_module_suishenting");
            moduleDatas.setIsBinderOnCourse(false);
        } else if ("19".equals(moduleId)) {
            moduleDatas.setShowName("同步听");
            moduleDatas.setModularCodeName("xylisten");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(true);
            //模块默认动画
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_suishenting_rjyx_default);
            //点击模块动画
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_suishenting_rjyx_pressed);
            //模块入口点击音频
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_word_study.mp3");
            //埋点统计
            moduleDatas.setStaticesEvent("download_module_suishenting");
            moduleDatas.setIsBinderOnCourse(false);
        } else if ("66".equals(moduleId)) {
            moduleDatas.setShowName("同步听");
            moduleDatas.setModularCodeName("xylisten");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(false);
            //模块默认动画
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_suishenting_rjyx_default);
            //点击模块动画
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_suishenting_rjyx_pressed);
            //模块入口点击音频
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_word_study.mp3");
            //埋点统计
            moduleDatas.setStaticesEvent("download_module_suishenting");
            moduleDatas.setIsBinderOnCourse(true);
        } else if ("63".equals(moduleId)) {
            // 63 and 20 are workbook modules and are first-level both through the array and
            // through the explicit setting below.
            moduleDatas.setModularCodeName("xyworkbook");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(false);
            //模块默认动画
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_lianxice_rjyx_default);
            //点击模块动画
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_lianxice_rjyx_pressed);
            moduleDatas.setShowName(moduleDatas.getModuleName());
            //模块入口点击音频
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_exercise.mp3");
            //埋点统计
            moduleDatas.setStaticesEvent("download_module_lianxice");
            moduleDatas.setIsBinderOnCourse(true);
        } else if ("20".equals(moduleId)) {
            moduleDatas.setModularCodeName("xyworkbook");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(false);
            //模块默认动画
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_lianxice_rjyx_default);
            //点击模块动画
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_lianxice_rjyx_pressed);
            moduleDatas.setShowName(moduleDatas.getModuleName());
            //模块入口点击音频
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_exercise.mp3");
            //埋点统计
            moduleDatas.setStaticesEvent("download_module_lianxice");
            moduleDatas.setIsBinderOnCourse(true);
        } else {
            // 不可用模块
            moduleDatas.setAvaialbeUse(false);
        }
    }

    /**
     * 模块业务处理
     * @param data 模块数据
     * @param catalogueJson 目录数据
     */
    public static void moudleCase(final XymainlistModuleInfo data,  final String catalogueJson){

        // Each of these four locals is assigned once, so it stays effectively final, which lets
        // the anonymous VisualingCoreOnRouter classes below capture it; a second assignment would
        // stop the code from compiling.
        int currStairIndex;//章索引
        int currSecondaryIndex;//节索引
        String currStairId;//当前一级章ID
        String currSecondaryId;//当前二级章ID

        // onLost is ARouter's signal that no route matched the built path; the override keeps the
        // base behaviour, then tells the user the module is missing, and the same callback serves
        // every branch.
        SimpleNavigationCallback mCallback = new SimpleNavigationCallback(){
            @Override
            public void onLost(Postcard postcard) {
                super.onLost(postcard);
                ToastUtil.toastShow("没有该模块信息");
            }
        };
        // Positions come from the main list service's storage, not the module's, so CurrStairID,
        // CurrSecondaryID, currStairIndex and currSecondaryIndex have to be written there for the
        // screens to receive the current chapter.
        VisualingCoreStorageSpace iStorage = XymainlistModuleService.getInstance().iStorage();
        currStairId = iStorage.sharePreGet("CurrStairID");
        currSecondaryId = iStorage.sharePreGet("CurrSecondaryID");
        // Indices are stored as strings and converted here before being passed as int extras to
        // the listen activities.
        currStairIndex = XymainlistMethodService.convertStringToInt(iStorage.sharePreGet("currStairIndex"));
        currSecondaryIndex = XymainlistMethodService.convertStringToInt(iStorage.sharePreGet("currSecondaryIndex"));

        //跳转到指定页面
        if ("17".equals(data.getModuleID().trim())) {
            XymainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    // The Postcard is built when onRouter is called, so the module name and unzip
                    // path are read from data at that moment; resourceUrl is the path
                    // XymainlistUnZip stored after extraction.
                    return ARouter.getInstance().build("/xyfunnydub/XyFunnydubEnterActivity")
                            .withString("firstTitleID", currStairId)
                            .withString("secondTitleID", currSecondaryId)
                            .withString("firstModuleID", data.getModuleID())
                            .withString("firstModuleName", data.getModuleName())
                            .withString("resourceUrl", data.getUnzipFileName());
                }
            },mCallback);
        } else if ("52".equals(data.getModuleID().trim())) {
            XymainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    // Unlike the "17" branch, the ids are concatenated with "", so if sharePreGet
                    // gave null the extra becomes the text "null" instead of a null value.
                    return ARouter.getInstance().build("/xyfunnydub/XyFunnydubEnterActivity")
                            .withString("firstTitleID", currStairId+"")
                            .withString("secondTitleID", currSecondaryId+"")
                            .withString("firstModuleID", data.getModuleID())
                            .withString("firstModuleName", data.getModuleName())
                            .withString("resourceUrl", data.getUnzipFileName());
                }
            },mCallback);
        } else if ("19".equals(data.getModuleID().trim())) {
            XymainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    // Listen screens get the chapter and section as indices plus the book id,
                    // rather than title ids, and no resource path.
                    return ARouter.getInstance().build("/xylisten/XylistenMainActivity")
                            .withInt("initStairIndex", currStairIndex)
                            .withInt("initSecondaryIndex", currSecondaryIndex)
                            .withString("currCourseId", data.getBookID());
                }
            },mCallback);
        } else if ("58".equals(data.getModuleID().trim())) {
            XymainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/xylisten/XylistenMainActivity")
                            .withInt("initStairIndex", currStairIndex)
                            .withInt("initSecondaryIndex", currSecondaryIndex)
                            .withString("currCourseId", data.getBookID());
                }
            },mCallback);
        } else if ("19".equals(data.getModuleID().trim())) {
            XymainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/xylisten/XylistenMainActivity")
                            .withInt("initStairIndex", currStairIndex)
                            .withInt("initSecondaryIndex", currSecondaryIndex)
                            .withString("currCourseId", data.getBookID());
                }
            },mCallback);
        } else if ("66".equals(data.getModuleID().trim())) {
            XymainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    // 66 opens the local listen activity and, unlike 58 and 19, also passes the
                    // unzipped resource path.
                    return ARouter.getInstance().build("/xylisten/XylistenLocalActivity")
                            .withInt("initStairIndex", currStairIndex)
                            .withInt("initSecondaryIndex", currSecondaryIndex)
                            .withString("currCourseId", data.getBookID())
                            .withString("resourceUrl", data.getUnzipFileName());
                }
            },mCallback);
        } else if ("63".equals(data.getModuleID().trim())) {
            XymainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    // Extras are looked up by key, so the keys FirstIitle, SecondIitle, ResPath
                    // and ModuleID stay spelled exactly as shown.
                    return ARouter.getInstance().build("/xyworkbook/XyworkbookEnterActivity")
                            .withString("FirstIitle", currStairId+"")
                            .withString("SecondIitle", currSecondaryId+"")
                            .withString("ResPath", data.getUnzipFileName())
                            .withString("ModuleID", data.getModuleID());
                }
            },mCallback);

        } else if ("20".equals(data.getModuleID().trim())) {
            XymainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/xyworkbook/XyworkbookEnterActivity")
                            .withString("FirstIitle", currStairId+"")
                            .withString("SecondIitle", currSecondaryId+"")
                            .withString("ResPath", data.getUnzipFileName())
                            .withString("ModuleID", data.getModuleID());
                }
            },mCallback);
        }
    }
}
