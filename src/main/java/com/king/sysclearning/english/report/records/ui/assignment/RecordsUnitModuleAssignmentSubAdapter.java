/*
 * Binds a list of assignment entries into recyclable rows, each showing QuestionNum, ClassNum and
 * CatalogName, with a divider under every row but the last. The clickable area of each row gets a
 * fresh listener carrying the unit module set through setUnitModuleEntity and that row's entry, so
 * that module should be set before rows are drawn.
 */
package com.king.sysclearning.english.report.records.ui.assignment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleAssignmentEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleEntity;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;

/*
 *作业情况的列表
 * */
public class RecordsUnitModuleAssignmentSubAdapter extends BaseAdapter{

	Context activity;
	private LayoutInflater inflater;
	RecordsUnitModuleEntity unitModuleEntity;
	
	ArrayList<RecordsUnitModuleAssignmentEntity> list;

	public RecordsUnitModuleAssignmentSubAdapter(Context activity,ArrayList<RecordsUnitModuleAssignmentEntity> list){
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.list=list;
	}
	/**
	 * Swaps only the backing list reference; the list view redraws only after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setData(ArrayList<RecordsUnitModuleAssignmentEntity> list){
		this.list=list;
	}

	public int getCount() 
	{
		return list.size();
	}

	public RecordsUnitModuleAssignmentEntity getItem(int position) 
	{
		return list.get(position);
	}

	public long getItemId(int position) 
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given; every field below is set again on
		// each bind because a recycled row still holds the previous row's state.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_adapter_i2_sub, parent,false);
		}

		final RecordsUnitModuleAssignmentEntity  oneDayModuleEntity=list.get(position);

		ImageView linebottom=(ImageView) ViewHolder.findViewById(convertView, R.id.linebottom);

		RelativeLayout clickLayout=(RelativeLayout) ViewHolder.findViewById(convertView, R.id.clickLayout);

		TextView num= (TextView) ViewHolder.findViewById(convertView, R.id.num);

		TextView total= (TextView) ViewHolder.findViewById(convertView, R.id.total);

		TextView tips=(TextView) ViewHolder.findViewById(convertView, R.id.tips);

		// The bottom divider is hidden only on the final row, e.g. with 4 entries position 3 hides
		// it and positions 0 to 2 show it; the else branch restores it on recycled views.
		if(position==getCount()-1){
			linebottom.setVisibility(View.INVISIBLE);
		}else{
			linebottom.setVisibility(View.VISIBLE);
		}

		HelperUtil.initSetText(num, oneDayModuleEntity.QuestionNum);
		HelperUtil.initSetText(total, oneDayModuleEntity.ClassNum);
		HelperUtil.initSetText(tips, oneDayModuleEntity.CatalogName);

		// A new listener is attached on each bind so a recycled row never keeps the previous
		// entry; unitModuleEntity is read now, so a later setUnitModuleEntity affects only rows
		// bound afterwards.
		clickLayout.setOnClickListener(new RecordsUnitModuleAssignmentSubOnClickListener(activity, unitModuleEntity, oneDayModuleEntity));
		return convertView;
	}
	public ArrayList<RecordsUnitModuleAssignmentEntity> getList() {
		return list;
	}

	public void setUnitModuleEntity(RecordsUnitModuleEntity unitModuleEntity) {
		this.unitModuleEntity = unitModuleEntity;
	}
}
