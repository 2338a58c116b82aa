/*
 * Extends ViewPager to report the end of every touch gesture to one optional listener. innerClick
 * can also be called directly when a page's content changes without a touch.
 */
package com.zalrino.sunnytask.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.support.v4.view.ViewPager;

/**
 * The question pager. Its clicker hears of every tap inside the pages (an answer may have
 * changed), after the page has handled it.
 */
public class JazzViewPager extends ViewPager {

    public interface JazzInnerClicker {
        void onInnerClick();
    }

    private JazzInnerClicker clicker;

    public JazzViewPager(Context context) {
        super(context);
    }

    public JazzViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClicker(JazzInnerClicker clicker) {
        this.clicker = clicker;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets the pages and the pager handle the event first, so the listener sees the state
        // after the tap.
        boolean handled = super.dispatchTouchEvent(ev);
        // ACTION_UP ends every gesture, swipes included, so the listener also fires after a page
        // swipe.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            innerClick();
        }
        return handled;
    }

    /**
     * 页面内容有变化（点击、输入）时通知
     */
    public void innerClick() {
        // Without a listener set, the change is ignored.
        if (clicker != null) {
            clicker.onInnerClick();
        }
    }
}
