/*
 * Abstract base for report-module controllers on the core framework's module action class; adds
 * nothing.
 */
package com.king.sysclearning.english.report.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreModuleAction;

public abstract class ReportBaseController extends VisualingCoreModuleAction {

}
