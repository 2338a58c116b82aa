/*
 * Shows a horizontal bar running from 0 to 100, so a download's percent can be set directly as its
 * progress.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A unit's download progress (0..100) in the contest list.
 */
public class DubmatchProgress extends ProgressBar {

    public DubmatchProgress(Context context) {
        this(context, null);
    }

    public DubmatchProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
