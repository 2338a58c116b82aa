/*
 * Lists one row per module of speaking-practice videos, each row holding a ModuleName title over a
 * RecordsRefreshLinearAbsView that is filled by a nested RecordsSpeakFunctionSubAdapter. Every row
 * inflates the same layout. The view types only split rows into recycling pools by video count, so
 * a recycled row always comes from a module in the same count bucket.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.RecordsRefreshLinearAbsView;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakFunctionEntity;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;

public class RecordsSpeakFunctionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Activity rootActivity;

    ArrayList<RecordsSpeakFunctionEntity> results;
    final int viewTypeCount = 15;

    public RecordsSpeakFunctionAdapter(Activity rootActivity, ArrayList<RecordsSpeakFunctionEntity> unitModuleEntity) {
        super();
        this.rootActivity = rootActivity;
        this.results = unitModuleEntity;
        inflater = LayoutInflater.from(rootActivity);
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
        RecordsSpeakFunctionEntity oneDayEntity = (results.get(position));
        // A null or empty list gives 0, 1 to 13 videos give that count, and more than 13 give 14,
        // so types run from 0 to 14 and viewTypeCount is 15. Example: 5 videos give type 5, and 20
        // videos give type 14.
        return oneDayEntity.Vedios == null || oneDayEntity.Vedios.size() == 0 ? 0 : oneDayEntity.Vedios.size() <= 13 ? oneDayEntity.Vedios.size() : 14;
    }

    /**
     * getViewTypeCount() 必须覆盖 getItemViewType() 的所有返回值，
     * 不然就会出现 list rebind 的问题，滑动时状态错乱。
     */
    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return doTypeOne(position, convertView, parent);

    }

    private View doTypeOne(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_adapter_i2, null);
        }

        RecordsSpeakFunctionEntity unitModuleEntity = (results.get(position));

        TextView top = ViewHolder.findViewById(convertView, R.id.top);
        RecordsRefreshLinearAbsView content = ViewHolder.findViewById(convertView, R.id.content);

        HelperUtil.initSetText(top, unitModuleEntity.ModuleName);


        // A recycled row already has a sub-adapter, which is pointed at this module's entity and
        // videos and then redrawn with reFreshView, so only a new row builds one. The entity is
        // set before setAdapter so the sub-adapter already has it on its first bind.
        RecordsSpeakFunctionSubAdapter listAdapter = (RecordsSpeakFunctionSubAdapter) content.getAdapter();
        if (listAdapter == null) {
            listAdapter = new RecordsSpeakFunctionSubAdapter(rootActivity, unitModuleEntity.Vedios);
            listAdapter.setUnitModuleEntity(unitModuleEntity);
            content.setAdapter(listAdapter);
        } else {
            listAdapter.setUnitModuleEntity(unitModuleEntity);
            listAdapter.setData(unitModuleEntity.Vedios);
            content.reFreshView();
        }

        return convertView;
    }
}
