/*
 * Abstract base for report-module action objects on the core framework's action class; adds
 * nothing.
 */
package com.king.sysclearning.english.report.support;

import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

public abstract class ReportBaseActionDo extends VisualingCoreActionDo {

}
