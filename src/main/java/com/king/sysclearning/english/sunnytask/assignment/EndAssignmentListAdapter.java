/*
 * Backs the list of end-of-term papers shown by EndAssignmentListFragment. Each row shows a
 * catalog name and how many students have submitted it. A tap on the row's clickLayout goes back
 * to the fragment's onItemClick with that row's position. The adapter reads the fragment's list by
 * reference, so changes appear once the fragment calls notifyDataSetChanged.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentListEntity;
import com.sz.syslearning.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.List;

public class EndAssignmentListAdapter extends BaseAdapter {
    EndAssignmentListFragment endAssignmentListFragment ;
    private Context context = null;
    private LayoutInflater inflater;
    private List<EndAssignmentListEntity.EndAssignmentListCatalog> results;

    public EndAssignmentListAdapter(Context c, EndAssignmentListFragment fragment,List<EndAssignmentListEntity.EndAssignmentListCatalog> results) {
        context = c;
        this.results = results;
        endAssignmentListFragment = fragment;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Unlike the report adapters, this returns the catalog entity itself, and it throws for an
        // out-of-range position.
        return results.get(position);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row uses a single layout, so there is no view-type switch.
        return doTypeZero(position,convertView, parent);
    }

    private View doTypeZero(final int position, View convertView,
                            ViewGroup parent) {
        if (convertView == null) {
         convertView = inflater.inflate(R.layout.activity_fuction_school_endssignment_list_adapter_i,
                    null);
        }
        EndAssignmentListEntity.EndAssignmentListCatalog endAssignmentListEntity = results.get(position);
        TextView name = (TextView) ViewHolder.findViewById(convertView, R.id.name);
        TextView nums = (TextView) ViewHolder.findViewById(convertView, R.id.nums);
        FrameLayout clickLayout = (FrameLayout)ViewHolder.findViewById(convertView, R.id.clickLayout);
        HelperUtil.initSetText(name,endAssignmentListEntity.CatalogName);
        // The count label is built from AnswerNum. For example, AnswerNum 12 puts 12 between the
        // fixed prefix and suffix.
        HelperUtil.initSetText(nums,"已交卷："+endAssignmentListEntity.AnswerNum+"人");
        // The listener is set again on every bind so that a recycled row reports its current
        // position. The position must be final to be captured by the anonymous class.
        clickLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                endAssignmentListFragment.onItemClick(position);
            }
        });
        return convertView;
    }


}
