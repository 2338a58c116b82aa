/*
 * Abstract base for report-module extra services that just forwards the service name to the core
 * framework's constructor.
 */
package com.king.sysclearning.english.report.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

public abstract class ReportBaseExtraService extends VisualingCoreExtraService {

    public ReportBaseExtraService(String name) {
        super(name);
    }

}
