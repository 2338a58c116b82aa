/*
 * Lets a ViewPager's swiping be switched off. While noScroll is set, both touch hooks return false
 * before the pager sees the event, so the pager neither takes touches from its children nor moves
 * its pages by dragging.
 */
package com.zalrino.synstudy.english.function.funnydub.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager whose swiping can be turned off (while recording, while choosing dubs to delete).
 */
public class FunnydubViewPager extends ViewPager {

    private boolean noScroll;

    public FunnydubViewPager(Context context) {
        super(context);
    }

    public FunnydubViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The check comes first, so once noScroll is set a drag already begun gets no further
        // events.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
