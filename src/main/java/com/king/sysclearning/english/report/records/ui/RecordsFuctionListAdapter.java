/*
 * Renders function-module entries as ListView rows and forwards taps to the owning fragment. Each
 * row shows the entry's getShowName text, and a tap on the row's click area calls the fragment's
 * onItemClick with the row position. The list is kept by reference, so the fragment rebuilds it in
 * place and calls notifyDataSetChanged. The first row gets its own left icon, and every later row
 * shares a second one.
 */
package com.king.sysclearning.english.report.records.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDescEntity;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.List;

public class RecordsFuctionListAdapter extends BaseAdapter {
	private List<RecordsUnitModuleDescEntity> results;
	private Context context = null;
	private LayoutInflater inflater;
	RecordsFuctionListFragment mGradeClassListFragment;

	public RecordsFuctionListAdapter(Context mContext,
			RecordsFuctionListFragment mGradeClassListFragment, List<RecordsUnitModuleDescEntity> results) {
		this.context = mContext;
		// Assigned directly: this is the fragment's showModules list, which it clears and refills
		// in place.
		this.results = results;
		this.mGradeClassListFragment = mGradeClassListFragment;
		inflater = LayoutInflater.from(mContext);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		return doTypeZero(position, convertView, parent);
	}

	private View doTypeZero(final int position, View convertView,
			ViewGroup parent) {
		// Rows are recycled, so the icon, text and listener are set on every bind and not only
		// when a row is inflated.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.records_activity_fuction_grade_m_fuction_adapter_i,
					null);
		}
		final RecordsUnitModuleDescEntity oneDayEntity = (RecordsUnitModuleDescEntity) results
				.get(position);

		final TextView itemname = ViewHolder.findViewById(convertView,
				R.id.name);

		FrameLayout clickLayout = ViewHolder.findViewById(convertView,
				R.id.clickLayout);
		final ImageView graddc = ViewHolder.findViewById(convertView,
				R.id.graddc);
		// Position 0 gets the _left_1 drawable, and positions 1, 2 and beyond all get the same
		// _left drawable; for example, rows 1 and 5 look the same.
		if(position==0){
			graddc.setImageResource(R.drawable.records_activity_fuction_grade_m_fuction_adapter_i_left_1);
		}else{
			if(position==1){
				graddc.setImageResource(R.drawable.records_activity_fuction_grade_m_fuction_adapter_i_left);
			}else{
				if(position==2){
					graddc.setImageResource(R.drawable.records_activity_fuction_grade_m_fuction_adapter_i_left);
				}else{
					graddc.setImageResource(R.drawable.records_activity_fuction_grade_m_fuction_adapter_i_left);
				}
				
			}
		}
		
		HelperUtil.initSetText(itemname, oneDayEntity.getShowName());

		// The listener captures this bind's position, and the fragment uses it directly as an
		// index into its showModules list.
		clickLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGradeClassListFragment.onItemClick(position);
			}
		});

		return convertView;
	}

}
