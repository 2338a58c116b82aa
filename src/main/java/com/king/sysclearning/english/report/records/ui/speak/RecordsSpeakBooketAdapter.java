/*
 * Displays grouped speaking-report units as a list in which each row holds a nested list of one
 * group's units. getItemViewType picks a type from the group's module count, and getView sends
 * empty groups to a blank view and all others to doTypeOne. doTypeOne binds the group's Modules to
 * a RecordsSpeakBooketSubAdapter inside a RecordsRefreshLinearAbsView. The results list is held by
 * reference, so the owner changes it in place and then calls notifyDataSetChanged.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.king.sysclearning.english.report.records.RecordsRefreshLinearAbsView;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakBooletEntity;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.List;

public class RecordsSpeakBooketAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater;
    /**
     * Highest view type: types 1 to 13 equal the module count, and 14 covers every larger count.
     */
    final int viewTypeCount = 14;
    private List<RecordsSpeakBooletEntity> results;

    public RecordsSpeakBooketAdapter(Context context, List<RecordsSpeakBooletEntity> results) {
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

    @Override
    public int getItemViewType(int position) {
        RecordsSpeakBooletEntity oneDayEntity = results.get(position);
        // Worked cases: null or empty Modules gives 0, 5 modules gives 5, and 20 modules gives 14.
        // Because counts up to 13 each get their own type, the list recycles a row only into a
        // group of the same size within that range.
        return (oneDayEntity.Modules == null || oneDayEntity.Modules.size() == 0) ? 0 : (oneDayEntity.Modules.size() <= 13 ? oneDayEntity.Modules.size() : 14);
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
            convertView = doTypeOne(position, convertView, parent);
        }
        return convertView;
    }

    private View doTypeOne(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_adapter_i1, null);
        }

        RecordsSpeakBooletEntity oneDayEntity = results.get(position);
        RecordsRefreshLinearAbsView content = (RecordsRefreshLinearAbsView) ViewHolder.findViewById(convertView, R.id.content);
        // A recycled row already carries a sub-adapter, so it is reused. setData only swaps the
        // list reference, which is why reFreshView is called afterwards to redraw the nested rows.
        RecordsSpeakBooketSubAdapter listAdapter = (RecordsSpeakBooketSubAdapter) content.getAdapter();
        if (listAdapter == null) {
            listAdapter = new RecordsSpeakBooketSubAdapter(context, oneDayEntity.Modules);
            // The back reference lets clicks in nested rows reach this adapter when a unit's red
            // tip is cleared.
            listAdapter.setControllerAdapter(this);
            content.setAdapter(listAdapter);
        } else {
            RecordsSpeakBooketSubAdapter lessonAdapter = listAdapter;
            lessonAdapter.setControllerAdapter(this);
            lessonAdapter.setData(oneDayEntity.Modules);
            content.reFreshView();
        }
        return convertView;
    }

    private View doTypeZero(int position, View convertView, ViewGroup parent) {
        // Groups without modules get a fresh empty View on every call, and convertView is not
        // reused.
        return new View(context);
    }
}
