// A small stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served), written for this
// project with only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Wraps one content view (the first child that is not a header or footer). Pulling the content
 * down while it is at its top moves it and the header down; let go past the header's height and
 * the refresh listener runs, the header staying open until finishRefresh. Pulling up at the
 * bottom does the same with the footer and onLoadmore, when load more is on.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, PULL_REFRESH = 1, PULL_LOAD = 2,
            REFRESHING = 3, LOADING = 4, FINISHING = 5;
    private static final int BAR_HEIGHT_DP = 60;
    private static final int ANIM_MS = 250;

    private final int touchSlop;
    private final int barHeight;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore;
    private boolean loadmoreSetByApp;
    private float dragRate = 0.5f;
    private int state = IDLE;
    private float offset;
    private float startY;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) (BAR_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }

    /** A header or footer written in the layout XML is taken as such. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Only ClassicsHeader and ClassicsFooter children are taken as header and footer here,
            // unlike SmartRefreshLayout, which takes any child implementing its header or footer
            // interface.
            if (child instanceof ClassicsHeader) {
                removeViewAt(i);
                setRefreshHeader((ClassicsHeader) child);
            } else if (child instanceof ClassicsFooter) {
                removeViewAt(i);
                setRefreshFooter((ClassicsFooter) child);
            }
        }
    }

    // ---- settings ----

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(ClassicsHeader newHeader) {
        if (header != null) {
            removeView(header);
        }
        header = newHeader;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
        applyOffset();
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(ClassicsFooter newFooter) {
        if (footer != null) {
            removeView(footer);
        }
        footer = newFooter;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        applyOffset();
        return this;
    }

    @Override
    public ClassicsFooter getRefreshFooter() {
        return footer;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        loadmoreSetByApp = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        if (!loadmoreSetByApp) {
            enableLoadmore = listener != null;
        }
        return this;
    }

    // ---- refresh and load more ----

    @Override
    public boolean autoRefresh(int delayed) {
        if (!enableRefresh || state != IDLE) {
            return false;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (enableRefresh && state == IDLE) {
                    startRefresh();
                }
            }
        };
        if (delayed > 0) {
            postDelayed(start, delayed);
        } else {
            start.run();
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            finish(header.onFinished(success));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (state == LOADING) {
            finish(footer.onFinished(success));
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == LOADING;
    }

    private void startRefresh() {
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        state = REFRESHING;
        header.onStarted();
        animateTo(barHeight, false);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Load more starts here only from a pull released past the footer's height, unlike
     * SmartRefreshLayout, which by default also starts it when the content is scrolled to its end.
     */
    private void startLoadmore() {
        state = LOADING;
        footer.onStarted();
        animateTo(-barHeight, false);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    /** Keeps the result text for delay ms, then springs back and is idle again. */
    private void finish(int delay) {
        state = FINISHING;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == FINISHING) {
                    animateTo(0, true);
                }
            }
        }, Math.max(delay, 0));
    }

    // ---- dragging ----

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** Starts a pull when the move is past the slop toward an edge the content is resting on. */
    private boolean tryStartDrag(float y) {
        float dy = y - startY;
        if (state != IDLE || Math.abs(dy) <= touchSlop) {
            return false;
        }
        View content = content();
        if (dy > 0 && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            state = PULL_REFRESH;
            if (header == null) {
                setRefreshHeader(new ClassicsHeader(getContext()));
            }
        } else if (dy < 0 && enableLoadmore
                && (content == null || !content.canScrollVertically(1))) {
            state = PULL_LOAD;
            if (footer == null) {
                setRefreshFooter(new ClassicsFooter(getContext()));
            }
        } else {
            return false;
        }
        cancelAnimation();
        startY = y;
        dragging = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Pulls start only from touches this layout intercepts, unlike SmartRefreshLayout, which
        // also takes part in nested scrolling.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            tryStartDrag(ev.getY());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || tryStartDrag(ev.getY())) {
                    // The pull follows the finger at a fixed dragRate and stops at two bar
                    // heights, unlike SmartRefreshLayout, which damps the pull more the further it
                    // goes.
                    float dy = (ev.getY() - startY) * dragRate;
                    if (state == PULL_REFRESH) {
                        setOffset(Math.max(0, Math.min(dy, barHeight * 2)));
                        header.onPulling(offset >= barHeight);
                    } else {
                        setOffset(Math.min(0, Math.max(dy, -barHeight * 2)));
                        footer.onPulling(-offset >= barHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (state == PULL_REFRESH && offset >= barHeight) {
            startRefresh();
        } else if (state == PULL_LOAD && -offset >= barHeight) {
            startLoadmore();
        } else {
            animateTo(0, true);
        }
    }

    // ---- offset and animation ----

    private void setOffset(float value) {
        offset = value;
        applyOffset();
    }

    /** Moves the content by offset; the header or footer slides in beside it. */
    private void applyOffset() {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setTranslationY(offset - barHeight);
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            footer.setTranslationY(barHeight + offset);
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void animateTo(float target, final boolean thenIdle) {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(offset, target).setDuration(ANIM_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (thenIdle && !cancelled) {
                    state = IDLE;
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** Drops a pull or a spring back in progress; a running refresh or load stays open. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
        dragging = false;
        if (state == REFRESHING) {
            setOffset(barHeight);
        } else if (state == LOADING) {
            setOffset(-barHeight);
        } else {
            state = IDLE;
            setOffset(0);
        }
    }
}
