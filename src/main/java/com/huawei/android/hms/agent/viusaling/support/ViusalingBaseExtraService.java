/*
 * Abstract service base over VisualingCoreExtraService; the constructor only forwards the given
 * name to super.
 */
package com.huawei.android.hms.agent.viusaling.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

public abstract class ViusalingBaseExtraService extends VisualingCoreExtraService {
    public ViusalingBaseExtraService(String name) {
        super(name);
    }
}
