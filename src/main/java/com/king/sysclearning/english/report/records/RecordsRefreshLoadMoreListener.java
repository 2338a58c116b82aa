/*
 * Drives load-more paging for a ListView. It inflates a footer with a progress bar and a status
 * text and adds it to the list; when scrolling stops near the end, it asks the spring view's load
 * listener for the next page. loadOverLabel marks a request in flight. The caller reports the
 * outcome through onLoadmoreFinish, onLoadmoreOver or onLoadmoreError, each of which clears the
 * label and updates the footer, while onLoadMore only shows the busy state.
 */
package com.king.sysclearning.english.report.records;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;

import java.util.UUID;

public class RecordsRefreshLoadMoreListener implements RecordsRefreshSpringView.LoadMoreFooter {
    Context context;
    AbsListView listView;
    long lastOnLoadMore = System.currentTimeMillis();
    View view;
    ProgressBar default_footer_progressbar;
    TextView default_footer_title;
    RecordsRefreshSpringView springView;
    /**
     * Non-null while a load is pending, so repeated idle events near the end issue only one
     * onLoadmore call until an outcome method resets it.
     */
    private String loadOverLabel = null;
    private int rotationSrc = R.drawable.records_fuction_refresh_progress_small;

    /**
     * The footer is added here, so each new instance built on the same list adds another footer to
     * it.
     */
    public RecordsRefreshLoadMoreListener(Context context, ListView listView, RecordsRefreshSpringView springView) {
        view = LayoutInflater.from(context).inflate(R.layout.records_activity_fuction_refresh_default_footer, null);
        default_footer_title = (TextView) view.findViewById(R.id.default_footer_title);
        default_footer_progressbar = (ProgressBar) view.findViewById(R.id.default_footer_progressbar);
        default_footer_progressbar.setIndeterminateDrawable(ContextCompat.getDrawable(context, rotationSrc));
        listView.addFooterView(view);
        this.context = context;
        this.listView = listView;
        this.springView = springView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        //判断是否满足加载更多的数据
        int firstVisiblePostion = view.getFirstVisiblePosition();
        int lastVisiblePosition = view.getLastVisiblePosition();
        int itemCount = view.getCount();
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Fires when the last visible position is within the final three positions: with a
            // count of 20, positions 17 to 19 qualify. A ListView's count includes its footer.
            if (lastVisiblePosition >= view.getCount() - 3) {
                if (itemCount > 0 && springView.getOnLoadListener() != null) {
                    if (loadOverLabel == null) {
                        // A fresh random label identifies this request to the listener.
                        loadOverLabel = UUID.randomUUID().toString();
                        springView.getOnLoadListener().onLoadmore(loadOverLabel);
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public void onLoadmoreOver() {
        loadOverLabel = null;
        default_footer_progressbar.setVisibility(View.GONE);
        HelperUtil.initSetText(default_footer_title, "加载完毕");
    }

    public void onLoadmoreFinish() {
        loadOverLabel = null;
        default_footer_progressbar.setVisibility(View.GONE);
        HelperUtil.initSetText(default_footer_title, "上拉继续加载");
    }

    public void onLoadMore() {
        default_footer_progressbar.setVisibility(View.VISIBLE);
        HelperUtil.initSetText(default_footer_title, "正在加载中...");
    }

    public void onLoadmoreError() {
        loadOverLabel = null;
        default_footer_progressbar.setVisibility(View.GONE);
        HelperUtil.initSetText(default_footer_title, "数据载入加载异常");
    }

}
