/*
 * Abstract base that only forwards the module name to VisualingCoreExtraService.
 */
package com.king.sysclearning.paypkg.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

public abstract class PaypkgBaseExtraService extends VisualingCoreExtraService {

    public PaypkgBaseExtraService(String moduleName) {
        super(moduleName);
    }
}
