/*
 * Abstract base for module extra services. Its constructor only hands the module name on to the
 * core service.
 */
package com.cs.zalrino.synstudy.english.csfunction.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

/*
 * Base模块扩展服务接口
 *
 * 该类管理模块扩展服务的实现
 *
 */

public abstract class CsfunctionBaseExtraService extends VisualingCoreExtraService {

    public CsfunctionBaseExtraService(String moduleName) {
        super(moduleName);
    }

}
