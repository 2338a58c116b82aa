/*
 * Binds one row per student in a dubbing detail list and picks one of two row layouts from the
 * student's DubTimes value. Students whose DubTimes is "0" go to doTypeZero, which shows a
 * greyscale avatar and picks a header, footer or white background from the isFirstNoLearn flag and
 * the row's position. Everyone else goes to doTypeOne, which shows rank, name, dub count, time and
 * score, and opens a report on click. The list is kept by reference, so the owner edits it and
 * then calls notifyDataSetChanged. One greyscale filter, built in the constructor, is shared by
 * all rows.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDubbingDetailEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDubbingDetailEntity.MGradeUnitModuleDubbingDetailStudentEntity;
import com.king.sysclearning.english.report.records.net.RecordsAction;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordsDubbingDetailAdapter extends BaseAdapter {

	/** 结果集合 */
	private List<RecordsUnitModuleDubbingDetailEntity.MGradeUnitModuleDubbingDetailStudentEntity> results;

	private Context context = null;

	private LayoutInflater inflater;

	/**
	 * Read only when a row is clicked, to choose which report screen to open.
	 */
	RecordsGradeParamEntity gradeParamEntity;
	/**
	 * Greyscale filter shared by every view that needs a grey look.
	 */
	ColorMatrixColorFilter filter;

	public RecordsDubbingDetailAdapter(Context context, RecordsGradeParamEntity gradeParamEntity, ArrayList<RecordsUnitModuleDubbingDetailEntity.MGradeUnitModuleDubbingDetailStudentEntity> results2) {
		super();
		this.context = context;
		this.gradeParamEntity = gradeParamEntity;
		this.results = results2;
		this.inflater = LayoutInflater.from(this.context);

		// Saturation 0 removes all colour, so any view given this filter draws in shades of grey.
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only exactly "0" gives type 0; any other value gives type 1, and that includes null,
		// because equalsIgnoreCase returns false for null. Both values stay below
		// getViewTypeCount, so the list never hands a view of one layout to the other.
		return "0".equalsIgnoreCase(this.results.get(position).DubTimes) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemViewType(position) == 0 ? doTypeZero(position, convertView, parent) : doTypeOne(position, convertView, parent);
	}

	private View doTypeOne(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent; the view is then reused for later type 1 rows, so
			// everything below must be set on every bind.
			convertView = this.inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_1, null);
		}
		final MGradeUnitModuleDubbingDetailStudentEntity oneDayEntity = results.get(position);

		ImageView left = ViewHolder.findViewById(convertView, R.id.left);
		ImageView rankText = ViewHolder.findViewById(convertView, R.id.rankText);
		TextView rankTextSort = ViewHolder.findViewById(convertView, R.id.rankTextSort);
		FrameLayout rankLayout = ViewHolder.findViewById(convertView, R.id.rankLayout);
		FrameLayout clickLayout = ViewHolder.findViewById(convertView, R.id.clickLayout);


		// The rank is the 1-based position, so the ranking is the order the list arrives in. For
		// example, position 10 gives sort 11, which hides the badge. INVISIBLE rather than GONE
		// keeps the badge's space, so names line up with ranked rows.
		int sort = position + 1;
		HelperUtil.initSetText(rankTextSort, "" + sort);
		if (sort >= 11) {
			rankLayout.setVisibility(View.INVISIBLE);
		} else {
			rankLayout.setVisibility(View.VISIBLE);

			// Ranks 1 to 3 each get their own medal and background image, and ranks 4 to 10 share
			// a generic pair.
			if ("1".equals(sort + "")) {
				left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank1);
				rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg1);
			} else if ("2".equals(sort + "")) {
				left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank2);
				rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg2);
			} else if ("3".equals(sort + "")) {
				left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank3);
				rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg3);
			} else {
				left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank);
				rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg);
			}
		}

		SimpleDraweeView head = ViewHolder.findViewById(convertView, R.id.head);
		
		TextView name = ViewHolder.findViewById(convertView, R.id.name);
		HelperUtil.initSetText(name, oneDayEntity.UserName);

        // If parsing or loading the avatar URI throws, a fixed URI is set instead, so the recycled
        // view does not keep the previous student's picture.
        try {
            Uri imageUri = Uri.parse(oneDayEntity.UserImg);
            head.setImageURI(imageUri);
        } catch(Exception e)
        {
            head.setImageURI("http://abc");
        }

		TextView desc = ViewHolder.findViewById(convertView, R.id.desc);
		TextView score = ViewHolder.findViewById(convertView, R.id.score);
		ImageView paly = ViewHolder.findViewById(convertView, R.id.paly);
		// Filters and the click listener are set or cleared on every bind, because a recycled view
		// would otherwise keep the previous student's grey state or listener.
		if ("0".equals(oneDayEntity.DubTimes)) {
			left.setColorFilter(filter);
			head.setColorFilter(filter);
			paly.setColorFilter(filter);
			rankText.setColorFilter(filter);
			clickLayout.setOnClickListener(null);
			HelperUtil.initSetText(desc, " ");
			HelperUtil.initSetText(score, " ");
		} else {
			left.setColorFilter(null);
			head.setColorFilter(null);
			paly.setColorFilter(null);
			rankText.setColorFilter(null);
			clickLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The report route depends on the build variant named in the grade parameters.
					// Both routes cast context to Activity, so this adapter must be built with an
					// Activity. An unknown variant only shows a toast.
					if(gradeParamEntity.flavorDimensions== RecordsDubbingFunctionFragment.ModuleName_FlavorDimensions)
						RecordsAction.goToRecordsDubbingFunctionReport((Activity)context, oneDayEntity.VedioId);
					else if(gradeParamEntity.flavorDimensions== RecordsDubbingFunctionFragment.ModuleName_YX_FlavorDimensions)
						RecordsAction.goToYxRecordsDubbingFunctionReport((Activity)context, oneDayEntity.VedioId);
					else {
						ToastUtil.toastShow("没有注册该课本剧变种信息");
					}

				}
			});

			// Shows the dub count and creation time, and the score passes through
			// RecordsAction.getFiveDataScore before the unit suffix is added.
			HelperUtil.initSetText(desc, "配音次数 ：" + oneDayEntity.DubTimes + "   " + oneDayEntity.CreateTime);
			HelperUtil.initSetText(score,  ""+RecordsAction.getFiveDataScore(oneDayEntity.Score)+ "分");
		}

		return convertView;

	}

	private View doTypeZero(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_0, null);
		}
		MGradeUnitModuleDubbingDetailStudentEntity oneDayEntity = results.get(position);

		TextView tips = ViewHolder.findViewById(convertView, R.id.tips);
		TextView noLearFirst = ViewHolder.findViewById(convertView, R.id.ddddd);
		SimpleDraweeView bottom_dolphin = ViewHolder.findViewById(convertView, R.id.bottom_dolphin);
		RelativeLayout bgLayout = ViewHolder.findViewById(convertView, R.id.bgLayout);

		HelperUtil.initSetText(tips, oneDayEntity.UserName);
        try {
            Uri imageUri = Uri.parse(oneDayEntity.UserImg);
            bottom_dolphin.setImageURI(imageUri);
        } catch(Exception e)
        {
            bottom_dolphin.setImageURI("http://abc");
        }
		// A not-dubbed row always draws its avatar in greyscale.
		bottom_dolphin.setColorFilter(filter);
		// The fragment sets isFirstNoLearn on only the first not-dubbed student, so that row shows
		// the header text and the top background. A later not-dubbed row gets the bottom
		// background if it is the last row of the whole list, and plain white otherwise.
		if (oneDayEntity.isFirstNoLearn) {
			noLearFirst.setVisibility(View.VISIBLE);
			bgLayout.setBackgroundResource(R.drawable.records_fuction_grade_m_booket_i1_sub_top);
		} else {
			noLearFirst.setVisibility(View.GONE);
			if(position==getCount()-1) {
				bgLayout.setBackgroundResource(R.drawable.records_fuction_grade_m_booket_i1_sub_bottom);
			}else
			{
				bgLayout.setBackgroundColor(Color.WHITE);
			}
		}
		return convertView;
	}

}
