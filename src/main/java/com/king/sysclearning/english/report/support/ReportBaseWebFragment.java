/*
 * Abstract base for report-module web fragments on the core framework's web fragment class; adds
 * nothing.
 */
package com.king.sysclearning.english.report.support;

import com.visualing.kinsun.ui.core.web.VisualingCoreWebFragment;

public abstract class ReportBaseWebFragment extends VisualingCoreWebFragment {

}
