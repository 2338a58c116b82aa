/*
 * Adds nothing of its own: both constructors go straight to VisualingCoreUnSpecListView, which
 * holds the measuring that makes the list show every row.
 */
package com.zalrino.synstudy.english.function.workbook;

import android.content.Context;
import android.util.AttributeSet;

import com.visualing.kinsun.ui.core.widget.VisualingCoreUnSpecListView;

/**
 * A page's exercises inside a row of the workbook list: a list as tall as all its rows.
 */
public class WorkbookLinSpecListView extends VisualingCoreUnSpecListView {

	public WorkbookLinSpecListView(Context context) {
		super(context);
	}

	public WorkbookLinSpecListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
