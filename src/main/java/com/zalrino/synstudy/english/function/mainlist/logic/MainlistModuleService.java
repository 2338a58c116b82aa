/*
 * Serves the main-list function as the hub that hands network addresses to the other learning
 * function services and maps module IDs to their storage. Addresses and a book version description
 * are kept in the resource registry under fixed keys through paired init and get methods.
 * initModuleService then reads them, together with the digital-book address, and gives each
 * function service its address before initializing it. For that reason the init setters need to
 * run before initModuleService. getModuleStorageById tells the download manager which function's
 * temporary folder receives a module zip.
 */
package com.zalrino.synstudy.english.function.mainlist.logic;

import android.util.Log;

import com.cs.zalrino.synstudy.english.csfunction.readers.logic.ReadersModuleService;
import com.king.sysclearning.english.sunnytask.assign53.logic.Assign53ModuleService;
import com.king.sysclearning.english.sunnytask.assignment.logic.AssignmentModuleService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchModuleService;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.zalrino.synstudy.english.function.listen.logic.ListenModuleService;
import com.zalrino.synstudy.english.function.pointread.logic.PointreadModuleService;
import com.zalrino.synstudy.english.function.speak.logic.SpeakModuleService;
import com.zalrino.synstudy.english.function.studyfilm.logic.StudyfilmModuleService;
import com.zalrino.synstudy.english.function.support.FunctionBaseExtraService;
import com.zalrino.synstudy.english.function.workbook.logic.WorkbookModuleService;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;

public class MainlistModuleService extends FunctionBaseExtraService  {
    /**
     * 日志标记
     */
    private final static String TAG = "Mainlist";

    /**
     * 无参构造
     */
    private MainlistModuleService() {
        super("mainlist");
    }

    /**
     * Service单例
     */
    private static MainlistModuleService mainlistModuleService;

    /**
     * 获取Service单例
     */
    public static MainlistModuleService getInstance() {
        // Created lazily on the first call and then shared by every caller.
        if (mainlistModuleService == null) {
            mainlistModuleService = new MainlistModuleService();
        }
        return mainlistModuleService;
    }

    /**
     * 初始化TTL53Ip地址
     */
    public static final String TTL53_IP_ADDRESS = "mainlistmoduleservice_ttl53_ip_address";

    public void initTTL53IpInfo(String ipAddress) {
        iResource().regeditModuleIpAddress(TTL53_IP_ADDRESS,ipAddress);
    }

    public String getTTL53IpInfo() {
        return iResource().getModuleIpAddress(TTL53_IP_ADDRESS);
    }

    /**
     * 初始化Readers的Ip地址
     */
    public static final String READERS_IP_ADDRESS = "mainlistmoduleservice_readers_ip_address";

    public void initReadersIpInfo(String ipAddress) {
        iResource().regeditModuleIpAddress(READERS_IP_ADDRESS,ipAddress);
    }

    public String getReadersIpInfo() {
        return iResource().getModuleIpAddress(READERS_IP_ADDRESS);
    }

    /**
     * 初始化StudyFilm的ip地址
     */
    public static final String STUDYFILM_IP_ADDRESS = "mainlistmoduleservice_studyfilm_ip_address";

    /**
     * Private and read only by initModuleService when it configures the study film service.
     */
    private String getStudyfilmIpInfo() {
        return iResource().getModuleIpAddress(STUDYFILM_IP_ADDRESS);
    }

    public void initStudyfilmIpInfo(String studyfilmIpAddress) {
        iResource().regeditModuleIpAddress(STUDYFILM_IP_ADDRESS, studyfilmIpAddress);
    }

    /**
     * Key for the activation address that initModuleService hands to the Xymainlist service.
     */
    public static final String ACTIVE_IP_ADDRESS = "mainlistmoduleservice_active_ip_address";

    /**
     * 初始化activeIpAdress地址
     *
     * @param activeIpAdress
     */
    public void initActiveIpAdress(String activeIpAdress) {
        iResource().regeditModuleIpAddress(ACTIVE_IP_ADDRESS,activeIpAdress);
    }

    public  String getActiveIpAdress() {
       return  iResource().getModuleIpAddress(ACTIVE_IP_ADDRESS);
    }

    /**
     * 初始化Xymainlist的BookVisionDesc
     */
    public static final String BOOK_VERSION_DESC = "mainlistmoduleservice_book_vision_desc";

    public void initBookVersionDesc(String bookVersionDesc) {
        iResource().regeditModuleIpAddress(BOOK_VERSION_DESC,bookVersionDesc);
    }

    public String getBookVersionDesc() {
        return iResource().getModuleIpAddress(BOOK_VERSION_DESC);
    }
    /**
     * 获取数字包对应的存储模块
     *
     * @param moduleId 模块ID，未匹配时返回本模块的存储
     */
    public VisualingCoreStorageSpace getModuleStorageById(String moduleId) {
        // Any ID without a branch below, null included, keeps this service's own storage. For
        // example, 8 selects the listen service's storage and 3 stays here.
        VisualingCoreStorageSpace moduleStorage = this.iStorage();
        if ("1".equals(moduleId)) {
            moduleStorage = PointreadModuleService.getInstance().iStorage();
        } else if ("2".equals(moduleId)) {
            moduleStorage = FunnydubModuleService.getInstance().iStorage();
        } else if ("8".equals(moduleId)) {
            moduleStorage = ListenModuleService.getInstance().iStorage();
        }else if ("10".equals(moduleId)) {
            moduleStorage = SpeakModuleService.getInstance().iStorage();
        }
        else if ("13".equals(moduleId)) {
            moduleStorage = WorkbookModuleService.getInstance().iStorage();
        }
        else if ("12".equals(moduleId)) {
            moduleStorage = Assign53ModuleService.getInstance().iStorage();
        } else if ("15".equals(moduleId)) {
            moduleStorage = StudyfilmModuleService.getInstance().iStorage();
        }
        return moduleStorage;
    }

    /**
     * 初始化服务
     */
    @Override
    public void initModuleService() {
        // 获取DigitalBooks地址
        if (iDigitalBooks() == null) {
            Log.e(TAG, "initModuleService ,not find IDigitalBook");
        } else {
            // Sources differ by service. The digital-book address goes to this service, point
            // read, funny dub, speak and dub match. The resource default address goes to listen,
            // assignment and Xymainlist. Stored keys supply 53, study film, readers, and
            // Xymainlist's activation address and book description.
            initModuleIpAddress(iDigitalBooks().getDigitalBookIpAddress());
            // 设置点读服务Ip
            PointreadModuleService.getInstance().initModuleIpAddress(iDigitalBooks().getDigitalBookIpAddress());
            // Each service receives its address before its own initModuleService runs.
            PointreadModuleService.getInstance().initModuleService();
            // 设置趣配音服务Ip
            FunnydubModuleService.getInstance().initModuleIpAddress(iDigitalBooks().getDigitalBookIpAddress());
            FunnydubModuleService.getInstance().initModuleService();
            // 设置口语服务Ip
            SpeakModuleService.getInstance().initModuleIpAddress(iDigitalBooks().getDigitalBookIpAddress());
            SpeakModuleService.getInstance().initModuleService();
            // 设置听音服务Ip
            ListenModuleService.getInstance().initModuleIpAddress(iResource().getModuleIpAddress());
            ListenModuleService.getInstance().initModuleService();
            // 设置53服务Ip
            Assign53ModuleService.getInstance().initModuleIpAddress(getTTL53IpInfo());
            Assign53ModuleService.getInstance().initModuleService();
            // 设置作业服务Ip
            AssignmentModuleService.getInstance().initModuleIpAddress(iResource().getModuleIpAddress());
            AssignmentModuleService.getInstance().initModuleService();
            // 设置学影视IP
            StudyfilmModuleService.getInstance().initModuleIpAddress(getStudyfilmIpInfo());
            StudyfilmModuleService.getInstance().initModuleService();
            // 设置Xymainlist服务IP
            XymainlistModuleService.getInstance().initModuleIpAddress(iResource().getModuleIpAddress());
            // Xymainlist gets three values before its initModuleService, all read from the
            // resource registry.
            XymainlistModuleService.getInstance().initActivateIpInfo(getActiveIpAdress());
            XymainlistModuleService.getInstance().initXymainlistBookVisionDesc(getBookVersionDesc());
            XymainlistModuleService.getInstance().initModuleService();
            // 设置配音比赛服务Ip
            DubmatchModuleService.getInstance().initModuleIpAddress(iDigitalBooks().getDigitalBookIpAddress());
            DubmatchModuleService.getInstance().initModuleService();
            // 设置朗读者服务Ip
            ReadersModuleService.getInstance().initModuleIpAddress(getReadersIpInfo());
            ReadersModuleService.getInstance().initModuleService();
        }
    }

    /**
     * 释放服务
     */
    @Override
    public void destroyModuleService() {
        // Only delegates to the base. The shared instance and the services configured above are
        // not reset here.
        super.destroyModuleService();

    }

}
