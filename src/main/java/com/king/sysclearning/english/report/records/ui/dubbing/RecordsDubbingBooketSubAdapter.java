/*
 * Fills the nested grid of one outer row with that group's units, one cell each, labelled with the
 * unit's Catalague. Units whose IsStudy is "true" (in any case) are drawn in the active colours
 * and get an arrow and a click listener; the others show the no-data label in grey and do not
 * react to taps. A red marker appears only on studied units that RecordsAction still flags for
 * this adapter class. The outer adapter must be set through setControllerAdapter before cells are
 * drawn, so the click listeners can reach it.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.entity.RecordsBooletEntity.LearnBooletUnitEntity;
import com.king.sysclearning.english.report.records.net.RecordsAction;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;

/**
 * 配音布课
 */
public class RecordsDubbingBooketSubAdapter extends BaseAdapter {


    Context activity;
    private LayoutInflater inflater;
    /**
     * Replaced wholesale by setData when the outer row is recycled; the owner must trigger a
     * redraw afterwards.
     */
    ArrayList<LearnBooletUnitEntity> list;

    public RecordsDubbingBooketSubAdapter(Context activity, ArrayList<LearnBooletUnitEntity> list) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.list = list;
    }

    RecordsDubbingBooketAdapter mGradeBooketAdapter;

    public void setControllerAdapter(RecordsDubbingBooketAdapter mGradeBooketAdapter) {
        this.mGradeBooketAdapter = mGradeBooketAdapter;
    }

    public void setData(ArrayList<LearnBooletUnitEntity> subs) {
        this.list = subs;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LearnBooletUnitEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflated against the parent for its layout parameters but not attached, because the
        // adapter view attaches the cell itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_adapter_i1_sub, parent, false);
        }
        LearnBooletUnitEntity oneDayModuleEntity = list.get(position);

        TextView name = ViewHolder.findViewById(convertView, R.id.name);
        TextView nodata = ViewHolder.findViewById(convertView, R.id.nodata);
        ImageView tipsred = ViewHolder.findViewById(convertView, R.id.tipsred);
        ImageView datago = ViewHolder.findViewById(convertView, R.id.datago);
        View dd_tip = ViewHolder.findViewById(convertView, R.id.dd_tip);
        LinearLayout clickLayout = ViewHolder.findViewById(convertView, R.id.clickLayout);

        HelperUtil.initSetText(name, oneDayModuleEntity.Catalague);

        // The red-marker key is the unit name plus this class's canonical name, the same pair
        // RecordsDubbingBooketSubOnClickListener passes to resetTisred, so tapping a unit clears
        // exactly this marker.
        if (RecordsAction.currentShowTisRed(activity, oneDayModuleEntity.Catalague, this.getClass().getCanonicalName()) && "true".equalsIgnoreCase(oneDayModuleEntity.IsStudy)) {
            tipsred.setVisibility(View.VISIBLE);
        } else {
            tipsred.setVisibility(View.INVISIBLE);
        }

        if ("true".equalsIgnoreCase(oneDayModuleEntity.IsStudy)) {
            nodata.setVisibility(View.GONE);
            datago.setVisibility(View.VISIBLE);
            name.setTextColor(Color.parseColor("#47494c"));
            dd_tip.setBackgroundColor(Color.parseColor("#157AB5"));
            // A new listener is bound on every draw so that it carries this position and unit
            // rather than those of the view's previous use.
            clickLayout.setOnClickListener(new RecordsDubbingBooketSubOnClickListener(activity, mGradeBooketAdapter, this, position, oneDayModuleEntity));
        } else {
            nodata.setVisibility(View.VISIBLE);
            datago.setVisibility(View.GONE);
            name.setTextColor(Color.parseColor("#CDD0D2"));
            dd_tip.setBackgroundColor(Color.parseColor("#CDD0D2"));
            // Cleared explicitly because a recycled cell may still hold the listener of a studied
            // unit.
            clickLayout.setOnClickListener(null);
        }

        return convertView;
    }

}
