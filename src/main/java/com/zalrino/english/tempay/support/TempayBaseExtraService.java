/*
 * Base for the pay module's extra services; it adds nothing but the required module name, so every
 * subclass must call this constructor.
 */
package com.zalrino.english.tempay.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

public abstract class TempayBaseExtraService extends VisualingCoreExtraService {

    /**
     * moduleName is handed unchanged to the core extra service, for example "pay".
     */
    public TempayBaseExtraService(String moduleName) {
        super(moduleName);
    }
}
