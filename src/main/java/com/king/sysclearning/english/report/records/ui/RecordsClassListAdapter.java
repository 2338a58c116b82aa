/*
 * Renders class entries as ListView rows and forwards taps to the owning fragment. Each row shows
 * the class name and has its tip badge, remark text, colours and icons reset to one fixed default
 * look. A tap on the row's click area calls the fragment's onItemClick with the row position. The
 * list is kept by reference, so the fragment changes it and calls notifyDataSetChanged to refresh,
 * and getItemId simply returns the position.
 */
package com.king.sysclearning.english.report.records.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.entity.RecordsClassResultEntity.LearnClassEntity;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.List;

public class RecordsClassListAdapter extends BaseAdapter {
	/**
	 * Assigned directly, not copied: the fragment adds to and clears this same list, so getCount
	 * and getView see its changes after notifyDataSetChanged.
	 */
	private List<LearnClassEntity> results;
	private Context context = null;
	private LayoutInflater inflater;
	ColorMatrixColorFilter filter;
	RecordsClassListFragment mGradeClassListFragment;

	public RecordsClassListAdapter(Context mContext,
			RecordsClassListFragment mGradeClassListFragment, List<LearnClassEntity> results) {
		this.context = mContext;
		this.results = results;
		this.mGradeClassListFragment = mGradeClassListFragment;
		inflater = LayoutInflater.from(mContext);

		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0.06f);// 设置饱和度为原来的6%
		filter = new ColorMatrixColorFilter(cm);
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
		// A recycled row is reused as it is, and a new row is inflated only when the ListView
		// offers none, so every per-row property below has to be set again on each call.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.records_activity_fuction_grade_m_classinfo_adapter_i,
					null);
		}
		// The position comes from the ListView, so it is within getCount, which is the size of the
		// shared list at the last refresh.
		final LearnClassEntity oneDayEntity = (LearnClassEntity) results
				.get(position);

		final TextView itemname = ViewHolder.findViewById(convertView,
				R.id.name);

		final TextView itemnameremark = ViewHolder.findViewById(convertView,
				R.id.nodata);
		FrameLayout clickLayout = ViewHolder.findViewById(convertView,
				R.id.clickLayout);
		final ImageView graddd = ViewHolder.findViewById(convertView,
				R.id.graddd);
		final ImageView graddc = ViewHolder.findViewById(convertView,
				R.id.graddc);
		HelperUtil.initSetText(itemname, oneDayEntity.ClassName);

		ImageView  tipsred = ViewHolder.findViewById(convertView,
				R.id.tipsred);
		// A recycled row may still carry another position's state, so the badge, remark, icon
		// filters, text colours and images are all put back to their defaults on every bind rather
		// than only on inflate.
		tipsred.setVisibility(View.INVISIBLE);
		itemnameremark.setVisibility(View.GONE);
		
		
		graddc.setColorFilter(null);
		graddd.setColorFilter(null);
		itemname.setTextColor(Color.parseColor("#484A4C"));
		itemnameremark.setTextColor(Color.parseColor("#484A4C"));
		graddc
				.setImageResource(R.drawable.records_activity_fuction_grade_m_classinfo_left);
		graddd.setImageResource(R.drawable.records_activity_fuction_grade_m_classinfo_class);

		// A new listener is attached on each bind so that the captured final position always
		// matches the row now shown; the fragment checks that position against its own list before
		// using it.
		clickLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGradeClassListFragment.onItemClick(position);
			}
		});

		return convertView;
	}

}
