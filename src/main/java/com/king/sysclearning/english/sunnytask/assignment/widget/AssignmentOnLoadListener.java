package com.king.sysclearning.english.sunnytask.assignment.widget;

/**
 * Asked for the next page when the list is scrolled to its end; the label marks that load.
 */
public interface AssignmentOnLoadListener {

    void onLoadmore(String loadOverLabel);
}
