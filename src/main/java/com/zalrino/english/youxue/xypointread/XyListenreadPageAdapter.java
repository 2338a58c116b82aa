package com.zalrino.english.youxue.xypointread;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.R;
import com.zalrino.synstudy.english.function.pointread.PointreadPageViewGroup;

/**
 * The listen-read pictures: one per number of pageIndexs (its "pageNNN" folder), decrypted as the
 * e-book's pages; a picture numbered past freeEnd needs the book's permission.
 */
public class XyListenreadPageAdapter extends BaseAdapter {

    private final Context context;
    private final int[] pageIndexs;
    private final int freeEnd;
    private final String sourcePath;
    private PointreadPageViewGroup.PageOperateListener pageOperateListener;

    public XyListenreadPageAdapter(Context context, XypointreadPageWidget pageWidget, int[] pageIndexs, int freeEnd, String sourcePath) {
        this.context = context;
        this.pageIndexs = pageIndexs;
        this.freeEnd = freeEnd;
        this.sourcePath = sourcePath;
    }

    public void setPageOperateListener(PointreadPageViewGroup.PageOperateListener listener) {
        this.pageOperateListener = listener;
    }

    @Override
    public int getCount() {
        return pageIndexs.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XylistenreadPageHolder holder;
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
        XypointreadPageAdapter.showPage(context, holder.page, holder.bg, sourcePath, pageIndexs[position],
                pageIndexs[position], freeEnd, 0, pageOperateListener);
        return convertView;
    }
}
