/*
 * Base of a module's request objects: the constructor looks up the module's server address by
 * getModuleName() through VisualingCoreExtraService, and subclasses keep the reply listener and
 * return themselves from setListener for chaining.
 */
package com.visualing.kinsun.ui.core;

import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

/**
 * The base of a module's requests: the module's server address and the listener that the replies go to;
 * the module's services as a page has them.
 *
 * @param <T> the subclass, returned by {@link #setListener} for chaining
 */
public abstract class VisualingCoreActionDo<T> implements NetSuccessFailedListener, VisualingCoreServices {

    /** 本模块的服务器地址 */
    protected String ModuleIPAddress;
    protected NetSuccessFailedListener listener;

    public VisualingCoreActionDo() {
        // Runs during construction, before subclass field initializers, so getModuleName() must
        // not depend on subclass fields.
        ModuleIPAddress = VisualingCoreExtraService.of(getModuleName()).getModuleIpAddress();
    }

    public abstract String getModuleName();

    public abstract String getDefaultModuleAddress();

    public abstract T setListener(NetSuccessFailedListener listener);
}
