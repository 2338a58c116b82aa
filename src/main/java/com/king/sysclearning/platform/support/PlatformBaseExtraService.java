/*
 * Abstract service base that adds nothing to VisualingCoreExtraService beyond forwarding the given
 * name to its constructor.
 */
package com.king.sysclearning.platform.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

public abstract class PlatformBaseExtraService extends VisualingCoreExtraService {

    public PlatformBaseExtraService(String name) {
        super(name);
    }
}
