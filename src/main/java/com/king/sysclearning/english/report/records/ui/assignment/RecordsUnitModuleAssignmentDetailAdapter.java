/*
 * Renders one row per student of a unit assignment's detail list, using two layouts chosen by the
 * student's IsStudy flag. A studied student gets a ranked row with score, practice count and a
 * click-through to that student's report. Any other student gets a gray row. getView asks
 * getItemViewType and then hands off to doTypeOne or doTypeZero, and each of these reuses
 * convertView when one is given. The owner must set the isFirstNoLearn flag that doTypeZero reads
 * before rows are drawn.
 */
package com.king.sysclearning.english.report.records.ui.assignment;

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
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleAssignmentDetailEntity;
import com.king.sysclearning.english.report.records.net.RecordsAction;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecordsUnitModuleAssignmentDetailAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied: getCount, getItem and both row builders read it directly, so
	 * the owner's in-place changes appear after notifyDataSetChanged.
	 */
	private List<RecordsUnitModuleAssignmentDetailEntity.MGradeUnitModuleAssignmentDetailStudentEntity> results;
	/**
	 * Supplies BookId, CatalogID and CatalogName for the report that opens when a studied row is
	 * clicked.
	 */
	RecordsGradeParamEntity gradeParamEntity;
	/**
	 * Grayscale filter built once in the constructor and shared by every row that must look
	 * inactive.
	 */
	ColorMatrixColorFilter filter;

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	public RecordsUnitModuleAssignmentDetailAdapter(Context context, RecordsGradeParamEntity gradeParamEntity,
			ArrayList<RecordsUnitModuleAssignmentDetailEntity.MGradeUnitModuleAssignmentDetailStudentEntity> results) {
		this.context = context;
		this.results = results;
		this.gradeParamEntity = gradeParamEntity;
		this.inflater = LayoutInflater.from(context);
		ColorMatrix matrix = new ColorMatrix();
		// A saturation of 0 removes all color and leaves only gray tones.
		matrix.setSaturation(0);
		filter = new ColorMatrixColorFilter(matrix);
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public int getViewTypeCount() {
		// 设定项目类型为2
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The match ignores case, so "TRUE" or "True" count as studied, while null or any other
		// text gives type 0. For example, IsStudy "True" returns 1 and produces a doTypeOne row.
		if ("true".equalsIgnoreCase(results.get(position).IsStudy)) {
			return 1;
		}
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// These types must agree with getViewTypeCount, because ListView only passes back a
		// convertView inflated for the same type; that is why each builder reuses it without
		// checking the layout.
		if (getItemViewType(position) == 0) {
			return doTypeZero(position, convertView, parent);
		}
		return doTypeOne(position, convertView, parent);
	}

	private View doTypeOne(int position, View convertView, ViewGroup parent) {
		View rtView = convertView;
		if (rtView == null) {
			rtView = inflater.inflate(R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_1, null);
		}
		final RecordsUnitModuleAssignmentDetailEntity.MGradeUnitModuleAssignmentDetailStudentEntity assEntity = results.get(position);
		ImageView left = ViewHolder.findViewById(rtView, R.id.left);
		ImageView rankText = ViewHolder.findViewById(rtView, R.id.rankText);
		TextView rankTextSort = ViewHolder.findViewById(rtView, R.id.rankTextSort);
		FrameLayout rankLayout = ViewHolder.findViewById(rtView, R.id.rankLayout);
		FrameLayout clickLayout = ViewHolder.findViewById(rtView, R.id.clickLayout);
		// The rank comes from the list position, not from any score field, so the order of results
		// decides it. Position 0 becomes rank 1.
		int srcRank = position + 1;
		HelperUtil.initSetText(rankTextSort,"" + srcRank);
		// Ranks 11 and above hide the badge, and INVISIBLE keeps its space. Ranks 1 to 3 get their
		// own image pair, and ranks 4 to 10 share a common pair.
		if (srcRank >= 11) {
			rankLayout.setVisibility(View.INVISIBLE);
		} else {
			rankLayout.setVisibility(View.VISIBLE);
			if ("1".equals(srcRank + "")) {
				left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank1);
				rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg1);
			} else if ("2".equals(srcRank + "")) {
				left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank2);
				rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg2);
			} else if ("3".equals(srcRank + "")) {
				left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank3);
				rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg3);
			} else {
				left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank);
				rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg);
			}
		}
		SimpleDraweeView head = ViewHolder.findViewById(rtView, R.id.head);
		TextView name = ViewHolder.findViewById(rtView, R.id.name);
		HelperUtil.initSetText(name,assEntity.ShowName);
		// If the URI fails to parse, a fixed fallback URI is set instead, so the image view still
		// receives a value.
		try{
			Uri uri = Uri.parse(assEntity.UserImg);
			head.setImageURI(uri);
		}catch(Exception e){
			head.setImageURI("http://abc");
		}
		TextView desc = ViewHolder.findViewById(rtView, R.id.desc);
		TextView score = ViewHolder.findViewById(rtView, R.id.score);
		ImageView paly = ViewHolder.findViewById(rtView, R.id.paly);

		// Both branches set every filter and the listener, because a recycled row keeps whatever
		// the previous student left on it.
		if (!"true".equalsIgnoreCase(assEntity.IsStudy)) {
			left.setColorFilter(filter);
			head.setColorFilter(filter);
			paly.setColorFilter(filter);
			rankText.setColorFilter(filter);
			clickLayout.setOnClickListener(null);
			HelperUtil.initSetText(desc," ");
			HelperUtil.initSetText(score," ");
		} else {
			left.setColorFilter(null);
			head.setColorFilter(null);
			paly.setColorFilter(null);
			rankText.setColorFilter(null);
			clickLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					RecordsAction.goAndViewEndAssignmentReportFragment(context, assEntity.UserId, gradeParamEntity.BookId,
							gradeParamEntity.CatalogID, gradeParamEntity.CatalogName);
				}
			});
			// For example, AnswerNum 3 gives "练习次数 ：3   " followed by CreateTime. The score is
			// passed through RecordsAction.getFiveDataScore before "分" is appended.
			HelperUtil.initSetText(desc,"练习次数 ：" + assEntity.AnswerNum + "   " + assEntity.CreateTime);
			HelperUtil.initSetText(score,RecordsAction.getFiveDataScore(assEntity.Score) + "分");
		}

		return rtView;
	}

	private View doTypeZero(int position, View convertView, ViewGroup parent) {
		View rtView = convertView;
		if (rtView == null) {
			rtView = inflater.inflate(R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_adapter_i_0, null);
		}
		final RecordsUnitModuleAssignmentDetailEntity.MGradeUnitModuleAssignmentDetailStudentEntity oneDayEntity = results.get(position);
		TextView tips = ViewHolder.findViewById(rtView, R.id.tips);
		TextView noLearFirst = ViewHolder.findViewById(rtView, R.id.ddddd);
		SimpleDraweeView bottom_dolphin = ViewHolder.findViewById(rtView, R.id.bottom_dolphin);
		RelativeLayout bgLayout = ViewHolder.findViewById(rtView, R.id.bgLayout);
		HelperUtil.initSetText(tips,oneDayEntity.ShowName);
		try{
			Uri uri = Uri.parse(oneDayEntity.UserImg);
			bottom_dolphin.setImageURI(uri);
		}catch(Exception e){
			bottom_dolphin.setImageURI("http://abc");
		}
		// Unstudied avatars are always drawn in grayscale.
		bottom_dolphin.setColorFilter(filter);

		// The first unstudied row shows the header text and the top background, the last row of
		// the whole list gets the bottom background, and the rows between are plain white. A row
		// that is both first unstudied and last gets only the top background.
		if (oneDayEntity.isFirstNoLearn) {
			noLearFirst.setVisibility(View.VISIBLE);
			bgLayout.setBackgroundResource(R.drawable.records_fuction_grade_m_booket_i1_sub_top);
		} else {
			noLearFirst.setVisibility(View.GONE);
			if (position == (getCount() - 1)) {
				bgLayout.setBackgroundResource(R.drawable.records_fuction_grade_m_booket_i1_sub_bottom);
			} else {
				bgLayout.setBackgroundColor(Color.WHITE);
			}
		}
		return rtView;
	}
}
