/*
 * A vertical LinearLayout that builds its rows from a BaseAdapter. setAdapter stores the adapter
 * and rebuilds every child from it. reFreshView later rebinds the existing children in place and
 * adds or removes rows so that the child count matches the adapter count.
 */
package com.king.sysclearning.english.report.records;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class RecordsRefreshLinearAbsView extends LinearLayout {

    private BaseAdapter mAdapter;

    public RecordsRefreshLinearAbsView(Context context) {
        this(context, null);
    }

    public RecordsRefreshLinearAbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    // Always vertical, whatever is requested
    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(VERTICAL);
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * A null adapter only removes the current children; a non-null one replaces the stored adapter
     * and rebuilds every row.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (adapter == null) {
            if (getChildCount() != 0) {
                removeAllViews();
            }
        } else {
            mAdapter = adapter;
            setupChildren();
        }
    }

    private void setupChildren() {
        if (mAdapter == null) {
        } else {
            cleanFreshView();
        }
    }

    /**
     * Full rebuild: all old children are dropped and each row is created fresh with a null
     * convertView, so no view is reused.
     */
    private void cleanFreshView() {
        if (getChildCount() != 0) {
            removeAllViews();
        }

        for (int i = 0; i < mAdapter.getCount(); i++) {
            View convertView = null;
            View child = mAdapter.getView(i, convertView, this);

            // Each add requests a layout, so rows added after the view was laid out are measured.
            addView(child, i, child.getLayoutParams());
        }
    }

    // Rebinds existing children and adds or removes views to match the adapter count
    public void reFreshView() {
        if (mAdapter == null) {
            removeAllViews();
        } else {
            if (mAdapter.getCount() == 0) {
                removeAllViews();
            } else {
                // Rebinding passes the existing child as convertView and ignores the returned
                // view, so the adapter must update that view in place for changes to show; any
                // exception is caught and dropped.
                try {
                    int count = mAdapter.getCount();
                    if (count < getChildCount()) {
                        for (int i = 0; i < getChildCount(); i++) {
                            if (i >= count) {
                                // Example: 3 items and 5 children rebind rows 0 to 2, then at i ==
                                // 3 removeViews(3, 2) drops the last two and the loop stops.
                                removeViews(count, getChildCount() - count);
                                break;
                            }
                            View convertView = getChildAt(i);
                            mAdapter.getView(i, convertView, this);
                        }
                    } else if (count > getChildCount()) {
                        for (int i = 0; i < count; i++) {
                            if (i >= getChildCount()) {
                                View child = mAdapter.getView(i, null, this);
                                // Example: 5 items and 3 children rebind rows 0 to 2, and since
                                // getChildCount grows with each add, rows 3 and 4 are appended one
                                // per step.
                                addView(child, i, child.getLayoutParams());
                            } else {
                                View convertView = getChildAt(i);
                                mAdapter.getView(i, convertView, this);
                            }
                        }
                    } else if (count == getChildCount()) {
                        for (int i = 0; i < getChildCount(); i++) {
                            View convertView = getChildAt(i);
                            mAdapter.getView(i, convertView, this);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
