/*
 * Outer list of the assignment report, with one row per question section showing the section's
 * title, its score and a nested grid of its answers. A row's question type sets the grid width:
 * types listed in oneTitletTypes get 2 columns, and every other type gets 4. A fresh
 * EndAssignReportmentGridAdapter is built from the section's reportList on every bind. As a
 * result, a recycled row always shows the answers for its current position.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentReportsUIEntity;
import com.zalrino.sunnytask.myview.ZalriNoGridView;
import com.sz.syslearning.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;

public class EndAssignReportmentListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<EndAssignmentReportsUIEntity.EndAssignmentSubReportUIEntity> reportEntities;
    AssignmentMainActivity assignmentMainActivity;

    //对于M3、M8、M9、M11、M16、M26题型，显示双列
    String[] oneTitletTypes = {"M3", "M8", "M9", "M11", "M16", "M26"};

    public EndAssignReportmentListAdapter(AssignmentMainActivity activity,
                                          ArrayList<EndAssignmentReportsUIEntity.EndAssignmentSubReportUIEntity> reportEntities) {

        assignmentMainActivity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.reportEntities = reportEntities;
    }


    @Override
    public int getCount() {
        return reportEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public int getItemViewType(int position) {
        // For example, questionType "M8" returns 2 and "M4" returns 1. A null questionType also
        // returns 1, because equals is called on the array entries.
        int type = 1;
        //默认是1，双列题型为2
        for (int i = 0; i < oneTitletTypes.length; i++) {
            if (oneTitletTypes[i].equals(reportEntities.get(position).questionType)) {
                return 2;
            }
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // The row is inflated with no parent, so layout parameters from the root of the row
            // layout are not applied.
            convertView = inflater.inflate(R.layout.activity_fuction_school_endssigment_report_adapter_item, null);
        }

        TextView item_title = (TextView) ViewHolder.findViewById(convertView, R.id.item_title);
        TextView item_score = (TextView) ViewHolder.findViewById(convertView, R.id.item_score);
        ZalriNoGridView gridView = (ZalriNoGridView) ViewHolder.findViewById(convertView, R.id.gridview);

        // The column count is reset on every bind, so a recycled row never keeps the width set for
        // a different question type.
        int type = getItemViewType(position);
        if (type == 2) {
            gridView.setNumColumns(2);
        } else {
            gridView.setNumColumns(4);
        }
        HelperUtil.initSetText(item_title, reportEntities.get(position).title);
        HelperUtil.initSetText(item_score, reportEntities.get(position).score);

        // A new grid adapter is created on each getView call. The section's reportList is shared
        // with it, not copied.
        EndAssignReportmentGridAdapter endAssignReportGridAdapter = new EndAssignReportmentGridAdapter(assignmentMainActivity, reportEntities.get(position).reportList);
        gridView.setAdapter(endAssignReportGridAdapter);
        return convertView;
    }
}
