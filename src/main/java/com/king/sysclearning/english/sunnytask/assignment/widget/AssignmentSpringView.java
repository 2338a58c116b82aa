package com.king.sysclearning.english.sunnytask.assignment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh around one list: pulling the list down while it is at its top shows the
 * header; let go past the header's height and the refresh listener runs. With a load listener the
 * list gets a load-more footer ({@link AssignmentLoadMoreListener}). Each request is framed by
 * {@link #notifyNetLoad()} and {@link #closeNetNotify(int, int, int, int)}.
 */
public class AssignmentSpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();
    }

    private static final int HEADER_DP = 50;

    private final int touchSlop;
    private final int headerHeight;
    private TextView header;
    private OnFreshListener freshListener;
    private AssignmentOnLoadListener onLoadListener;
    private AssignmentLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean dragging;
    private float startY;
    private float offset;

    public AssignmentSpringView(Context context) {
        this(context, null);
    }

    public AssignmentSpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (HEADER_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 设置下拉刷新与上拉加载（加载监听为null时没有加载更多）
     */
    public void initLoadUI(OnFreshListener freshListener, AssignmentOnLoadListener onLoadListener) {
        this.freshListener = freshListener;
        this.onLoadListener = onLoadListener;
        header = new TextView(getContext());
        header.setGravity(Gravity.CENTER);
        header.setVisibility(View.INVISIBLE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        View content = content();
        if (onLoadListener != null && content instanceof ListView) {
            loadMoreListener = new AssignmentLoadMoreListener(getContext(), (ListView) content, this);
            ((ListView) content).setOnScrollListener(loadMoreListener);
        }
    }

    public AssignmentOnLoadListener getOnLoadListener() {
        return onLoadListener;
    }

    /**
     * 请求开始
     */
    public void notifyNetLoad() {
        loading = true;
    }

    /**
     * 请求结束
     *
     * @param ok       1 成功，0 失败
     * @param shown    列表现有条数
     * @param pageSize 每页条数
     * @param received 本次收到条数
     */
    public void closeNetNotify(int ok, int shown, int pageSize, int received) {
        loading = false;
        closeHeader();
        if (loadMoreListener != null) {
            if (ok == 0) {
                loadMoreListener.onLoadmoreError();
            } else if (received < pageSize) {
                loadMoreListener.onLoadmoreOver();
            } else {
                loadMoreListener.onLoadmoreFinish();
            }
        }
    }

    /**
     * 加载更多已开始
     */
    public void setLoadMoreTrue() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void closeHeader() {
        if (header != null) {
            header.setVisibility(View.INVISIBLE);
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean contentAtTop() {
        View content = content();
        return content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (freshListener != null && !loading && ev.getY() - startY > touchSlop && contentAtTop()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return freshListener != null;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, (ev.getY() - startY) / 2);
                View content = content();
                if (content != null) {
                    content.setTranslationY(offset);
                }
                header.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
                header.setText(offset >= headerHeight ? "释放刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight && !loading && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    header.setText("正在刷新...");
                    freshListener.onRefresh();
                } else {
                    closeHeader();
                }
                offset = 0;
                return true;
            default:
                return false;
        }
    }
}
