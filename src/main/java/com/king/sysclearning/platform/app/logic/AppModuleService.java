/*
 * Provides the "app" module's service as one lazily created shared instance, returns the current
 * user typed as PersonUserEntity, and registers the default action controller when
 * initModuleService runs.
 */
package com.king.sysclearning.platform.app.logic;

import com.king.sysclearning.platform.app.logic.interceptor.AppFlavorDefaultModuleActionController;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleManager;

public class AppModuleService extends VisualingCoreExtraService {

    static AppModuleService mAppModuleService;

    public AppModuleService() {
        super("app");
    }

    /**
     * Created on the first call; every later call returns the same object.
     */
    public static AppModuleService getInstance() {
        if (mAppModuleService == null) {
            mAppModuleService = new AppModuleService();
        }
        return mAppModuleService;
    }

    @Override
    public PersonUserEntity iUser() {
        // The cast throws if the core user is not a PersonUserEntity.
        return (PersonUserEntity)moduleService().iUser();
    }

    @Override
    public void initModuleService() {
        VisualingCoreModuleManager.getModuleManager().regeditCoreAction(new AppFlavorDefaultModuleActionController());
    }
}
