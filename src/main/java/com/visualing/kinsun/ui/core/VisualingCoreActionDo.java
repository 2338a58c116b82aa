package com.visualing.kinsun.ui.core;

import com.visualing.kinsun.core.VisualingCoreDigitalBook;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.core.VisualingCoreUser;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleService;
import com.visualing.kinsun.ui.core.service.VisualingCoreResource;

/**
 * The base of a module's requests: the module's server address and the listener that the replies go to.
 *
 * @param <T> the subclass, returned by {@link #setListener} for chaining
 */
public abstract class VisualingCoreActionDo<T> implements NetSuccessFailedListener {

    /** 本模块的服务器地址 */
    protected String ModuleIPAddress;
    protected NetSuccessFailedListener listener;

    public VisualingCoreActionDo() {
        ModuleIPAddress = VisualingCoreExtraService.of(getModuleName()).getModuleIpAddress();
    }

    public abstract String getModuleName();

    public abstract String getDefaultModuleAddress();

    public abstract T setListener(NetSuccessFailedListener listener);

    public VisualingCoreModuleService moduleService() {
        return VisualingCoreExtraService.of(getModuleName()).moduleService();
    }

    public VisualingCoreUser iUser() {
        return VisualingCoreExtraService.of(getModuleName()).iUser();
    }

    public VisualingCoreDigitalBook iDigitalBooks() {
        return VisualingCoreExtraService.of(getModuleName()).iDigitalBooks();
    }

    public VisualingCoreStorageSpace iStorage() {
        return VisualingCoreExtraService.of(getModuleName()).iStorage();
    }

    public VisualingCoreResource iResource() {
        return VisualingCoreExtraService.of(getModuleName()).iResource();
    }
}
