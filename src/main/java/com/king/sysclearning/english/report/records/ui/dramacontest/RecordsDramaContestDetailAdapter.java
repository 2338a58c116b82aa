/*
 * Renders a contest's student list in two row layouts chosen by IsStudy. Studied students get a
 * rank badge, avatar, name, contest time, score and a tap that opens their contest detail.
 * Not-studied students get a greyscale avatar and their name inside a framed block whose first row
 * carries a heading. The owning fragment fills the shared results list and sets the flag marking
 * where that block begins; this adapter only reads the list order and that flag.
 */
package com.king.sysclearning.english.report.records.ui.dramacontest;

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
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDramaContestDetailEntity.MGradeUnitModuleDramaContestDetailStudentEntity;
import com.king.sysclearning.english.report.records.logic.RecordsModuleService;
import com.king.sysclearning.english.report.records.net.RecordsAction;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecordsDramaContestDetailAdapter extends BaseAdapter {

	private Context context = null;

	private LayoutInflater inflater;


	private List<MGradeUnitModuleDramaContestDetailStudentEntity> results;

	/**
	 * Built with saturation 0, so it draws images in greyscale; created once and shared by every
	 * row.
	 */
	ColorMatrixColorFilter filter;

	public RecordsDramaContestDetailAdapter(Context context,ArrayList<MGradeUnitModuleDramaContestDetailStudentEntity> results) {
		this.context = context;
		this.results = results;
		this.inflater = LayoutInflater.from(context);
		//图片置灰的效果
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0); 
		filter = new ColorMatrixColorFilter(matrix);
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
	 * BaseAdapter's default is one type, so this reports two, matching the values 0 and 1 from
	 * getItemViewType; the list keeps a recycle pool per type, so a convertView always fits the
	 * layout of the branch that fills it.
	 */
	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount()+1;
	}
	/* 
	 * 0.未学习 1.已学习
	 */
	@Override
	public int getItemViewType(int position) {
		// Only an IsStudy equal to "false", ignoring case, gives type 0 (not studied); any other
		// value, null included, gives type 1.
		return "false".equalsIgnoreCase(results.get(position).IsStudy)?0:1;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		return getItemViewType(position)==0?doTypeZero(position,convertView,parent):doTypeOne(position,convertView,parent);
	}
	private View doTypeOne(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_1,null);
		}
		final MGradeUnitModuleDramaContestDetailStudentEntity oneDayEntity=results.get(position);
		ImageView left=(ImageView)ViewHolder.findViewById(convertView, R.id.left);
		ImageView rankText=(ImageView)ViewHolder.findViewById(convertView, R.id.rankText);//bg
		
		TextView rankTextSort=(TextView)ViewHolder.findViewById(convertView, R.id.rankTextSort);

		FrameLayout rankLayout=(FrameLayout)ViewHolder.findViewById(convertView, R.id.rankLayout);

		FrameLayout clickLayout=(FrameLayout)ViewHolder.findViewById(convertView, R.id.clickLayout);

		// Rank is 1-based from the list position, so the order of the results list decides the
		// rank shown.
		int sort=position+1;

		HelperUtil.initSetText(rankTextSort, sort+"");

		// Only ranks 1 to 10 show the badge; ranks 1, 2 and 3 get their own icon and background
		// and ranks 4 to 10 the generic pair, e.g. position 2 gives sort 3 and the third-place
		// images, while position 10 gives sort 11 and a hidden badge.
		if(sort>=11){
			rankLayout.setVisibility(View.INVISIBLE);
		}else {
			rankLayout.setVisibility(View.VISIBLE);
			if("1".equals(sort+"")){
				left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank1);
				rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg1);
			}else if("2".equals(sort+"")){
				left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank2);
				rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg2);
			}else if("3".equals(sort+"")){
				left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank3);
				rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg3);
			}else{
				left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank);
				rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg);
			}
		}
		
		SimpleDraweeView head=(SimpleDraweeView)ViewHolder.findViewById(convertView, R.id.head);
		
		TextView name=(TextView)ViewHolder.findViewById(convertView, R.id.name);
		HelperUtil.initSetText(name, oneDayEntity.UserName);
		
		// If parsing the avatar URL throws, a fixed placeholder URI is set instead so the view
		// still gets an image request.
		try {
	        Uri imageUri=Uri.parse(oneDayEntity.UserImg);
	        head.setImageURI(imageUri);
        } catch (Exception e) {
        	head.setImageURI("http://abc");
        }
		
		TextView desc=(TextView)ViewHolder.findViewById(convertView, R.id.desc);
		TextView  score=(TextView)ViewHolder.findViewById(convertView, R.id.score);

		ImageView paly=(ImageView)ViewHolder.findViewById(convertView, R.id.paly);

		// This check is case-sensitive: when IsStudy is exactly "false" the icons are greyed, the
		// tap is removed and time and score are blanked; otherwise the filters are cleared and the
		// tap restored, which also resets recycled rows.
		if("false".equals(oneDayEntity.IsStudy)){
			left.setColorFilter(filter);
			head.setColorFilter(filter);
			paly.setColorFilter(filter);
			rankText.setColorFilter(filter);
			clickLayout.setOnClickListener(null);
			HelperUtil.initSetText(desc, " ");
			HelperUtil.initSetText(score, " ");
		}else{
			left.setColorFilter(null);
			head.setColorFilter(null);
			paly.setColorFilter(null);
			rankText.setColorFilter(null);
			clickLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the contest detail screen for this student's UserID; the cast needs
					// the adapter to have been built with an Activity context.
					RecordsAction.goToDramaContestDetailAty((Activity)context,oneDayEntity.UserID );
				}
			});
			// CreateTime is formatted by the module service's getShowTime, and TotalScore passes
			// through RecordsAction.getFiveDataScore before the score suffix is added.
			HelperUtil.initSetText(desc, "参赛时间 ："+(RecordsModuleService.getInstance().moduleService().getShowTime(oneDayEntity.CreateTime)));
			HelperUtil.initSetText(score, RecordsAction.getFiveDataScore(oneDayEntity.TotalScore)+"分");
		}
		
		return convertView;
	}
	private View doTypeZero(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_0,null);
		}
		final MGradeUnitModuleDramaContestDetailStudentEntity oneDayEntity=results.get(position);
		TextView tips=(TextView)ViewHolder.findViewById(convertView, R.id.tips);
		TextView noLearFirst=(TextView)ViewHolder.findViewById(convertView, R.id.ddddd);//未完成学生的提示
		
		SimpleDraweeView bottom_dolphin=(SimpleDraweeView)ViewHolder.findViewById(convertView, R.id.bottom_dolphin);
		
		RelativeLayout bgLayout=(RelativeLayout)ViewHolder.findViewById(convertView, R.id.bgLayout);

		
		HelperUtil.initSetText(tips, oneDayEntity.UserName);

		try {
	        Uri imageUri=Uri.parse(oneDayEntity.UserImg);
	        bottom_dolphin.setImageURI(imageUri);
        } catch (Exception e) {
        	bottom_dolphin.setImageURI("http://abc");
        }
		
		// Avatars in not-studied rows are always drawn in greyscale.
		bottom_dolphin.setColorFilter(filter);
		
		// The row flagged isFirstNoLearn shows the heading and the top background, the last row
		// gets the bottom background and rows between get plain white, which together draw one
		// framed block.
		if(oneDayEntity.isFirstNoLearn){
			noLearFirst.setVisibility(View.VISIBLE);
			HelperUtil.initSetText(noLearFirst, "以下为未完成的学生");
			bgLayout.setBackgroundResource(R.drawable.records_fuction_grade_m_booket_i1_sub_top);
		}else{
			noLearFirst.setVisibility(View.GONE);
			if(position==(getCount()-1)){
				bgLayout.setBackgroundResource(R.drawable.records_fuction_grade_m_booket_i1_sub_bottom);
			}else{
				bgLayout.setBackgroundColor(Color.WHITE);
			}
		}
		return convertView;
	} 
}
