package com.king.sysclearning.english.sunnytask.assignment.widget;

import com.king.sysclearning.english.report.records.RecordsRefreshOnLoadListener;

/**
 * Asked for the next page when the list is scrolled to its end; the label marks that load.
 */
public interface AssignmentOnLoadListener extends RecordsRefreshOnLoadListener {
}
