/*
 * Holds the settings of one module entry: user ID, entered module name, resource directory and
 * fixed folder paths. The constructor first calls initStaticData, which reads the two module names
 * from their module services and builds each database key as app name plus module name.
 * saveCurrentConfig then writes all of these to SharedPreferencesUtil, looking up the database key
 * of the entered module in mdesc, so that DataBaseUtil can later read them.
 */
package com.zalrino.sunnytask.config;

import com.king.sysclearning.english.sunnytask.assign53.logic.Assign53ModuleService;
import com.king.sysclearning.english.sunnytask.assignment.logic.AssignmentModuleService;
import com.zalrino.sunnytask.utils.SharedPreferencesUtil;

/**
 * describe: 此对象用于存储当前进入的模块的所有配置信息
 */
public class EnterConfig {
    public static boolean  isFirst = true;
    public String MODULE1;
    public String MODULE1_DB;
    public String MODULE2;
    public String MODULE2_DB;
    String user_id = "";
    String enterModuleName = MODULE1;
    public String ROOT_DIR = "SunnyTask";
    public String MAIN_FOLDER_URL = "/zalriNo_sunnytask/QuestionFiles/";
    public String IMG_FOLDER = "/Img/";
    public String MP3_FOLDER = "/Mp3/";

    String resourDir;

    public void initStaticData(){
        MODULE1 = AssignmentModuleService.getInstance().getModuleName();
        // The key joins app name and module name with nothing between, so app "App" and module
        // "Task" give the key "AppTask".
        MODULE1_DB = AssignmentModuleService.getInstance().moduleService().getAppName()+AssignmentModuleService.getInstance().getModuleName();
        MODULE2 = Assign53ModuleService.getInstance().getModuleName();
        MODULE2_DB = AssignmentModuleService.getInstance().moduleService().getAppName()+Assign53ModuleService.getInstance().getModuleName();
        mdesc = new ModuleDesc[]{new ModuleDesc(MODULE1, MODULE1_DB), new ModuleDesc(MODULE2, MODULE2_DB)};
    }

    public ModuleDesc[] mdesc;

    /**
     * Linear search that returns the first entry whose name equals the given one, or null when
     * none matches; mdesc must already be built by initStaticData.
     */
    public ModuleDesc getModuleDesc(String name){
        ModuleDesc desc = null;
        for (int i = 0; i < mdesc.length; i++) {
            if(mdesc[i].name.equals(name)){
                desc = mdesc[i];
                break;
            }
        }
        return desc;
    }
    public static class ModuleDesc{
        public String name;
        public String dbKey;

        public ModuleDesc(String name, String dbKey) {
            this.name = name;
            this.dbKey = dbKey;
        }

    }

    public EnterConfig(String user_id, String enterModuleName,String resourDir) {
        // Runs first so that mdesc exists before saveCurrentConfig looks up the module.
        initStaticData();
        this.user_id = user_id;
        this.enterModuleName = enterModuleName;
        this.resourDir = resourDir;
    }

    public void saveCurrentConfig(){
        SharedPreferencesUtil.saveCurrentEnterModuleName(this.enterModuleName);
        SharedPreferencesUtil.saveUserID(this.user_id);
        SharedPreferencesUtil.saveCurrentROOT_DIR(this.ROOT_DIR);
        SharedPreferencesUtil.saveCurrentMAIN_FOLDER_URL(this.MAIN_FOLDER_URL);
        SharedPreferencesUtil.saveCurrentIMG_FOLDER(this.IMG_FOLDER);
        SharedPreferencesUtil.saveCurrentMP3_FOLDER(this.MP3_FOLDER);
        // If the entered module name matches neither module, getModuleDesc returns null and this
        // line throws a NullPointerException, after the earlier values are already saved.
        SharedPreferencesUtil.saveCurrentDbKey(getModuleDesc(enterModuleName).dbKey);
        SharedPreferencesUtil.savaResRoot(resourDir);
    }

}
