/*
 * Base for the youxue extra services; only the module name is passed up, so every subclass must
 * supply one.
 */
package com.zalrino.english.youxue.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

public abstract class YouxueBaseExtraService extends VisualingCoreExtraService {

    /**
     * moduleName is handed unchanged to the core extra service, for example "xymainlist".
     */
    public YouxueBaseExtraService(String moduleName) {
        super(moduleName);
    }
}
