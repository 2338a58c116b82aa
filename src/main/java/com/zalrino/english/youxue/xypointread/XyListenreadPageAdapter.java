/*
 * Shows listen-read pages as a list adapter over a chosen set of page numbers rather than a
 * continuous range. It reuses XypointreadPageAdapter's loading, where the parent sees positions 0
 * to length-1 and getView maps each position to its entry in pageIndexs.
 */
package com.zalrino.english.youxue.xypointread;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.R;

/**
 * The listen-read pictures: one per number of pageIndexs (its "pageNNN" folder), decrypted as the
 * e-book's pages; a picture numbered past freeEnd needs the book's permission.
 */
public class XyListenreadPageAdapter extends XypointreadPageAdapter {

    private final int[] pageIndexs;

    public XyListenreadPageAdapter(Context context, XypointreadPageWidget pageWidget, int[] pageIndexs, int freeEnd, String sourcePath) {
        // Positions index pageIndexs directly. For example, {3, 7, 12} gives the range 0..2, and
        // position 1 shows page 7.
        super(context, pageWidget, 0, pageIndexs.length - 1, freeEnd, sourcePath);
        this.pageIndexs = pageIndexs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XylistenreadPageHolder holder;
        // Inflates only for a new row and keeps both views in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xylistenread_item_page, parent, false);
            holder = new XylistenreadPageHolder();
            holder.page = (XyListenreadPageViewGroup) convertView.findViewById(R.id.pvg_item_reading_page);
            holder.bg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_item_reading_page);
            convertView.setTag(holder);
        } else {
            holder = (XylistenreadPageHolder) convertView.getTag();
        }
        // the page view counts pages as startPage + position: here the picture's own number
        showPage(context, holder.page, holder.bg, sourcePath, pageIndexs[position],
                pageIndexs[position], freeEndPage, 0, pageOperateListener);
        return convertView;
    }
}
