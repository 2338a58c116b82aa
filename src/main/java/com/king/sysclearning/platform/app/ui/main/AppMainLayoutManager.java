/*
 * Linear layout manager with a switch that blocks scrolling: while isPreventScroll is set, both
 * canScroll checks return false, so RecyclerView ignores drags and flings. AppMainAnimator clears
 * it through setEnableScroll once its spring settles.
 */
package com.king.sysclearning.platform.app.ui.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class AppMainLayoutManager extends LinearLayoutManager {

    public AppMainLayoutManager(Context context) {
        super(context);
    }

    public AppMainLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AppMainLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * False by default, which leaves scrolling to LinearLayoutManager's own rules.
     */
    boolean isPreventScroll = false;

    @Override
    public boolean canScrollHorizontally() {
        return isPreventScroll ? false : super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return isPreventScroll ? false : super.canScrollVertically();
    }

    public void setDisableScroll() {
        isPreventScroll = true;
    }

    public void setEnableScroll() {
        isPreventScroll = false;
    }

}
