/*
 * Static getters and setters for module settings, each reading or writing one fixed key in the
 * storage space that VisualingCoreExtraService returns for the current module name. The module
 * name itself lives only in a static field, so saveCurrentEnterModuleName must be called first for
 * the other methods to reach that module's storage. getAppCahceDir and folderDb fall back to the
 * name "EmptyNull" when no name is set, while getStorageSpace passes the null on.
 */
package com.zalrino.sunnytask.utils;

import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

import java.io.File;

public class SharedPreferencesUtil {
    /**
     * Held only in memory: it starts as null each time the class is loaded and is never written to
     * the storage space.
     */
    private static String enterModuleName = null;

    /**
     * 保存当前库名
     */
    public static void saveCurrentDbKey(String Key) {
        getStorageSpace().sharePreSave("CurrentDbKey", Key);
    }

    /**
     * 获取当前库名
     */
    public static String getCurrentDbKey() {
        return getStorageSpace().sharePreGet("CurrentDbKey");
    }

    /**
     * 保存当前path
     */
    public static void saveCurrentROOT_DIR(String Key) {
        getStorageSpace().sharePreSave("CurrentROOT_DIR", Key);
    }

    /**
     * 获取当前path
     */
    public static String getCurrentROOT_DIR() {
        return getStorageSpace().sharePreGet("CurrentROOT_DIR");
    }

    /**
     * 保存当前path
     */
    public static void saveCurrentMAIN_FOLDER_URL(String Key) {
        getStorageSpace().sharePreSave("CurrentMAIN_FOLDER_URL", Key);
    }

    /**
     * 获取当前path
     */
    public static String getCurrentMAIN_FOLDER_URL() {
        return getStorageSpace().sharePreGet("CurrentMAIN_FOLDER_URL");
    }

    /**
     * 保存当前path
     */
    public static void saveCurrentIMG_FOLDER(String Key) {
        getStorageSpace().sharePreSave("CurrentIMG_FOLDER", Key);
    }

    /**
     * 获取当前path
     */
    public static String getCurrentIMG_FOLDER() {
        return getStorageSpace().sharePreGet("CurrentIMG_FOLDER");
    }

    /**
     * 保存当前path
     */
    public static void saveCurrentMP3_FOLDER(String Key) {
        getStorageSpace().sharePreSave("CurrentMP3_FOLDER", Key);
    }

    /**
     * 获取当前path
     */
    public static String getCurrentMP3_FOLDER() {
        return getStorageSpace().sharePreGet("CurrentMP3_FOLDER");
    }

    /**
     * 保存当前所在模块名
     */
    public static void saveCurrentEnterModuleName(String CurrentEnterModuleName) {
        enterModuleName = CurrentEnterModuleName;
    }

    /**
     * 获取当前所在模块名
     */
    public static String getCurrentEnterModuleName() {
        return enterModuleName;
    }


    /**
     * 获取当前存储空间接口对象
     */
    public static VisualingCoreStorageSpace getStorageSpace() {
        // A new service object is built on every call, so each read or write uses whatever module
        // name is set at that moment, null included.
        VisualingCoreExtraService moduleServ = new VisualingCoreExtraService(enterModuleName);
        return moduleServ.iStorage();
    }

    /**
     * 获取app内部存储目录
     *
     */
    public static File getAppCahceDir() {
        // Without a module name, the directory resolves under the fixed name "EmptyNull" instead.
        if (enterModuleName != null) {
            VisualingCoreExtraService moduleServ = new VisualingCoreExtraService(enterModuleName);
            return moduleServ.moduleService().getAppDir();
        } else {
            VisualingCoreExtraService moduleServ = new VisualingCoreExtraService("EmptyNull");
            return moduleServ.moduleService().getAppDir();
        }
    }

    public static String folderDb() {
        if (enterModuleName != null) {
            VisualingCoreExtraService moduleServ = new VisualingCoreExtraService(enterModuleName);
            return moduleServ.moduleService().iStorage().getModuleDir().getAbsolutePath();
        } else {
            VisualingCoreExtraService moduleServ = new VisualingCoreExtraService("EmptyNull");
            return moduleServ.moduleService().iStorage().getModuleDir().getAbsolutePath();
        }
    }


    /**
     * 获取USER ID
     */
    public static String getUserID() {
        return getStorageSpace().sharePreGet("UserID");
    }

    /**
     * 存储USER ID
     */
    public static void saveUserID(String user_ID) {
        getStorageSpace().sharePreSave("UserID", user_ID);
    }

    /**
     * 获取资源根目录
     */
    public static String getResRoot() {
        // Concatenating with "" turns a null result into the text "null", so callers such as
        // MusicControll.play never get null here.
        return "" + getStorageSpace().sharePreGet("SunyTaskResRoot");
    }

    /**
     * 存储资源根目录
     */
    public static void savaResRoot(String user_ID) {
        getStorageSpace().sharePreSave("SunyTaskResRoot", user_ID);
    }

    /**
     * 获取M1M2标记
     */
    public static boolean getM1M2() {
        String IsM1M2 = getStorageSpace().sharePreGet("M1M2_ONE");
        // Only the exact stored text "true" counts as set; a missing or different value reads as
        // false.
        return "true".equals(IsM1M2);
    }

    /**
     * 存储M1M2标记
     */
    public static void saveM1M2(Boolean M1M2_ONE) {
        // Stored as "true" or "false"; a null argument throws NullPointerException when unboxed.
        getStorageSpace().sharePreSave("M1M2_ONE", M1M2_ONE.booleanValue() + "");
    }

    /**
     * 获取学生任务ID
     */
    public static String getStuTaskID() {
        return getStorageSpace().sharePreGet("StuTaskIDString");
    }

    /**
     * 存储学生任务ID
     */
    public static void saveStuTaskID(String user_ID) {
        getStorageSpace().sharePreSave("StuTaskIDString", user_ID);
    }

    /**
     * 存储目录模块名
     */
    public static void saveCatalogModelName(String Name) {
        getStorageSpace().sharePreSave("CatalogModelName", Name);
    }

    public static String getCatalogModelName() {
        // MusicControll.play reads this to find where the book name ends in an audio path.
        return getStorageSpace().sharePreGet("CatalogModelName");
    }
}
