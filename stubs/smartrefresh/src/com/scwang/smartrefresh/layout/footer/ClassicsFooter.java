// A small stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served), written for this
// project with only the members the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The text footer shown below the content while it is pulled up and while more is loading.
 * SmartRefreshLayout calls the on* methods as its state changes.
 */
public class ClassicsFooter extends TextView {

    private int finishDuration = 500;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    /**
     * The footer here is one TextView whose text follows the state, unlike the library's
     * ClassicsFooter, which is a layout with a title, an arrow and a progress image.
     */
    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(0xFF666666);
        setText("上拉加载更多");
    }

    /** How long the result text stays before the footer springs back, in ms; 0 or less: at once. */
    public ClassicsFooter setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }

    /** While pulled: tells whether letting go now would load more. */
    public void onPulling(boolean overThreshold) {
        setText(overThreshold ? "释放立即加载" : "上拉加载更多");
    }

    public void onStarted() {
        setText("正在加载");
    }

    /** Shows the result; returns how long to keep it before springing back. */
    public int onFinished(boolean success) {
        setText(success ? "加载完成" : "加载失败");
        return finishDuration;
    }
}
