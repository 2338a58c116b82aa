/*
 * Renders the units of one group as rows inside a row of RecordsSpeakBooketAdapter. Each row shows
 * the unit's Catalague and is styled by IsStudy. Studied units get dark text, a blue marker, an
 * arrow and a click handler, while the others are greyed out with a no-data label and no handler.
 * The red tip appears only for studied units that RecordsAction still reports as flagged. The
 * parent adapter passes itself in through setControllerAdapter and swaps the data through setData.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.entity.RecordsSpeakBooletEntity;
import com.king.sysclearning.english.report.records.net.RecordsAction;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;

public class RecordsSpeakBooketSubAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context activity;
    ArrayList<RecordsSpeakBooletEntity.SpeakBooletUnitEntity> list;
    /**
     * The parent adapter is handed on to each click listener. It stays null until
     * setControllerAdapter is called, so the parent sets it right after creating or reusing this
     * adapter.
     */
    RecordsSpeakBooketAdapter mGradeBooketAdapter;

    public RecordsSpeakBooketSubAdapter(Context activity,
                                        ArrayList<RecordsSpeakBooletEntity.SpeakBooletUnitEntity> list) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.list = list;
    }

    public void setControllerAdapter(RecordsSpeakBooketAdapter mGradeBooketAdapter) {
        this.mGradeBooketAdapter = mGradeBooketAdapter;
    }

    /**
     * Replaces only the reference and does not notify observers, so the caller must refresh the
     * host view itself.
     */
    public void setData(ArrayList<RecordsSpeakBooletEntity.SpeakBooletUnitEntity> subs) {
        this.list = subs;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RecordsSpeakBooletEntity.SpeakBooletUnitEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attachToRoot false applies the row's layout parameters
            // without adding the row to parent.
            convertView = inflater.inflate(
                    R.layout.records_activity_fuction_grade_m_booket_adapter_i1_sub, parent,
                    false);
        }
        RecordsSpeakBooletEntity.SpeakBooletUnitEntity oneDayModuleEntity = list.get(position);
        TextView name = (TextView) ViewHolder.findViewById(convertView, R.id.name);
        TextView nodata = (TextView) ViewHolder.findViewById(convertView, R.id.nodata);
        ImageView tipsred = (ImageView) ViewHolder.findViewById(convertView, R.id.tipsred);
        ImageView datago = (ImageView) ViewHolder.findViewById(convertView, R.id.datago);
        View dd_tip = ViewHolder.findViewById(convertView, R.id.dd_tip);
        LinearLayout clickLayout = (LinearLayout) ViewHolder.findViewById(convertView, R.id.clickLayout);
        // 初始化文本等基础数据

        HelperUtil.initSetText(name, oneDayModuleEntity.Catalague);
        // The flag is looked up by the unit's Catalague plus this class's canonical name, the same
        // key that RecordsSpeakBooketSubOnClickListener passes when it resets the flag. IsStudy is
        // compared case-insensitively with "true", so null or any other value counts as not
        // studied.
        if (RecordsAction.currentShowTisRed(activity, oneDayModuleEntity.Catalague, this.getClass().getCanonicalName()) && "true".equalsIgnoreCase(oneDayModuleEntity.IsStudy)) {
            // 是否显示红色提示标签
            tipsred.setVisibility(View.VISIBLE);
        } else {
            tipsred.setVisibility(View.INVISIBLE);
        }
        if ("true".equalsIgnoreCase(oneDayModuleEntity.IsStudy)) {
            // 是否显示暂无标签
            nodata.setVisibility(View.GONE);
            datago.setVisibility(View.VISIBLE);
            name.setTextColor(Color.parseColor("#47494c"));
            dd_tip.setBackgroundColor(Color.parseColor("#157AB5"));
            // The listener captures this position and unit, so a new listener is created on every
            // bind.
            clickLayout.setOnClickListener(new RecordsSpeakBooketSubOnClickListener(activity, mGradeBooketAdapter, this, position, oneDayModuleEntity));
        } else {
            nodata.setVisibility(View.VISIBLE);
            datago.setVisibility(View.GONE);
            name.setTextColor(Color.parseColor("#CDD0D2"));
            dd_tip.setBackgroundColor(Color.parseColor("#CDD0D2"));
            // Clearing the listener matters because rows are recycled. Without it, a view
            // previously bound to a studied unit would stay clickable.
            clickLayout.setOnClickListener(null);
        }
        return convertView;
    }
}
