/*
 * Loads the test-paper assignments of one unit and shows them as a single module row in a list.
 * init installs the adapter and at once requests page 0 through RecordsActionDo. On success, the
 * parsed assignments are wrapped in one RecordsUnitModuleEntity carrying the fixed ModuleId and
 * ModuleName, and that entity replaces the list contents. On failure, an empty module is inserted
 * only when the list is still empty.
 */
package com.king.sysclearning.english.report.records.ui.assignment;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleAssignmentEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

public class RecordsUnitModuleAssignmentFragment extends ReportBaseFragment {
	/**
	 * Fixed values set on the single module entity, which is built both on success and on failure.
	 */
	public static String ModuleId = "14";
	public static String ModuleName = "测试卷";
	/**
	 * Shared by reference with the adapter and changed only in place by dealListData.
	 */
	ArrayList<RecordsUnitModuleEntity> dataLists = new ArrayList<RecordsUnitModuleEntity>();
	RecordsUnitModuleAssignmentAdapter listAdapter;
	ListView listview;
	PercentFrameLayout emptyView;
	TextView desc;
	RecordsMainActivity acticity;
	RecordsGradeParamEntity gradeParamEntity;

	@Override
	public int getUserLayoutId() {
		return R.layout.records_activity_fuction_grade_m_unit_module_assignment_fragment;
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
		gradeParamEntity = acticity.getGradeParamEntity();
		if(gradeParamEntity == null){
			gradeParamEntity = new RecordsGradeParamEntity() ;
		}
	}

	private void init() {
		HelperUtil.initSetText(desc, "该单元还木有学习报告！");
		listview.setEmptyView(emptyView);
		listAdapter = new  RecordsUnitModuleAssignmentAdapter(rootActivity, dataLists);
		listview.setAdapter(listAdapter);
		// Loads on every view creation, so gradeParamEntity from initData must already be set.
		onRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	long uptipsTime = 0;

	public void onRefresh() {
		doNetInit(false);
	}

	private void doNetInit(boolean dialog) {
		new RecordsActionDo(rootActivity).setListener(new NetSuccessFailedListener() {
			@Override
			synchronized public void onSuccess(AbstractNetRecevier netRecevier, String url, String data) {
				TestNetRecevier recevier = (TestNetRecevier) netRecevier;
				ArrayList<RecordsUnitModuleAssignmentEntity> object = new ArrayList<RecordsUnitModuleAssignmentEntity>();
				// Empty data leaves an empty assignment list, so the module row is still shown.
				if (!"".equals(data)) {
					object = (ArrayList<RecordsUnitModuleAssignmentEntity>) netRecevier.getGson().fromJson(data, recevier.getEntity().getType());
				}
				ArrayList<RecordsUnitModuleEntity> results = new ArrayList<RecordsUnitModuleEntity>();
				RecordsUnitModuleEntity entity = new RecordsUnitModuleEntity();
				results.add(entity);
				entity.ModuleId = ModuleId;
				entity.ModuleName = ModuleName;
				entity.Assignments = object;
				// Always replaces the list contents, so after a successful load there is exactly
				// one module row.
				dealListData(results,true);
			}

			@Override
			public void onFailed(AbstractNetRecevier arg0, String url, String data) {
				onFailedData();
				
				if ((System.currentTimeMillis() - uptipsTime) > 5000L) {
					Log.d("syn_eng_report", "测试卷数据接收异常");
					uptipsTime = System.currentTimeMillis();
				}
			}
		}).doQiMoActionAssignmentInUnit(gradeParamEntity, 0, dialog);
	}

	protected void onFailedData() {
		// Fills only an empty list, so a failed refresh leaves earlier results in place. For
		// example, if the first load fails, the list gets one module with no assignments, and a
		// later failed refresh changes nothing.
		if(listAdapter.getCount() == 0){
			ArrayList<RecordsUnitModuleEntity> results = new ArrayList<RecordsUnitModuleEntity>();
			RecordsUnitModuleEntity entity = new RecordsUnitModuleEntity();
			results.add(entity);
			entity.ModuleId = ModuleId;
			entity.ModuleName = ModuleName;
			entity.Assignments = new ArrayList<RecordsUnitModuleAssignmentEntity>();
			dealListData(results,true);
		}
	}

	protected void dealListData(ArrayList<RecordsUnitModuleEntity> classList, boolean clear) {
		// A class-level lock orders list changes across all instances of this fragment.
		synchronized (RecordsUnitModuleAssignmentFragment.class){
			if(clear)dataLists.clear();
			dataLists.addAll(classList);
			listAdapter.notifyDataSetChanged();
		}
	}
}
