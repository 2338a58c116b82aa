/*
 * Serves as the shared entry service for the chapter module list and is created lazily by
 * getInstance. It stores a book version label and an activation address, and hands the download
 * key to the digital book layer. initModuleService passes its own module address to the
 * point-read, funnydub, listen and workbook services before starting each one.
 * getModuleStorageById lets the unzip step write into the owning module's storage, and
 * setCurrentModuleIsSDK copies one flag to the listen and workbook services.
 */
package com.zalrino.english.youxue.xymainlist.logic;

import com.zalrino.english.youxue.support.YouxueBaseExtraService;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKeyInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xylisten.logic.XyListenModuleService;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.zalrino.english.youxue.xypointread.logic.XypointreadModuleService;
import com.zalrino.english.youxue.xyworkbook.logic.XyworkbookModuleService;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleService;

/**
 * Function:章节模块模块入口
 */
public class XymainlistModuleService extends YouxueBaseExtraService {
    private final static String TAG = "Xymainlist";
    public static final String ACTIVATE_IP_ADDRESS = "mainlistmoduleservice_activate_ip_address";
    /**
     * Created on the first getInstance call and reused after that; the public constructor can
     * still make other instances, which getInstance does not return.
     */
    static XymainlistModuleService mXymainModuleService = null;

    private PayDownloadKeyInfo info;
    // 当前模块是否为SDK模块,同步给听力和练习册模块
    private boolean mCurrentModuleIsSDK;

    public XymainlistModuleService() {
        super("xymainlist");
    }

    public static XymainlistModuleService getInstance() {
        if (mXymainModuleService == null)
            mXymainModuleService = new XymainlistModuleService();
        return mXymainModuleService;
    }

    public void initXymainlistBookVisionDesc(String bookVisionDesc) {
        // A fixed prefix is added, e.g. "三年级上册" is stored as "义务教育教科书 三年级上册".
        iStorage().setGlobalParam("bookVisionDesc", "义务教育教科书 " + bookVisionDesc);
    }

    public String getActivateIpInfo() {
        return iResource().getModuleIpAddress(ACTIVATE_IP_ADDRESS);
    }

    public void initActivateIpInfo(String activate_ip_address) {
        iResource().regeditModuleIpAddress(ACTIVATE_IP_ADDRESS, activate_ip_address);
    }

    public void writeDownloadKey(PayDownloadKeyInfo info) {
        this.info = info;
        // The whole key info is kept, but only PchKey goes to the digital books layer; a null info
        // throws NullPointerException.
        iDigitalBooks().setDigitalBookSecretKey(info.PchKey);
    }

    /**
     * 根据模块代号切换到各自的模块存储空间来使用,找不到时使用本模块的存储空间
     */
    public VisualingCoreStorageSpace getModuleStorageById(XymainlistModuleInfo obj) {
        // Falls back to this service's storage when the module name is null or no service is
        // registered for the code name; the lookup uses the code name set by processModuleDatas,
        // e.g. "xylisten" for 58, 19 and 66.
        VisualingCoreStorageSpace storageSpace = iStorage();
        if (obj.getModuleName() != null) {
            VisualingCoreModuleService visualingCoreModuleService = VisualingCoreApplication.getInstance().getCoreModuleManager().findCoreModuleService(obj.getModularCodeName());
            if (visualingCoreModuleService != null) {
                storageSpace = visualingCoreModuleService.iStorage();
            }
        }
        return storageSpace;
    }

    @Override
    public void initModuleService() {
        // Each sub-service gets this service's address before its own initModuleService runs, and
        // all four receive the same address.
        XypointreadModuleService.getInstance().initModuleIpAddress(iResource().getModuleIpAddress());
        XypointreadModuleService.getInstance().initModuleService();

        XyFunnydubModuleService.getInstance().initModuleIpAddress(iResource().getModuleIpAddress());
        XyFunnydubModuleService.getInstance().initModuleService();

        XyListenModuleService.getInstance().initModuleIpAddress(iResource().getModuleIpAddress());
        XyListenModuleService.getInstance().initModuleService();

        XyworkbookModuleService.getInstance().initModuleIpAddress(iResource().getModuleIpAddress());
        XyworkbookModuleService.getInstance().initModuleService();
    }

    @Override
    public void destroyModuleService() {
        super.destroyModuleService();
    }

    /**
     * Only the listen and workbook services receive the flag.
     */
    public void setCurrentModuleIsSDK(boolean mCurrentModuleIsSDK) {
        this.mCurrentModuleIsSDK = mCurrentModuleIsSDK;
        XyListenModuleService.getInstance().setCurrentModuleIsSDK(this.mCurrentModuleIsSDK);
        XyworkbookModuleService.getInstance().setCurrentModuleIsSDK(this.mCurrentModuleIsSDK);
    }
}
