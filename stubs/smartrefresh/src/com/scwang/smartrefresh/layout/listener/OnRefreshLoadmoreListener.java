// A small stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served), written for this
// project with only the members the app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh and load more in one listener. Setting it turns load more on unless the app turned it
 * off with setEnableLoadmore(false).
 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
