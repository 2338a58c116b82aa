/*
 * Footer for a list view that asks the spring view's load listener for more data when scrolling
 * stops near the bottom. The constructor inflates a footer with a title and a spinner and adds it
 * to the list. onScrollStateChanged starts at most one load at a time and marks it with a random
 * UUID token. The owner must then call onLoadmoreOver, onLoadmoreFinish or onLoadmoreError, which
 * clear the token and set the footer text, before another load can start.
 */
package com.king.sysclearning.english.sunnytask.assignment.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.RecordsRefreshSpringView;
import com.sz.syslearning.R;
import com.visualing.kinsun.core.holder.HelperUtil;

import java.util.UUID;

/**
 * 用于ListView的滚动事件处理
 */
public class AssignmentLoadMoreListener implements RecordsRefreshSpringView.LoadMoreFooter {
  Context context;
  AbsListView listView;
  AssignmentSpringView springView;
  View view;
  TextView default_footer_title;
  ProgressBar default_footer_progressbar;
  long lastOnLoadMore = System.currentTimeMillis();
  /**
   * Token of the load in progress; null means a new load may start.
   */
  private String loadOverLabel = null;
  private int rotationSrc = R.drawable.refresh_progress_small;

  public AssignmentLoadMoreListener(Context context, ListView listView, AssignmentSpringView springView) {
    view = LayoutInflater.from(context).inflate(R.layout.assignment_refresh_default_footer, null);
    default_footer_title = (TextView) view.findViewById(R.id.default_footer_title);
    default_footer_progressbar = (ProgressBar) view.findViewById(R.id.default_footer_progressbar);
    default_footer_progressbar.setIndeterminateDrawable(ContextCompat.getDrawable(context, rotationSrc));
    // The footer joins the list here, so getCount() in onScrollStateChanged counts it.
    listView.addFooterView(view);
    this.context = context;
    this.listView = listView;
    this.springView = springView;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    view.getFirstVisiblePosition();
    int lastVisibleItem = view.getLastVisiblePosition();
    // Example: with 20 positions counting the footer, a load fires once scrolling stops with
    // position 17 or later visible.
    int amount = view.getCount();
    // 停止滚动且接近列表底部时触发一次加载更多，loadOverLabel 防止重复触发
    if (scrollState == SCROLL_STATE_IDLE &&
            lastVisibleItem >= view.getCount() - 3 && amount > 0) {
      if (springView.getOnLoadListener() != null && loadOverLabel == null) {
        loadOverLabel = UUID.randomUUID().toString();
        springView.getOnLoadListener().onLoadmore(loadOverLabel);
      }
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
                       int visibleItemCount, int totalItemCount) {

  }

  /**
   * Each of the three end states clears the token so that the next stop near the bottom can load
   * again.
   */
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

  /**
   * Changes only the footer; it leaves the token set, so no second load can start.
   */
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
