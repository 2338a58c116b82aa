/*
 * Abstract service base that hands its module name straight to VisualingCoreExtraService and adds
 * nothing else.
 */
package com.king.sysclearning.english.sunnytask.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

public abstract class SunnytaskBaseExtraService extends VisualingCoreExtraService {

    /**
     * 構造器.
     *
     * @param moduleName
     */
    public SunnytaskBaseExtraService(String moduleName) {
        super(moduleName);
    }
}
