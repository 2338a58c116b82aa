/*
 * Renders the video entries of one group, each row showing the study count, the class size and the
 * video title. Tapping a row opens that video's class details through
 * RecordsSpeakFunctionSubOnClickListener. The group entity is supplied separately through
 * setUnitModuleEntity and passed to every row's listener.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.entity.RecordsSpeakFunctionEntity;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakFunctionSubEntity;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;

public class RecordsSpeakFunctionSubAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    Context activity;

    ArrayList<RecordsSpeakFunctionSubEntity> list;

    public RecordsSpeakFunctionSubAdapter(Context activity, ArrayList<RecordsSpeakFunctionSubEntity> list) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.list = list;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for rows to redraw.
     */
    public void setData(ArrayList<RecordsSpeakFunctionSubEntity> subs) {
        this.list = subs;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RecordsSpeakFunctionSubEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so every view below must be set on each bind to avoid
        // showing another entry's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_adapter_i2_sub, parent, false);
        }

        final RecordsSpeakFunctionSubEntity oneDayModuleEntity = list.get(position);
        ImageView linebottom = ViewHolder.findViewById(convertView, R.id.linebottom);
        RelativeLayout clickLayout = ViewHolder.findViewById(convertView, R.id.clickLayout);
        TextView num = ViewHolder.findViewById(convertView, R.id.num);
        TextView total = ViewHolder.findViewById(convertView, R.id.total);
        TextView tips = ViewHolder.findViewById(convertView, R.id.tips);
        // The last row hides its divider; INVISIBLE keeps its space. With 3 entries only position
        // 2 hides it.
        if (position == getCount() - 1) {
            linebottom.setVisibility(View.INVISIBLE);
        } else {
            linebottom.setVisibility(View.VISIBLE);
        }
        HelperUtil.initSetText(num, oneDayModuleEntity.StudentStudyCount);
        HelperUtil.initSetText(total, oneDayModuleEntity.ClassStudentCount);
        HelperUtil.initSetText(tips, oneDayModuleEntity.VideoTitle);
        // A new listener is made on each bind and captures the current group, so
        // setUnitModuleEntity must be called before a row is tapped, because onClick reads its
        // ModuleName.
        clickLayout.setOnClickListener(new RecordsSpeakFunctionSubOnClickListener(activity, unitModuleEntity, oneDayModuleEntity));
        return convertView;
    }

    public ArrayList<RecordsSpeakFunctionSubEntity> getList() {
        return list;
    }

    public void setUnitModuleEntity(RecordsSpeakFunctionEntity unitModuleEntity) {
        this.unitModuleEntity = unitModuleEntity;
    }

    RecordsSpeakFunctionEntity unitModuleEntity;


}
