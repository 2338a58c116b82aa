/*
 * Outer list adapter for a dubbing report in which each row is one group of units, shown as a
 * nested grid driven by RecordsDubbingBooketSubAdapter. A row's view type is its unit count, so
 * ListView only recycles a row into another row with the same count. Rows with no units render as
 * an empty plain View. The outer adapter hands itself to each nested adapter, which passes it on
 * to the click listeners of its units.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.king.sysclearning.english.report.records.RecordsRefreshLinearAbsView;
import com.king.sysclearning.english.report.records.entity.RecordsBooletEntity;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.List;

/**
 * 配音布课
 */
public class RecordsDubbingBooketAdapter extends BaseAdapter {
    private Context context = null;
    private LayoutInflater inflater;
    /**
     * Held by reference; the fragment changes this same list and then calls notifyDataSetChanged.
     */
    private List<RecordsBooletEntity> results;

    public RecordsDubbingBooketAdapter(Context context, List<RecordsBooletEntity> results) {
        super();
        this.context = context;
        this.results = results;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    final int viewTypeCount = 14;

    /**
     * Returns the group's unit count when it is 1 to 13, 14 for any larger count, and 0 when
     * Modules is null or empty. For example, 5 units give type 5 and 20 units give type 14, so all
     * groups above 13 units share one recycled layout.
     */
    @Override
    public int getItemViewType(int position) {
        RecordsBooletEntity oneDayEntity = results.get(position);
        int size = 0;
        if (oneDayEntity.Modules != null && oneDayEntity.Modules.size() != 0) {
            size = (oneDayEntity.Modules.size() <= 13) ? oneDayEntity.Modules.size() : 14;
        }
        return size;
    }

    @Override
    public int getViewTypeCount() {
        // view types range from 0 to viewTypeCount inclusive
        return viewTypeCount + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            convertView = doTypeZero(position, convertView, parent);
        } else if (getItemViewType(position) >= 1) {
            // Every type from 1 to 14 uses the same inflated grid row.
            convertView = doTypeOne(position, convertView, parent);
        }
        return convertView;
    }

    private View doTypeOne(int position, View convertView, ViewGroup parent) {

        View rootView;
        if (convertView == null) {
            rootView = inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_adapter_i1, null);
        } else {
            rootView = convertView;
        }

        RecordsBooletEntity oneDayEntity = results.get(position);

        // On a recycled row the grid already owns a nested adapter, which is reused and rebound to
        // this row's units instead of being recreated; setData alone does not redraw, so
        // reFreshView must follow it.
        RecordsRefreshLinearAbsView contentGrid = ViewHolder.findViewById(rootView, R.id.content);
        RecordsDubbingBooketSubAdapter gradeBooketSubAdapter = (RecordsDubbingBooketSubAdapter) contentGrid.getAdapter();
        if (gradeBooketSubAdapter == null) {
            gradeBooketSubAdapter = new RecordsDubbingBooketSubAdapter(context, oneDayEntity.Modules);
            gradeBooketSubAdapter.setControllerAdapter(this);
            contentGrid.setAdapter(gradeBooketSubAdapter);
        } else {
            gradeBooketSubAdapter.setControllerAdapter(this);
            gradeBooketSubAdapter.setData(oneDayEntity.Modules);
            contentGrid.reFreshView();
        }

        return rootView;
    }

    private View doTypeZero(int position, View convertView, ViewGroup parent) {
        // A fresh empty View is built on each call and convertView is ignored, so nothing is
        // recycled for groups without units.
        View rootView = new View(context);
        return rootView;
    }

}
