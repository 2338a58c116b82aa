/*
 * Abstract base for report-module interceptors on the core framework's interceptor class; adds
 * nothing.
 */
package com.king.sysclearning.english.report.support;

import com.visualing.kinsun.ui.core.VisualingCoreInterceptor;

public abstract class ReportBaseInterceptor extends VisualingCoreInterceptor {

}
