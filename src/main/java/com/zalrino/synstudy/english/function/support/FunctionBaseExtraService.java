/*
 * A base for module extra services, passing the module name up to VisualingCoreExtraService, as
 * StudyfilmModuleService does with "studyfilm".
 */
package com.zalrino.synstudy.english.function.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

public abstract class FunctionBaseExtraService extends VisualingCoreExtraService {

    public FunctionBaseExtraService(String moduleName) {
        super(moduleName);
    }
}
