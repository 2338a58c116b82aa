/*
 * Keeps at most two page views as children: the page shown and, during a turn, the page coming in.
 * turnTo guards each turn, adds the new page under or over the old one and animates translationX.
 * Only when that animation ends is the old page removed, currentView and position updated and the
 * listener told. Touches go from onInterceptTouchEvent and onTouchEvent to startDrag and endDrag,
 * which decide between a tap, a turn and a return. Until setAdapter has given at least one page,
 * position stays -1, and turns, taps and drags do nothing.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * The learn page's book: shows one page of its adapter at a time and turns to the next or the
 * previous one by a swipe or automatically ({@link #autoChangePage}), the page on top sliding off
 * (forward) or back on (backward). The listener hears a turn once the new page shows as
 * {@link #currentView}, a tap on the page, and a drag's start (startScroll(position), to pause)
 * or its return without a turn (startScroll(-2), to resume).
 */
public class ReadersBookView extends FrameLayout {

    public interface OnPageTurnListener {
        /**
         * count is the adapter's size, currentPosition the index before the turn (-1 when none),
         * toPostion the index now shown, and isAuto is false only for a swipe.
         */
        void onTurn(int count, int currentPosition, int toPostion, boolean isAuto);

        void onClick(int currPostion);

        void startScroll(int currPostion);
    }

    /**
     * Length of one turn's slide in milliseconds.
     */
    private static final long TURN_MILLIS = 500;

    /** the page shown */
    public View currentView;

    private BaseAdapter adapter;
    private OnPageTurnListener listener;
    /**
     * Index of currentView in the adapter; -1 before any adapter and when the adapter is empty.
     */
    private int position = -1;
    /**
     * Width used for turns and the swipe threshold while getWidth() is still 0.
     */
    private int screenWidth;
    private final int touchSlop;
    private float downX;
    private boolean dragging;
    /**
     * The running turn's animator; while it is non-null, turnTo refuses any other turn.
     */
    private ObjectAnimator turn;

    public ReadersBookView(@NonNull Context context) {
        this(context, null);
    }

    public ReadersBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** the screen's size: its width is what a turn slides over until the book is laid out */
    public void setScreen(int width, int height) {
        screenWidth = width;
    }

    public void setOnPageTurnListener(OnPageTurnListener listener) {
        this.listener = listener;
    }

    /** shows the adapter's first page, as a turn from the page shown before (-1 for none) */
    public void setAdapter(BaseAdapter adapter) {
        // Stops a running turn first so its end listener cannot remove views from, or move
        // position in, the new adapter's book.
        stopRing();
        removeAllViews();
        currentView = null;
        this.adapter = adapter;
        // from keeps the old index for the listener, for example 3 when books change at the fourth
        // page, or -1 for the first adapter.
        int from = position;
        position = -1;
        if (adapter.getCount() > 0) {
            currentView = adapter.getView(0, null, this);
            addView(currentView);
            position = 0;
            if (listener != null) {
                listener.onTurn(adapter.getCount(), from, 0, true);
            }
        }
    }

    /** turns to the next page (true) or the previous one; false when there is none or a turn runs */
    public boolean autoChangePage(boolean next) {
        // There is no wrap-around: next on the last page asks for index count, which turnTo
        // rejects.
        return turnTo(position + (next ? 1 : -1), true);
    }

    /** ends a turn under way where it is, without showing its page */
    public void stopRing() {
        if (turn != null) {
            // Listeners are removed first because cancel() also calls onAnimationEnd, which would
            // otherwise complete the turn and move position.
            turn.removeAllListeners();
            turn.cancel();
            turn = null;
        }
    }

    private boolean turnTo(final int to, final boolean isAuto) {
        // The turn is refused with no adapter, with a turn already running, with an index out of
        // range or with the index already shown; autoChangePage and endDrag then see false.
        if (adapter == null || turn != null || to < 0 || to >= adapter.getCount() || to == position) {
            return false;
        }
        final View old = currentView;
        final View page = adapter.getView(to, null, this);
        final boolean forward = to > position;
        // Each turn slides the full width; for example, on a 1080 px wide book the old page moves
        // from 0 to -1080 in 500 ms.
        float width = getWidth() > 0 ? getWidth() : screenWidth;
        if (forward) {
            // the new page lies under the one that slides off
            addView(page, 0);
            turn = ObjectAnimator.ofFloat(old, "translationX", 0, -width);
        } else {
            // the previous page slides back on over the one shown
            addView(page);
            // The page is placed off-screen first so it does not cover the shown page for a frame
            // before the animation starts.
            page.setTranslationX(-width);
            turn = ObjectAnimator.ofFloat(page, "translationX", -width, 0);
        }
        turn.setDuration(TURN_MILLIS);
        turn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the listener is called, so a turn started from onTurn is
                // accepted.
                turn = null;
                // Forward, old has slid off; backward, it lies under the page that now covers it;
                // either way only the new page stays.
                removeView(old);
                currentView = page;
                int from = position;
                position = to;
                if (listener != null) {
                    listener.onTurn(adapter.getCount(), from, to, isAuto);
                }
            }
        });
        turn.start();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A down is left to the page's children so their own clicks still work; the book takes the
        // gesture over only once a move passes the touch slop.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(event);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // Claiming the down lets this view receive the rest of a gesture that no child
                // took.
                return true;
            case MotionEvent.ACTION_MOVE:
                startDrag(event);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // dx is signed: it is negative when the finger ended left of where it went
                    // down.
                    endDrag(event.getX() - downX);
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag ends like a release in place: 0 lies within the threshold,
                    // so the page resumes.
                    endDrag(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // With no page shown, a tap reaches no listener.
        if (listener != null && position >= 0) {
            listener.onClick(position);
        }
        return true;
    }

    /** a move past the touch slop starts a drag, which pauses the page */
    private boolean startDrag(MotionEvent event) {
        // Only X is compared; for example, with a touch slop of 16 px, a move 20 px sideways from
        // the down starts a drag, and startScroll is called once per gesture.
        if (!dragging && Math.abs(event.getX() - downX) > touchSlop && position >= 0) {
            dragging = true;
            if (listener != null) {
                listener.startScroll(position);
            }
        }
        return dragging;
    }

    /** a sixth of the width to the left turns forward, to the right back; else the page resumes */
    private void endDrag(float dx) {
        dragging = false;
        float width = getWidth() > 0 ? getWidth() : screenWidth;
        boolean turned = false;
        // For example, on a 1080 px wide book the threshold is 180 px, so a release 200 px left of
        // the down turns forward and one 150 px left resumes.
        if (dx < -width / 6) {
            turned = turnTo(position + 1, false);
        } else if (dx > width / 6) {
            turned = turnTo(position - 1, false);
        }
        // startScroll(-2) also follows a swipe past the threshold that turnTo refused, such as a
        // swipe left on the last page.
        if (!turned && listener != null) {
            listener.startScroll(-2);
        }
    }
}
