/*
 * Base extra service that only passes its module name up to VisualingCoreExtraService.
 */
package com.king.sysclearning.platform.app.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

public abstract class AppBaseExtraService extends VisualingCoreExtraService {

    public AppBaseExtraService(String moduleName){
        super(moduleName);
    }

}
