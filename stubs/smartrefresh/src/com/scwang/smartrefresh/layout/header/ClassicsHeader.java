// A small stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served), written for this
// project with only the members the app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The text header shown above the content while it is pulled down and while it refreshes.
 * SmartRefreshLayout calls the on* methods as its state changes.
 */
public class ClassicsHeader extends TextView {

    /** How long the result text stays before the header springs back, in ms. */
    private static final int FINISH_DURATION = 500;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * The header here is one TextView, unlike the library's ClassicsHeader layout of title, arrow
     * and progress image, and its finish duration, settable in the library, stays 500 ms here.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(0xFF666666);
        setText("下拉刷新");
    }

    /** While pulled: tells whether letting go now would refresh. */
    public void onPulling(boolean overThreshold) {
        setText(overThreshold ? "释放立即刷新" : "下拉刷新");
    }

    public void onStarted() {
        setText("正在刷新");
    }

    /** Shows the result; returns how long to keep it before springing back. */
    public int onFinished(boolean success) {
        setText(success ? "刷新完成" : "刷新失败");
        return FINISH_DURATION;
    }
}
