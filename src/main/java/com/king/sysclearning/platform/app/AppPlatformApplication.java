/*
 * Application that supplies the app name and the app and Wx app IDs from BuildConfig. After the
 * base class's onAfterCreate, it configures the App, Person, Course, Pay and Mainlist module
 * singletons. Each module receives its addresses and settings before its initModuleService call.
 */
package com.king.sysclearning.platform.app;

import com.king.sysclearning.platform.app.logic.AppModuleService;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.zalrino.english.tempay.pay.logic.PayModuleService;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;

public class AppPlatformApplication extends VisualingCoreApplication {

	@Override
	public String getAppName() {
		return "SyscLearning";
	}

	@Override
	public String getAppId() {
        return BuildConfig.AppID;
	}

	@Override
	public String getWxAppId() {
        return BuildConfig.WxAppId;
	}

	@Override
	protected void onAfterCreate() {
		// The base class's setup runs before any module is configured here.
		super.onAfterCreate();
		initAppData();
	}

    /**
     * <p>描述：初始化框架数据
     */
    private void initAppData() {
        //App
        AppModuleService.getInstance().initModuleIpAddress(BuildConfig.ipAddress);
        // The same order holds for every module in this method: the address and setting calls come
        // first and initModuleService comes last.
        AppModuleService.getInstance().initModuleService();

        //Person
        PersonModuleService.getInstance().initModuleIpAddress(BuildConfig.ipAddress);
        PersonModuleService.getInstance().initTTL53IpInfo(BuildConfig.TtlAddress);
        PersonModuleService.getInstance().initStudyfilmIpInfo(BuildConfig.FilmUrlAddress);

        PersonModuleService.getInstance().initModuleService();

        //Course
        CourseModuleService.getInstance().initModuleIpAddress(BuildConfig.ipAddress);
        // The Course module gets the same app ID that getAppId returns, taken from
        // BuildConfig.AppID.
        CourseModuleService.getInstance().initCurrentAppid(getAppId());
        CourseModuleService.getInstance().initAppContentCategory(BuildConfig.content);
        CourseModuleService.getInstance().initModuleService();

        //Pay
        PayModuleService.getInstance().initModuleIpAddress(BuildConfig.ipAddress);
        PayModuleService.getInstance().initActivateIpInfo(BuildConfig.ActSysIpAddress);
        PayModuleService.getInstance().initModuleService();
        
      //首页
        MainlistModuleService.getInstance().initTTL53IpInfo(BuildConfig.TtlAddress);
        MainlistModuleService.getInstance().initReadersIpInfo(BuildConfig.ReadersAddress);
        MainlistModuleService.getInstance().initStudyfilmIpInfo(BuildConfig.FilmUrlAddress);
        MainlistModuleService.getInstance().initActiveIpAdress(BuildConfig.ActSysIpAddress);
        //教材版本描述
        MainlistModuleService.getInstance().initBookVersionDesc(BuildConfig.BookVersionDesc);

        // Mainlist receives only the secondary addresses and the book version text; unlike the
        // other modules here, it is not given BuildConfig.ipAddress.
        MainlistModuleService.getInstance().initModuleService();
    }

}
