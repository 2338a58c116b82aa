/*
 * Measures a ListView at the full height of its rows, so an enclosing scroller does the scrolling;
 * only the height spec is replaced, and the width spec passes through.
 */
package com.visualing.kinsun.ui.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list view as tall as all its rows, for use inside a scrolling parent.
 */
public class VisualingCoreUnSpecListView extends ListView {

    public VisualingCoreUnSpecListView(Context context) {
        super(context);
    }

    public VisualingCoreUnSpecListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisualingCoreUnSpecListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a huge AT_MOST height makes ListView measure every row and take their total height
        int allRows = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 fits the 30 size bits of a MeasureSpec, whose top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, allRows);
    }
}
