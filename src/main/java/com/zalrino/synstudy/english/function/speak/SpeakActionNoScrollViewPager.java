/*
 * Turns horizontal swipes into page requests instead of scrolling: onInterceptTouchEvent takes the
 * gesture once the finger moves sideways past the touch slop, and onTouchEvent consumes every
 * event and measures the swipe on release. swiped checks the flags and the adapter's bounds, then
 * calls the listener; the pager itself never changes page. downX, downY and swiping carry one
 * gesture between the two touch methods.
 */
package com.zalrino.synstudy.english.function.speak;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The practice pager: it never turns pages by itself. A swipe to the next or previous page is
 * reported to the listener (which turns the page as its buttons do), and only in the directions
 * allowed; while noScroll is set, or on a lesson page, swipes are ignored. Taps reach the pages.
 */
public class SpeakActionNoScrollViewPager extends ViewPager {

    /** Hears the swipes. */
    public interface OnPageSelectListener {
        /** a swipe to the next page, whose position is given */
        void onScrollSelectUp(int position);

        /** a swipe to the previous page, whose position is given */
        void onScrollSelectDown(int position);
    }

    /**
     * The system's minimum finger travel for a drag, in pixels; shorter moves stay taps.
     */
    private final int touchSlop;
    private OnPageSelectListener onPageSelectListener;
    /**
     * Set only by setIsLesson and never cleared.
     */
    private boolean isLesson;
    private boolean leftScroll;
    private boolean rightScroll;
    private boolean noScroll;
    private float downX;
    private float downY;
    private boolean swiping;

    public SpeakActionNoScrollViewPager(Context context) {
        this(context, null);
    }

    public SpeakActionNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** a lesson page: there is nothing to swipe to */
    public void setIsLesson() {
        isLesson = true;
    }

    /** whether a swipe to the previous page is allowed */
    public void setLeftScroll(boolean leftScroll) {
        this.leftScroll = leftScroll;
    }

    /** whether a swipe to the next page is allowed */
    public void setRightScroll(boolean rightScroll) {
        this.rightScroll = rightScroll;
    }

    /** while true, swipes are ignored */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setOnPageSelectListener(OnPageSelectListener onPageSelectListener) {
        this.onPageSelectListener = onPageSelectListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Example with a slop of 16: a move 30 px right and 10 px down starts a swipe,
                // while 30 right and 40 down stays with the page because it is more vertical.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                }
                break;
            default:
                break;
        }
        // the pages keep their taps; a swipe is this pager's
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event returns true without calling super, so ViewPager's own dragging never runs.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is recorded here too, for a gesture that reaches this method without
                // passing through the intercept.
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                swiped(ev.getX() - downX);
                swiping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                return true;
            default:
                return true;
        }
    }

    private void swiped(float dx) {
        // Moves no longer than the slop are dropped, as is every swipe when there is no listener
        // or no adapter.
        if (onPageSelectListener == null || isLesson || noScroll || Math.abs(dx) <= touchSlop
                || getAdapter() == null) {
            return;
        }
        int current = getCurrentItem();
        // Example: on page 2 of 5, a left swipe (dx negative) asks for page 3 if rightScroll is
        // set, and a right swipe asks for page 1 if leftScroll is set; at either end nothing is
        // sent.
        if (dx < 0 && rightScroll && current + 1 < getAdapter().getCount()) {
            onPageSelectListener.onScrollSelectUp(current + 1);
        } else if (dx > 0 && leftScroll && current > 0) {
            onPageSelectListener.onScrollSelectDown(current - 1);
        }
    }
}
