/*
 * Measures the grid to its full height so that it can sit inside a scrolling list.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A unit's videos inside the contest list: a grid as tall as its rows (the list scrolls, not the grid).
 */
public class DubmatchDownloadGridView extends GridView {

    public DubmatchDownloadGridView(Context context) {
        super(context);
    }

    public DubmatchDownloadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the size must fit in 30 bits.
        // Integer.MAX_VALUE >> 2 fits, and with AT_MOST it makes GridView sum every row's height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
