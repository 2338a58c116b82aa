/*
 * Lists units as rows, each with a title and a nested view of assignments drawn by a sub-adapter.
 * Rows are grouped into view types by assignment count, so a recycled row, and the sub-adapter
 * already attached to its content view, comes from a row of the same size class. On reuse, the
 * sub-adapter is pointed at the new unit and its assignments before content.reFreshView redraws
 * it. Every type uses the same layout; the type only separates recycling pools.
 */
package com.king.sysclearning.english.report.records.ui.assignment;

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

public class RecordsUnitModuleAssignmentAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    Activity rootActivity;
    /**
     * Highest view type getItemViewType returns, used for 14 or more assignments.
     */
    final int viewTypeCount = 14;
    ArrayList<RecordsUnitModuleEntity> results;

    public RecordsUnitModuleAssignmentAdapter(Activity rootActivity, ArrayList<RecordsUnitModuleEntity> unitModuleEntity)
    {
        this.rootActivity = rootActivity;
        this.results = unitModuleEntity;
        inflater = LayoutInflater.from(rootActivity);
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

    /**
     * The type equals the assignment count, capped at 14, and is 0 for a null or empty list. For
     * example, 5 assignments give type 5, and 20 give type 14.
     */
    @Override
    public int getItemViewType(int position)
    {
        RecordsUnitModuleEntity oneDayEntity = results.get(position);
        if (oneDayEntity.Assignments != null && oneDayEntity.Assignments.size() != 0)
        {
            if (oneDayEntity.Assignments.size() <= 13)
            {
                return oneDayEntity.Assignments.size();
            } else
            {
                return 14;
            }
        } else
        {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount()
    {
        // view types range from 0 to viewTypeCount inclusive
        return viewTypeCount + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return doTypeOne(position, convertView, parent);
    }

    private View doTypeOne(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_adapter_i2, null);
        }
        RecordsUnitModuleEntity unitModuleEntity = results.get(position);
        TextView top = ViewHolder.findViewById(convertView, R.id.top);
        RecordsRefreshLinearAbsView content = ViewHolder.findViewById(convertView, R.id.content);
        HelperUtil.initSetText(top, unitModuleEntity.ModuleName);
        // A recycled row already carries a sub-adapter, so it is reused with this unit swapped in
        // rather than rebuilt on each bind.
        RecordsUnitModuleAssignmentSubAdapter listAdapter = (RecordsUnitModuleAssignmentSubAdapter) content.getAdapter();
        if (listAdapter == null)
        {
            // First bind for this row: the new sub-adapter gets both the unit and its assignment
            // list.
            listAdapter = new RecordsUnitModuleAssignmentSubAdapter(rootActivity, unitModuleEntity.Assignments);
            listAdapter.setUnitModuleEntity(unitModuleEntity);
            content.setAdapter(listAdapter);
        } else
        {
            RecordsUnitModuleAssignmentSubAdapter lessonAdapter =listAdapter;
            lessonAdapter.setUnitModuleEntity(unitModuleEntity);
            lessonAdapter.setData(unitModuleEntity.Assignments);
            content.reFreshView();
        }
        return convertView;
    }
}
