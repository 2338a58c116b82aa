/*
 * Extends the point-read mode bar with a page-number label taken from the same layout.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xypointread.XypointreadView;

/**
 * The listen-read mode bar: the point-read one with the shown page's number.
 */
public class XylistenreadModes extends XypointreadModes {

    private final TextView pageNum;

    public XylistenreadModes(XypointreadView view, PercentRelativeLayout layout) {
        super(view, layout);
        // The layout must contain tv_listenread_page_num; otherwise this is null and setPageNum
        // fails.
        pageNum = (TextView) layout.findViewById(R.id.tv_listenread_page_num);
    }

    public void setPageNum(int page) {
        // Shows the number as plain digits, so 12 becomes "12".
        pageNum.setText(String.valueOf(page));
    }
}
