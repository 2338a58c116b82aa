/*
 * Lists the modules of a unit, with each row showing the module name above a nested
 * RecordsRefreshLinearAbsView. That nested view lists the module's videos through a
 * RecordsDubbingFunctionSubAdapter. A fresh row creates the nested adapter, while a recycled row
 * keeps its adapter, receives the new module and video list, and then redraws the nested view.
 * Rows are split into view types by video count, so a recycled row goes to a row with the same
 * number of videos, up to 13.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.RecordsRefreshLinearAbsView;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleEntity;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;

public class RecordsDubbingFunctionAdapter extends BaseAdapter
{

    Activity rootActivity;
    ArrayList<RecordsUnitModuleEntity> results;
    private LayoutInflater inflater;
    // view types range from 0 to 14
    final int viewTypeCount = 15;

    public RecordsDubbingFunctionAdapter(Activity rootActivity, ArrayList<RecordsUnitModuleEntity> object)
    {
        this.rootActivity = rootActivity;
        this.results = object;
        this.inflater = LayoutInflater.from(this.rootActivity);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public Object getItem(int position)
    {
        return results.get(position);
    }

    @Override
    public int getCount()
    {
        return results.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        RecordsUnitModuleEntity oneDayEntity = results.get(position);

        // The type is the video count, clamped: 0 for null or empty, 1 to 13 unchanged, 14 above
        // that. For example, 5 videos gives 5 and 20 gives 14. The result always stays below
        // viewTypeCount.
        return (oneDayEntity.Vedios == null|| oneDayEntity.Vedios.size() == 0) ? 0 : (oneDayEntity.Vedios.size() <= 13) ? (oneDayEntity.Vedios.size()) : 14;
    }

    @Override
    public int getViewTypeCount()
    {
        return viewTypeCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Every type uses the same layout; the types only decide which recycled views a row can
        // receive.
        return doTypeOne(position, convertView, parent);
    }

    private View doTypeOne(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_adapter_i2, null);
        }

        RecordsUnitModuleEntity unitModuleEntity = results.get(position);
        
        TextView top = ViewHolder.findViewById(convertView, R.id.top);
        RecordsRefreshLinearAbsView content = ViewHolder.findViewById(convertView, R.id.content);
        
        RecordsDubbingFunctionSubAdapter listAdapter;
       
        HelperUtil.initSetText(top, unitModuleEntity.ModuleName);
        
        // A recycled row's nested adapter still holds the previous module, so both the entity and
        // the video list are replaced before reFreshView redraws it.
        listAdapter = (RecordsDubbingFunctionSubAdapter) content.getAdapter();
        if (listAdapter == null)
        {
        	listAdapter = new RecordsDubbingFunctionSubAdapter(rootActivity, unitModuleEntity.Vedios);
        	listAdapter.setUnitModuleEntity(unitModuleEntity);
            content.setAdapter(listAdapter);
        }else
        {
        	listAdapter.setUnitModuleEntity(unitModuleEntity);
        	listAdapter.setData(unitModuleEntity.Vedios);
        	content.reFreshView();
        }
    
        return convertView;
    }

}
