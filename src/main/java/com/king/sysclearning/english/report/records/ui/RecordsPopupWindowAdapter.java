/*
 * Renders each popup item as a grid cell whose style follows two flags, selected and canClick.
 * Cells are inflated once and then reused through a holder kept in the view tag. The list
 * reference is shared with RecordsPopupWindow and is replaced through setReportClassItems before
 * notifyDataSetChanged.
 */
package com.king.sysclearning.english.report.records.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.entity.RecordsPopupItem;
import com.king.sysclearning.report.R;

import java.util.ArrayList;

class RecordsPopupWindowAdapter extends BaseAdapter
{
    ArrayList<RecordsPopupItem> reportClassItems;
    Context context;

    public RecordsPopupWindowAdapter(Context context, ArrayList<RecordsPopupItem> reportClassItems)
    {
        this.context = context;
        this.reportClassItems = reportClassItems;
    }

    /**
     * Only swaps the reference; the grid redraws only after the caller calls notifyDataSetChanged.
     */
    public void setReportClassItems(ArrayList<RecordsPopupItem> reportClassItems)
    {
        this.reportClassItems = reportClassItems;
    }

    @Override
    public int getCount()
    {
        return reportClassItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Child lookups happen only for newly inflated cells, and recycled cells reuse the holder
        // stored in their tag.
        GridHoder hoder;
        if (convertView == null)
        {
            hoder = new GridHoder();
            convertView = LayoutInflater.from(context).inflate(R.layout.records_activity_fuction_grade_m_popup_classitem, parent, false);
            hoder.gitem_layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            hoder.gTextView = (TextView) convertView.findViewById(R.id.allview);
            hoder.allviewTips = (TextView) convertView.findViewById(R.id.allviewTips);
            convertView.setTag(hoder);
        } else
        {
            hoder = (GridHoder) convertView.getTag();
        }
        RecordsPopupItem reportBean = reportClassItems.get(position);
        hoder.gTextView.setText(reportBean.getName());
        // Reset on every bind, because a recycled cell may come from a disabled item that showed
        // the tip.
        hoder.allviewTips.setVisibility(View.INVISIBLE); //默认不可选标签不显示
        boolean selected = reportBean.isSelected();
        // Three styles. Enabled and unselected gives blue text on the plain background. Selected
        // takes precedence over canClick and gives white text on the selected background. Disabled
        // and unselected gives dimmed text with the tip shown. Every combination of the two flags
        // sets both background and text color, so a recycled cell never keeps a previous style.
        if (!selected && reportBean.canClick)
        {
            hoder.gitem_layout.setBackgroundResource(R.drawable.records_fuction_grade_m_classgridview);
            hoder.gTextView.setTextColor(context.getResources().getColor(R.color.records_blue_voice));
        } else
        {
            if (selected)
            {//选中
                hoder.gitem_layout.setBackgroundResource(R.drawable.records_fuction_grade_m_classgridview_selected);
                hoder.gTextView.setTextColor(context.getResources().getColor(R.color.records_white));
            } else
            {
                if (!reportBean.canClick)
                {//不可选
                    hoder.gitem_layout.setBackgroundResource(R.drawable.records_fuction_grade_m_classgridview_disenable);
                    hoder.gTextView.setTextColor(context.getResources().getColor(R.color.records_black1));
                    hoder.allviewTips.setVisibility(View.VISIBLE); //不可选标签显示
                }
            }
        }
        return convertView;
    }

    /**
     * Cached child views of one cell, stored in the cell's tag.
     */
    class GridHoder
    {
        private RelativeLayout gitem_layout;
        private TextView gTextView;
        private TextView allviewTips;

    }
}
