/*
 * Pull-to-refresh container that keeps all of RecordsRefreshSpringView's behaviour and only swaps
 * in this module's load-more footer.
 */
package com.king.sysclearning.english.sunnytask.assignment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.king.sysclearning.english.report.records.RecordsRefreshSpringView;

/**
 * The reports' pull-to-refresh container around the paper list, with the exam module's load-more
 * footer ({@link AssignmentLoadMoreListener}).
 */
public class AssignmentSpringView extends RecordsRefreshSpringView {

    public AssignmentSpringView(Context context) {
        super(context);
    }

    /**
     * Layout inflation builds views through this two-argument constructor, so the XML attributes
     * reach the parent.
     */
    public AssignmentSpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parent calls this when it builds the footer for its list. The footer is given the list
     * and this container.
     */
    @Override
    protected LoadMoreFooter newLoadMoreFooter(ListView listView) {
        return new AssignmentLoadMoreListener(getContext(), listView, this);
    }
}
