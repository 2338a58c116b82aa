/*
 * Callback that receives the popup item a user picked in the grid.
 */
package com.king.sysclearning.english.report.records.ui;

import com.king.sysclearning.english.report.records.entity.RecordsPopupItem;

public interface RecordsPopupListener
{
    public void doOnClick(RecordsPopupItem learnPopupItem);
}
