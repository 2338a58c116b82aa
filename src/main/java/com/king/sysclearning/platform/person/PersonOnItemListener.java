/*
 * M is used by no method: every callback receives data as Object, so implementations must cast it.
 */
package com.king.sysclearning.platform.person;

/**
 * Clicks on the rows of the person module's lists, passed on by the holders with the row's data.
 */
public interface PersonOnItemListener<M> {

    void onItemClick(Object data);

    void onItemClick(Object data, int childIndex);

    void onItemLongClick(Object data);
}
