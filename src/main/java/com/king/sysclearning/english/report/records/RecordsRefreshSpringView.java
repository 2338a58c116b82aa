/*
 * Turns a downward pull on the content child into a refresh. onInterceptTouchEvent claims the
 * gesture once a downward move passes the touch slop while the content is at its top. onTouchEvent
 * then shifts the content by half the finger travel and swaps the header text, and a release past
 * the header height calls onRefresh. The loading flag, set by notifyNetLoad and cleared by
 * closeNetNotify, blocks new pulls while a request runs. initLoadUI must run first, because it
 * creates the header that onTouchEvent writes to.
 */
package com.king.sysclearning.english.report.records;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh container around one list: pulling the list down while it is at its top shows
 * the header, and letting go past the header's height calls the refresh listener. With a load
 * listener the list also gets the load-more footer ({@link RecordsRefreshLoadMoreListener}). A
 * request is framed by {@link #notifyNetLoad()} and {@link #closeNetNotify(int, int, int, int)}.
 * A subclass may bring its own footer ({@link #newLoadMoreFooter(ListView)}).
 */
public class RecordsRefreshSpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();
    }

    /** The load-more footer of the list: scroll listener and the footer's states. */
    public interface LoadMoreFooter extends AbsListView.OnScrollListener {
        void onLoadmoreOver();

        void onLoadmoreFinish();

        void onLoadMore();

        void onLoadmoreError();
    }

    /**
     * Header height in dp. At density 2.0 it is 100 px, and the same length is the pull distance
     * that arms a refresh.
     */
    private static final int HEADER_DP = 50;

    private final int touchSlop;
    private final int headerHeight;
    private TextView header;
    private OnFreshListener freshListener;
    private RecordsRefreshOnLoadListener onLoadListener;
    private LoadMoreFooter loadMoreListener;
    private boolean loading;
    private boolean dragging;
    private float startY;
    private float offset;

    public RecordsRefreshSpringView(Context context) {
        this(context, null);
    }

    public RecordsRefreshSpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (HEADER_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 下拉刷新（无加载更多）
     */
    public void initLoadUI(OnFreshListener freshListener, RecordsRefreshOnLoadListener onLoadListener) {
        View content = content();
        // Only a ListView content gets a load-more footer; any other child passes null and gets
        // pull-to-refresh alone.
        initLoadUI(content instanceof ListView ? (ListView) content : null, freshListener, onLoadListener);
    }

    /**
     * 下拉刷新与上拉加载（加载监听为null时没有加载更多）
     */
    public void initLoadUI(ListView listView, OnFreshListener freshListener, RecordsRefreshOnLoadListener onLoadListener) {
        this.freshListener = freshListener;
        this.onLoadListener = onLoadListener;
        // The header is made only once, so a second call just replaces the listeners. Index 0 lets
        // content() skip it, and the content is drawn above it until it slides down.
        if (header == null) {
            header = new TextView(getContext());
            header.setGravity(Gravity.CENTER);
            header.setVisibility(View.INVISIBLE);
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        }
        // The footer is made only once as well; later calls with another list leave the first
        // footer in place.
        if (onLoadListener != null && listView != null && loadMoreListener == null) {
            loadMoreListener = newLoadMoreFooter(listView);
            // This replaces any scroll listener the list already had.
            listView.setOnScrollListener(loadMoreListener);
        }
    }

    /** the footer added to the list when there is a load listener */
    protected LoadMoreFooter newLoadMoreFooter(ListView listView) {
        return new RecordsRefreshLoadMoreListener(getContext(), listView, this);
    }

    public RecordsRefreshOnLoadListener getOnLoadListener() {
        return onLoadListener;
    }

    /**
     * 请求开始：请求结束前不再下拉刷新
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
     * @param received 本次收到条数（少于一页即已加载完毕）
     */
    public void closeNetNotify(int ok, int shown, int pageSize, int received) {
        loading = false;
        // The header and content are reset after every request, whether it was a refresh or a
        // load-more.
        closeHeader();
        if (loadMoreListener != null) {
            // Failure takes priority over the count. Otherwise fewer items than a page means the
            // end: 7 received with pageSize 10 gives onLoadmoreOver, while exactly 10 gives
            // onLoadmoreFinish.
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

    /** the first child that is not the header */
    private View content() {
        // This is a linear scan, and it returns null when the header is the only child.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean contentAtTop() {
        View content = content();
        // canScrollVertically(-1) is false once the content shows its top. A missing content
        // counts as not at top, so no pull can start.
        return content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                // Every new gesture starts unclaimed and is measured from this down position.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the slop counts, so taps and upward scrolls stay
                // with the list. No pull starts without a refresh listener or while a request is
                // running.
                if (freshListener != null && !loading && ev.getY() - startY > touchSlop && contentAtTop()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true makes the framework cancel the child's gesture and send the remaining
        // events to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                // A down event arrives here only when no child consumed it. Claiming it when a
                // refresh listener exists lets drags on empty space drive the pull.
                return freshListener != null;
            case MotionEvent.ACTION_MOVE:
                // Halving the travel gives resistance: a 240 px drag moves the content 120 px,
                // which passes a 100 px header and arms the refresh. Upward drags clamp to 0.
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
                // Only a real release past the header height refreshes; a cancel or a short pull
                // springs back. After a refresh the header and the content's offset stay until
                // closeNetNotify resets them.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= headerHeight && !loading) {
                    header.setText("正在刷新...");
                    freshListener.onRefresh();
                } else {
                    closeHeader();
                }
                // Reset so that a later release without any move does not reuse this drag's
                // offset.
                offset = 0;
                return true;
            default:
                return false;
        }
    }
}
