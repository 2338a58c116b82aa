/*
 * Every constructed service registers itself with the module manager. of() returns the service
 * registered for a module name, or else builds a new one, which registers itself as it is built.
 * The init and destroy methods are empty hooks for subclasses.
 */
package com.visualing.kinsun.ui.core.service;

/**
 * A module's service: registered under its module name so that other modules find it,
 * initialised by the application and destroyed with it.
 */
public class VisualingCoreExtraService extends VisualingCoreModuleService {

    public VisualingCoreExtraService(String moduleName) {
        super(moduleName);
        VisualingCoreModuleManager.getModuleManager().regeditModuleService(this);
    }

    /**
     * 已注册的模块服务；没有时注册一个只有本模块存储与资源的服务
     */
    public static VisualingCoreExtraService of(String moduleName) {
        VisualingCoreModuleService service = VisualingCoreModuleManager.getModuleManager().findCoreModuleService(moduleName);
        // A registered service that is only a VisualingCoreModuleService is not reused; a new
        // extra service is created under the same name.
        if (service instanceof VisualingCoreExtraService) {
            return (VisualingCoreExtraService) service;
        }
        return new VisualingCoreExtraService(moduleName);
    }

    /**
     * 模块初始化
     */
    public void initModuleService() {
    }

    /**
     * 模块销毁
     */
    public void destroyModuleService() {
    }
}
