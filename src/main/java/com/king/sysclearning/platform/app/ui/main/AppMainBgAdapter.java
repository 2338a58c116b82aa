/*
 * Supplies views for the background list, which holds one placeholder entry per row. Positions
 * cycle through three inflated layouts, so the background repeats a three-part pattern. The
 * entries are only counted, never bound to views, and a recycled view is returned unchanged.
 */
package com.king.sysclearning.platform.app.ui.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.entity.AppMainBgEntity;

import java.util.List;

class AppMainBgAdapter extends BaseAdapter {

    private final Activity appMainActivity;
    private final List<AppMainBgEntity> bgDatas;
    private LayoutInflater inflater;

    public AppMainBgAdapter(Activity appMainActivity, List<AppMainBgEntity> bgDatas) {
        inflater = LayoutInflater.from(appMainActivity);
        this.appMainActivity = appMainActivity;
        this.bgDatas = bgDatas;
    }

    @Override
    public int getCount() {
        return bgDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return bgDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Three types make the list reuse a layout only at positions of the same kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = 0;
        // Position 0 takes layout 0, 1 takes layout 1, 2 takes layout 2, and 3 goes back to layout
        // 0.
        if (position % 3 == 0) {
            itemType = 0;
        } else if (position % 3 == 1) {
            itemType = 1;
        } else if (position % 3 == 2) {
            itemType = 2;
        } else {
            itemType = super.getItemViewType(position);
        }
        return itemType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled view already has the layout for this position's type, so it is returned as it
        // is.
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                // Inflated without a parent, so layout parameters are assigned when the list
                // attaches the view.
                convertView = inflater.inflate(R.layout.app_activity_main_bg_item_0, null);
            } else if (getItemViewType(position) == 1) {
                convertView = inflater.inflate(R.layout.app_activity_main_bg_item_1, null);
            } else if (getItemViewType(position) == 2) {
                convertView = inflater.inflate(R.layout.app_activity_main_bg_item_2, null);
            }
        }
        return convertView;
    }
}
