/*
 * Shows adapter pages one at a time in a FrameLayout that holds at most two page views. The two
 * slots alternate, so the outgoing page can slide off while the incoming one slides on.
 * setCurrentPosition is the only path that changes the shown page, and turn() leads to it or to a
 * listener call. Touch handling records the down point in dispatchTouchEvent and lets child
 * hotspots take taps until a move passes the touch slop. After that it intercepts the gesture and
 * classifies it on ACTION_UP. A forward turn reads the permission flag only after onTurnUp, so the
 * listener can update it first through setPermission.
 */
package com.zalrino.synstudy.english.function.pointread;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * The book's pages, one at a time, from an adapter: a horizontal swipe turns the page (the page
 * slides in), a vertical one shows or hides the thumbnails, a tap beside the hotspots is a blank
 * click. Turning forward needs permission for the next page; the listener is asked first.
 */
public class PointreadPageWidget extends FrameLayout {

    /**
     * Duration of both slides, the incoming and the outgoing page, in milliseconds.
     */
    private static final long TURN_MILLIS = 300;

    public interface OnPageTurnListener {
        /** a page is shown (also when the same page is shown again) */
        void onTurn(int currentView, int currentPosition);

        /** no page before (mTurnUp true) or after (false) the shown one */
        void onBorder(boolean mTurnUp);

        void onClickBlank();

        /** a turn is about to be made: the listener sets the permission for the next page */
        void onTurnUp();

        /** a turn to a page without permission */
        void noPermission();

        void setThumbnailVisiably();
    }

    private BaseAdapter adapter;
    /** the two page views, shown in turn so that one slides out as the other slides in */
    private final View[] pages = new View[2];
    /**
     * Index into pages of the slot on screen, or -1 before any page is shown; the next page always
     * goes into the other slot.
     */
    private int shown = -1;
    /**
     * Adapter position of the shown page, -1 when none is shown; turn() does nothing while it is
     * -1.
     */
    private int position = -1;
    /**
     * Only forward turns read this; it starts true, so turning is not blocked before anything sets
     * it.
     */
    private boolean permission = true;
    private boolean touchable = true;
    private OnPageTurnListener listener;
    /**
     * How far a finger may move, in pixels, and still count as a tap; it comes from the platform's
     * ViewConfiguration.
     */
    private final int touchSlop;
    private float downX, downY;
    /**
     * Set once a move passes the slop in the current gesture; cleared on each down and at the up.
     */
    private boolean dragging;

    public PointreadPageWidget(Context context) {
        this(context, null);
    }

    public PointreadPageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Drops both page views and resets the slots, so the next setCurrentPosition fills slot 0 with
     * no slide; nothing is shown until that call.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        pages[0] = pages[1] = null;
        shown = -1;
        position = -1;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageTurnListener(OnPageTurnListener listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        return position;
    }

    public View getCurrentView() {
        return shown < 0 ? null : pages[shown];
    }

    /** whether the page after the shown one may be turned to */
    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    /** false: touches are ignored (while the repeat countdown runs) */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Shows the page at the position.
     *
     * @param backward  the page comes from the left (an earlier page)
     * @param immediate shown at once, without sliding
     */
    public void setCurrentPosition(int pos, boolean backward, boolean immediate) {
        // A missing adapter or an out-of-range position is ignored silently, with no listener
        // call.
        if (adapter == null || pos < 0 || pos >= adapter.getCount()) {
            return;
        }
        final View old = getCurrentView();
        // Example: shown 0 gives slot 1, shown 1 gives slot 0, and nothing shown gives slot 0.
        int slot = shown < 0 ? 0 : 1 - shown;
        // The slot's previous view is passed as convertView; an adapter that returns it again
        // keeps the same child, so no remove or add happens.
        View page = adapter.getView(pos, pages[slot], this);
        if (page != pages[slot]) {
            if (pages[slot] != null) {
                removeView(pages[slot]);
            }
            pages[slot] = page;
            addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Stops any slide still moving this view from an earlier turn, then resets its offset so
        // it starts from a known place.
        page.animate().cancel();
        page.setTranslationX(0);
        page.setVisibility(VISIBLE);
        // Puts the incoming page above the outgoing one while both are visible during the slide.
        page.bringToFront();
        shown = slot;
        position = pos;
        // Nothing to hide or animate when no page was shown before, or when the adapter returned
        // the view already on screen.
        if (old != null && old != page) {
            old.animate().cancel();
            // A width of 0 means the widget has not been laid out yet, so there is no distance to
            // slide and the old page is hidden at once.
            if (immediate || getWidth() == 0) {
                old.setVisibility(GONE);
            } else {
                int width = getWidth();
                // Example: width 747 on a forward turn: the new page starts at +747, off the right
                // edge, and moves to 0 while the old one moves to -747. A backward turn mirrors
                // both.
                page.setTranslationX(backward ? -width : width);
                page.animate().translationX(0).setDuration(TURN_MILLIS).start();
                old.animate().translationX(backward ? width : -width).setDuration(TURN_MILLIS).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // A quick later turn can make old the shown page again, since slots are
                        // reused. Hiding it only when it is no longer current keeps the screen
                        // from going blank.
                        if (old != getCurrentView()) {
                            old.setVisibility(GONE);
                        }
                    }
                }).start();
            }
        }
        // Fires on every call that passes the range check, including immediate ones and a repeat
        // of the same position.
        if (listener != null) {
            listener.onTurn(slot, pos);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the whole gesture, so neither this widget nor its hotspot
        // children react while touch is off.
        if (!touchable) {
            return true;
        }
        // The down point is recorded here, before children see the event, because onTouchEvent
        // never gets the down when a child takes it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // a move past the slop is a swipe of the widget, not a tap of a hotspot
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && moved(ev)) {
            dragging = true;
        }
        // Once true, the rest of the gesture comes to onTouchEvent and the child that had it is
        // cancelled.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Always returns true, so a gesture that reaches this widget stays here through to its up.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (moved(ev)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Example: with a slop of 8, a down at (100,200) and an up at (104,203) is a blank
                // click.
                if (!dragging && !moved(ev)) {
                    if (listener != null) {
                        listener.onClickBlank();
                    }
                } else if (Math.abs(dx) >= Math.abs(dy)) {
                    turn(dx < 0);
                } else if (listener != null) {
                    listener.setThumbnailVisiably();
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Either axis past the slop counts, measured from the down point saved in dispatchTouchEvent.
     */
    private boolean moved(MotionEvent ev) {
        return Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop;
    }

    /**
     * onTurnUp runs before the border and permission checks, even when the turn ends at a border;
     * backward turns never read the permission.
     */
    private void turn(boolean forward) {
        if (adapter == null || position < 0) {
            return;
        }
        if (listener != null) {
            listener.onTurnUp();
        }
        if (!forward) {
            if (position <= 0) {
                border(true);
            } else {
                setCurrentPosition(position - 1, true, false);
            }
        } else if (position >= adapter.getCount() - 1) {
            border(false);
        } else if (!permission) {
            if (listener != null) {
                listener.noPermission();
            }
        } else {
            setCurrentPosition(position + 1, false, false);
        }
    }

    private void border(boolean first) {
        if (listener != null) {
            listener.onBorder(first);
        }
    }
}
