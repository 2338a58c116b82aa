/*
 * Makes the support library's percent-sizing RelativeLayout available under this package. Each
 * constructor passes straight to the parent, which handles all measuring and layout of children.
 */
package com.king.percent.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RelativeLayout whose children may size themselves in percent (app:layout_widthPercent etc.),
 * from the support percent library.
 */
public class PercentRelativeLayout extends android.support.percent.PercentRelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
