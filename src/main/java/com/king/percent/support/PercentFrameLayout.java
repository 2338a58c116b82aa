/*
 * Makes the support library's percent-sizing FrameLayout available under this package. All three
 * constructors pass straight to the parent, which does all measuring and layout.
 */
package com.king.percent.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FrameLayout whose children may size themselves in percent (app:layout_widthPercent etc.),
 * from the support percent library.
 */
public class PercentFrameLayout extends android.support.percent.PercentFrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
