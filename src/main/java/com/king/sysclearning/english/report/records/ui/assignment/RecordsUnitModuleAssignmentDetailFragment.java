/*
 * Shows the per-student detail of one unit assignment, with summary scores above a pull-to-refresh
 * list. The first page comes from the hosting RecordsMainActivity when the view is created. Later
 * pages and refreshes are fetched through RecordsActionDo, parsed with Gson and merged into the
 * same list instance the adapter reads. After each merge, getAndSetFirstNoLearnEntity marks the
 * first unstudied student again and the adapter is notified. nextPage holds the page to request
 * next and goes back to 0 on a refresh or a failed first page.
 */
package com.king.sysclearning.english.report.records.ui.assignment;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsRefreshOnLoadListener;
import com.king.sysclearning.english.report.records.RecordsRefreshSpringView;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleAssignmentDetailEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

public class RecordsUnitModuleAssignmentDetailFragment extends ReportBaseFragment implements RecordsRefreshSpringView.OnFreshListener, RecordsRefreshOnLoadListener {
	RecordsUnitModuleAssignmentDetailEntity unitModuleDetailEntity;
	/**
	 * Shared with the adapter by reference. After init it is only changed in place through clear
	 * and addAll and never replaced, so the adapter keeps seeing it.
	 */
	ArrayList<RecordsUnitModuleAssignmentDetailEntity.MGradeUnitModuleAssignmentDetailStudentEntity> unitModuleDetailStudentEntity;
	RecordsRefreshSpringView springview;
	ListView listview;
	TextView text1, text2, text3, text4, text5, name, desc;
	RecordsUnitModuleAssignmentDetailAdapter listAdapter;
	PercentFrameLayout emptyView;
	/**
	 * Page index for the next load-more request. It is set to 1 after initData because page 0 came
	 * from the activity, and it rises after each non-empty response.
	 */
	private int nextPage = 0;
	RecordsMainActivity acticity;
	RecordsGradeParamEntity gradeParamEntity;
	SimpleDraweeView topImg;

	@Override
	public int getUserLayoutId() {
		return R.layout.records_activity_fuction_grade_m_unit_module_assignment_detail_fragment;
	}

	@Override
	public String getModuleName() {
		return "records";
	}

	@Override
	public void onViewCreated(View contentView) {
		showContentView();
		acticity = (RecordsMainActivity) getActivity();
		initData();
		init();
	}

	private void initData() {
		// A null entity or null Students list is replaced with an empty one, so the rest of the
		// fragment reads them without null checks.
		unitModuleDetailEntity =  acticity.getUnitModuleAssignmentDetailEntity();
		if(unitModuleDetailEntity == null){
			unitModuleDetailEntity = new RecordsUnitModuleAssignmentDetailEntity();
		}
		unitModuleDetailStudentEntity = unitModuleDetailEntity.Students;
		if (unitModuleDetailStudentEntity == null) {
			unitModuleDetailStudentEntity = new ArrayList<RecordsUnitModuleAssignmentDetailEntity.MGradeUnitModuleAssignmentDetailStudentEntity>();
		}
		// This must run before the adapter draws rows, because doTypeZero reads isFirstNoLearn.
		getAndSetFirstNoLearnEntity();
		nextPage = 1;
		gradeParamEntity = acticity.getGradeParamEntity();
		if(gradeParamEntity == null){
			gradeParamEntity = new  RecordsGradeParamEntity();
		}
	}

	private void init() {
		listview.setEmptyView(emptyView);
		HelperUtil.initSetText(desc,"还木有学习报告！");
		// initData must already have run, since this passes the list and grade params it prepared.
		listAdapter = new RecordsUnitModuleAssignmentDetailAdapter(rootActivity, gradeParamEntity, unitModuleDetailStudentEntity);
		listview.setAdapter(listAdapter);
		springview.initLoadUI(listview, this, this);
		HelperUtil.initSetText(name, gradeParamEntity.ClassName + " > " + gradeParamEntity.BookName);
		HelperUtil.initSetText(text1, gradeParamEntity.CatalogName);
		doInitNullText(text2, "平均分", unitModuleDetailEntity.AverageScore);
		doInitNullText(text3, "最高分", unitModuleDetailEntity.HighestScore);
		doInitNullText(text4, "最低分", unitModuleDetailEntity.LowestScore);
		HelperUtil.initSetText(text5,gradeParamEntity.QuestionNum + "/" + gradeParamEntity.ClassNum);
		try {
			Uri uri = Uri.parse("res:///" + R.drawable.records_activity_fuction_grade_m_unit_module_assignment_default);
			topImg.setImageURI(uri);
		} catch (Exception e) {
			topImg.setImageURI("http://abc");
		}
	}

	/**
	 * Treats null and the literal text "null" the same way. For example, "最高分" with null gives
	 * "最高分 ：-- ", and with "95" gives "最高分 ：95 ".
	 */
	private void doInitNullText(TextView text, String type, String averageScore) {
		if (averageScore == null || "null".equals(averageScore)) HelperUtil.initSetText(text, type + " ："+"-- ");
		else HelperUtil.initSetText(text, type + " ："+averageScore + " ");
	}

	public void dealListData(ArrayList<RecordsUnitModuleAssignmentDetailEntity.MGradeUnitModuleAssignmentDetailStudentEntity> object, boolean clear) {
		// Locks on the class object, the same lock doNet uses, so list changes and request setup
		// do not interleave, even across instances.
		synchronized (RecordsUnitModuleAssignmentDetailFragment.class) {
			if (clear) unitModuleDetailStudentEntity.clear();
			unitModuleDetailStudentEntity.addAll(object);
			getAndSetFirstNoLearnEntity();
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only the first row whose IsStudy is not "true" (ignoring case) is set to true; isDefine then
	 * forces false on every later row. For example, IsStudy values true, false, false mark only
	 * index 1. It reruns after each merge because new pages can change which row comes first.
	 */
	private void getAndSetFirstNoLearnEntity() {
		boolean isDefine = false;
		for (int i = 0; i < unitModuleDetailStudentEntity.size(); i++) {
			if ("true".equalsIgnoreCase(unitModuleDetailStudentEntity.get(i).IsStudy) || isDefine) {
				unitModuleDetailStudentEntity.get(i).isFirstNoLearn = false;
			} else {
				unitModuleDetailStudentEntity.get(i).isFirstNoLearn = true;// 当前是第一个没学习的
				isDefine = true;
			}
		}
	}

	/**
	 * Time of the last failure log line. Failures within 5000 ms of it are not logged again.
	 */
	long uptipsTime = 0;

	@Override
	public void onRefresh() {
		// Page 0 tells the response handler to clear the list before adding to it.
		nextPage = 0;
		doNet(nextPage, false);
	}

	@Override
	public void onLoadmore(String loadOverLabel) {
		springview.setLoadMoreTrue();
		doNet(nextPage, false);
	}

	private void clearPageData() {
		if (listAdapter != null) {
			dealListData(new ArrayList<RecordsUnitModuleAssignmentDetailEntity.MGradeUnitModuleAssignmentDetailStudentEntity>(), true);
			nextPage = 0;
		}
	}

	public void doNet(final int nextPageIndex, boolean dialog) {
		synchronized (RecordsUnitModuleAssignmentDetailFragment.class) {
			springview.notifyNetLoad();
			new RecordsActionDo(acticity).setListener(new NetSuccessFailedListener() {
				@Override
				synchronized public void onSuccess(AbstractNetRecevier netRecevier, String url, String data) {
					TestNetRecevier recevier = (TestNetRecevier) netRecevier;
					Gson gson = new GsonBuilder().setPrettyPrinting().create();
					try {
						RecordsUnitModuleAssignmentDetailEntity uEntity = new RecordsUnitModuleAssignmentDetailEntity();
						ArrayList<RecordsUnitModuleAssignmentDetailEntity.MGradeUnitModuleAssignmentDetailStudentEntity> object = new ArrayList<RecordsUnitModuleAssignmentDetailEntity.MGradeUnitModuleAssignmentDetailStudentEntity>();
						if (!"".equals(data)) {
							uEntity = (RecordsUnitModuleAssignmentDetailEntity) gson.fromJson(data, recevier.getEntity().getType());
							if (uEntity.Students != null) {
								object = uEntity.Students;
							}
							// Only page 0 replaces the list, and every later page appends. Empty
							// data skips both the merge and the nextPage increase.
							boolean clear = (nextPageIndex > 0 ? false : true);
							dealListData(object, clear);
							nextPage++;
						}
						// Reports the result to the spring view with the adapter's row count and
						// the number of students in this response, with 10 passed alongside them.
						springview.closeNetNotify(1, listAdapter.getCount(),10,object.size());
					} catch (Exception e) {
						// Parse or cast errors are sent down the failure path, so the spring view
						// is still notified.
						onFailed(netRecevier, url, e.getMessage());
					}
				}

				@Override
				public void onFailed(AbstractNetRecevier arg0, String url, String data) {
					springview.closeNetNotify(0, listAdapter.getCount(),10,0);
					// 中途出错也要刷新
					boolean clear = (nextPageIndex > 0 ? false : true);
					// A failed first page empties the list and resets nextPage, while a failed
					// later page keeps the rows already shown.
					if (clear) clearPageData();
					springview.closeNetNotify(0, listAdapter.getCount(),10,0);
					// For example, failures at 0 s and 3 s produce one log line, and a failure at
					// 6 s logs again.
					if ((System.currentTimeMillis() - uptipsTime) > 5000L) {
						Log.d("syn_eng_report", "报表数据接收异常");
						uptipsTime = System.currentTimeMillis();
					}
				}
			}).doQiMoDetailActionInUnit(gradeParamEntity, nextPageIndex, dialog);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
