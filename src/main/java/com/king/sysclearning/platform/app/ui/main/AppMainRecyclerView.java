/*
 * A RecyclerView with two touch modes, switched by setAcceptAllTouchEvent and
 * setAcceptNoneTouchEvent. In the all-touch mode it intercepts every gesture before any child sees
 * it and consumes it itself. In both modes the registered listener still sees every event first.
 */
package com.king.sysclearning.platform.app.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主页的科目列表。
 * 每个触摸事件都先交给 TouchListener（AppMainAnimator 用来计算手指速度）；
 * 回弹动画进行时可以接管全部触摸事件，这时子项收不到点击，列表也不滚动。
 */
public class AppMainRecyclerView extends RecyclerView {

    /**
     * 触摸事件监听，事件分发前调用
     */
    public interface TouchListener {
        void onTouchEvent(MotionEvent ev);
    }

    /**
     * Holds at most one listener; setting a new one replaces the old, and null turns the callback
     * off.
     */
    private TouchListener touchListener;
    /* 是否接管全部触摸事件 */
    private boolean useAllTouch = false;

    public AppMainRecyclerView(Context context) {
        super(context);
    }

    public AppMainRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppMainRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * 接管全部触摸事件：子项不再收到事件
     */
    public void setAcceptAllTouchEvent() {
        useAllTouch = true;
    }

    /**
     * 放行触摸事件：恢复正常分发
     */
    public void setAcceptNoneTouchEvent() {
        useAllTouch = false;
    }

    public boolean isUseAllTouch() {
        return useAllTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 接管时也要通知监听者，监听者借此在超时后放行
        if (touchListener != null) {
            touchListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // 接管时拦下事件，由列表自身消费（滚动已被 AppMainLayoutManager 关闭）
        if (useAllTouch) {
            // Returning true here also sends ACTION_CANCEL to a child that already holds the
            // gesture, so a press started before the mode switch is cancelled, not completed.
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (useAllTouch) {
            // The event is consumed without reaching RecyclerView's own handling, so it cannot
            // start a scroll or a fling.
            return true;
        }
        return super.onTouchEvent(e);
    }
}
