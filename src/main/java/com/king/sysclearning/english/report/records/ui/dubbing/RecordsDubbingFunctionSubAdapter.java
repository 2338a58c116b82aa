/*
 * Lists the dubbing videos of one module. Each row shows the student study count, the class
 * student count and the video title. The bottom divider is hidden on the last row. Each row gets a
 * click listener that carries both the video and the parent module set through
 * setUnitModuleEntity. The list is held by reference and setData swaps it without notifying, so
 * the caller must call notifyDataSetChanged.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDubbingEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleEntity;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;

public class RecordsDubbingFunctionSubAdapter extends BaseAdapter {
    //<editor-fold desc="变量">
    private LayoutInflater inflater;
    /**
     * The constructor stores the caller's list without copying it, and getList returns that same
     * reference.
     */
    ArrayList<RecordsUnitModuleDubbingEntity> list;
    Context activity;
    //</editor-fold>
    //<editor-fold desc="RecordsDubbingFunctionSubAdapter">
    public RecordsDubbingFunctionSubAdapter(Context activity, ArrayList<RecordsUnitModuleDubbingEntity> list) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.list = list;
    }
    //</editor-fold>
    //<editor-fold desc="setData">
    public void setData(ArrayList<RecordsUnitModuleDubbingEntity> subs) {
        // Only replaces the reference. getCount and getView read the new list on the next layout
        // pass, after the caller notifies.
        list = subs;
    }
    //</editor-fold>
    //<editor-fold desc="getCount">
    @Override
    public int getCount() {
        return list.size();
    }
    //</editor-fold>
    //<editor-fold desc="getItem">
    @Override
    public RecordsUnitModuleDubbingEntity getItem(int position) {
        return list.get(position);
    }
    //</editor-fold>
    //<editor-fold desc="getItemId">
    @Override
    public long getItemId(int position) {
        return position;
    }
    //</editor-fold>
    //<editor-fold desc="getView">
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when convertView is given; inflating happens only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_adapter_i2_sub, parent, false);
        }
        RecordsUnitModuleDubbingEntity oneDayModuleEntity = list.get(position);
        ImageView linebottom = ViewHolder.findViewById(convertView, R.id.linebottom);

        RelativeLayout clickLayout = ViewHolder.findViewById(convertView, R.id.clickLayout);
        TextView num = ViewHolder.findViewById(convertView, R.id.num);
        TextView total = ViewHolder.findViewById(convertView, R.id.total);
        TextView tips = ViewHolder.findViewById(convertView, R.id.tips);
        // The last row hides its divider. INVISIBLE keeps the space it takes, so every row keeps
        // the same height.
        if (position == (getCount() - 1)) {
            linebottom.setVisibility(View.INVISIBLE);
        } else {
            linebottom.setVisibility(View.VISIBLE);
        }
        HelperUtil.initSetText(num, oneDayModuleEntity.StudentStudyCount);
        HelperUtil.initSetText(total, oneDayModuleEntity.ClassStudentCount);
        HelperUtil.initSetText(tips, oneDayModuleEntity.VideoTitle);

        // A new listener is made on each bind and takes the unitModuleEntity current at that
        // moment. setUnitModuleEntity must be called before rows are bound, because onClick reads
        // that entity's ModuleName.
        clickLayout.setOnClickListener(new RecordsDubbingFunctionSubOnClickListener(activity, unitModuleEntity, oneDayModuleEntity));
        return convertView;
    }

    public ArrayList<RecordsUnitModuleDubbingEntity> getList() {
        return list;
    }

    //</editor-fold>
    RecordsUnitModuleEntity unitModuleEntity;

    /**
     * Sets the parent module that row click listeners made after this call will pass on.
     */
    public void setUnitModuleEntity(RecordsUnitModuleEntity unitModuleEntity) {
        this.unitModuleEntity = unitModuleEntity;
    }
}
