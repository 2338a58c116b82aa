/*
 * Abstract base for report-module web activities on the core framework's web activity class; adds
 * nothing.
 */
package com.king.sysclearning.english.report.support;

import com.visualing.kinsun.ui.core.web.VisualingCoreWebActivity;

public abstract class ReportBaseWebActivity extends VisualingCoreWebActivity {

}
