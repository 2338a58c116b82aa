/*
 * Fills one report section's grid with numbered answer cells. A cell shows plain text when its
 * entity's BestIsRight is 1, and red struck-through text when it is 0.
 * EndAssignReportmentListAdapter creates one of these per section row and passes that section's
 * list by reference. getItem and getItemId both return the position rather than the entity.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentReportsUIEntity;
import com.sz.syslearning.R;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;

public class EndAssignReportmentGridAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<EndAssignmentReportsUIEntity.EndAssignmentSubSelectUIEntity> endAssignmentReportQuestionSubList;
    AssignmentMainActivity assignmentMainActivity;
    public EndAssignReportmentGridAdapter(AssignmentMainActivity activity,
                                          ArrayList<EndAssignmentReportsUIEntity.EndAssignmentSubSelectUIEntity> endAssignmentReportQuestionSubList){
        assignmentMainActivity = activity;
        // The inflater comes from the hosting activity, so the cells inflate with its theme. The
        // activity is also kept to look up the red colour resource.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.endAssignmentReportQuestionSubList = endAssignmentReportQuestionSubList;
    }

    @Override
    public int getCount() {
        // The list is used directly, so a null list passed to the constructor throws here.
        return endAssignmentReportQuestionSubList.size();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if(convertView  == null ){
            // The cell is inflated against the grid without attaching. A recycled convertView is
            // reused as is, and its text is overwritten below.
            convertView = inflater.inflate(R.layout.activity_fuction_school_endssigment_report_adapter_item_griditem,viewGroup,false);
        }

        TextView griditem = (TextView) ViewHolder.findViewById(convertView, R.id.griditem);
        EndAssignmentReportsUIEntity.EndAssignmentSubSelectUIEntity uiEnity =
                endAssignmentReportQuestionSubList.get(position);
        // Numbering is 1-based. For example, position 0 with itemDesc "apple" gives "1.apple".
        String value = (position + 1) + "." + uiEnity.itemDesc;
        if (uiEnity.BestIsRight == 1) {
            griditem.setText(value);
        }else if(uiEnity.BestIsRight == 0){
            changeWorldRedColor(griditem,value);
        }


        return convertView;
    }

    // 错误项显示为红色并加删除线
    private void changeWorldRedColor(TextView textView,String worldString){
        SpannableString spannableString = new SpannableString(worldString);
        // The colour is looked up on each call, through the activity's resources.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(assignmentMainActivity.getResources().getColor(R.color.dialog_red));
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(spannableString, 0, worldString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The colour and strike-through spans each cover the whole string, from 0 to its length.
        // Because they are INCLUSIVE_INCLUSIVE, text inserted at either end would take on both
        // styles too.
        spannableString.setSpan(colorSpan, 0, worldString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(strikethroughSpan, 0, worldString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }
}
