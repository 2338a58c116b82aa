/*
 * Callback that asks for the next page of data; the string labels that particular load request.
 */
package com.king.sysclearning.english.report.records;

public interface RecordsRefreshOnLoadListener {
    void onLoadmore(String loadmorelabel);
}
