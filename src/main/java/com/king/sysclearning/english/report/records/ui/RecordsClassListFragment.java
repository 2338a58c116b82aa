/*
 * Shows the user's classes in a pull-to-refresh list and starts the next report request when a
 * class is tapped. onViewCreated takes the grade parameters and any class list from the hosting
 * RecordsMainActivity, then binds an adapter to that list. The list is reloaded from the network
 * on pull-to-refresh, or on resume when the "ib_manage" preference is non-empty. A reply replaces
 * the list contents, the list is stored back on the activity, and the refresh view is told how
 * many rows arrived. Tapping a row copies its Id and ClassName into the shared grade parameters
 * before the request for that class is sent.
 */
package com.king.sysclearning.english.report.records.ui;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsRefreshSpringView;
import com.king.sysclearning.english.report.records.RecordsRefreshSpringView.OnFreshListener;
import com.king.sysclearning.english.report.records.entity.RecordsClassResultEntity;
import com.king.sysclearning.english.report.records.entity.RecordsClassResultEntity.LearnClassEntity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.net.RecordsAction;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;
import com.king.sysclearning.english.report.records.ui.dubbing.RecordsDubbingBooketFragment;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

public class RecordsClassListFragment extends ReportBaseFragment implements
		OnFreshListener {
	ListView listview;
	PercentFrameLayout emptyView;
	/**
	 * The same instance is given to the adapter and to the activity, so it is changed in place and
	 * never replaced after init.
	 */
	ArrayList<LearnClassEntity> classEntitys;
	RecordsMainActivity acticity;
	RecordsGradeParamEntity gradeParamEntity;
	RecordsClassListAdapter listAdapter;
	RecordsRefreshSpringView springview;
	@Override
	public int getUserLayoutId() {
		return R.layout.records_activity_fuction_grade_m_classinfo;
	}

	@Override
	public String getModuleName() {
		return "records";
	}

	@Override
	public void onViewCreated(View contentView) {
		// initData must run before init, because init hands classEntitys to the adapter and
		// initData is what makes sure it is non-null.
		showContentView();
		acticity = (RecordsMainActivity) getActivity();
		initData();
		init();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A non-empty "ib_manage" value works as a one-shot reload flag: it is cleared before the
		// request, so later resumes skip the reload until something sets it again.
		String viewClass = (String) iStorage().sharePreGet("ib_manage");
		if (viewClass != null && !"".equals(viewClass)) {
			iStorage().sharePreSave("ib_manage", "");
			doNetInit(true);
		}
	}
	
	@Override
	public void onRefresh() {
		doNetInit(false);
	}
	
	/**
	 * dialog is passed on to doGetUserClassByUserId; resume reloads pass true and pull-to-refresh
	 * passes false.
	 */
	private void  doNetInit(boolean dialog){
		springview.notifyNetLoad();
		new RecordsActionDo(rootActivity).setListener(new NetSuccessFailedListener() {

			@Override
			public synchronized void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
				TestNetRecevier net = (TestNetRecevier) recevier;
				RecordsClassResultEntity object = new RecordsClassResultEntity();
				// An empty body skips parsing and keeps a fresh entity; with the null check below,
				// a blank reply or one without a class list clears the rows instead of throwing.
				if (!"".equals(msg)) {
					object = recevier.getGson().fromJson(msg, net.getEntity().getType());
				}
				if(object.ClassList==null){
					object.ClassList = new ArrayList<RecordsClassResultEntity.LearnClassEntity>();
				}
				dealListData(object.ClassList, true);
				// The arguments are a success flag (1 here, 0 on failure), the number of rows now
				// shown, the constant 10, and the number of rows in this reply.
				springview.closeNetNotify(1, classEntitys.size(), 10, object.ClassList.size());
			}

			@Override
			public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
				springview.closeNetNotify(0, classEntitys.size(), 10, 0);
				// Logs at most once per 5000 ms so that repeated failures do not flood the log;
				// uptipsTime starts at 0, so the first failure always logs.
				if ((System.currentTimeMillis() - uptipsTime) > 5000) {
					Log.d("syn_eng_report", "班级数据接收异常");
					uptipsTime = System.currentTimeMillis();
				}
			}
		}).doGetUserClassByUserId(gradeParamEntity,dialog);
	}
	long uptipsTime = 0;
	long itemTime = 0;
	/**
	 * clear true replaces the contents and false appends to them; the only caller in this class
	 * passes true.
	 */
	protected void dealListData(ArrayList<LearnClassEntity> classList,boolean clear) {
		// Locks on a class object, so these list changes run one at a time with any other code
		// that synchronizes on that same class.
		synchronized (RecordsDubbingBooketFragment.class) {
			if(clear){
				classEntitys.clear();
			}
			classEntitys.addAll(classList);
			// Stores the list on the activity, which initData reads a class list from through
			// getClassEntitys.
			acticity.classEntitys = classEntitys;
			listAdapter.notifyDataSetChanged();
		}
	}


	private void init() {
		listview.setEmptyView(emptyView); 
		listAdapter = new RecordsClassListAdapter(rootActivity,this,
				classEntitys);
		listview.setAdapter(listAdapter);
		// Passes this fragment as the OnFreshListener, which is how pull-to-refresh reaches
		// onRefresh.
		springview.initLoadUI(this, null);
		// 初始时让列表轻微滚动
		listview.scrollBy(0, 5);
	}

	public void onItemClick(int position) {
		// Guards against a tap whose position is no longer in the list after it was cleared or
		// shrank; such taps only log, and at most once every 3000 ms.
		if (classEntitys.size() > position) {
			LearnClassEntity learnPopupItem = classEntitys.get(position);
			// The chosen class goes into the shared grade parameters first, because that object is
			// the argument of the request below.
			gradeParamEntity.ClassId = learnPopupItem.Id;
			gradeParamEntity.ClassName = learnPopupItem.ClassName;
			new RecordsActionDo(rootActivity)
					.doGetStuCourseStudyCountByCondition(gradeParamEntity, true);
			// The class name and the adapter's canonical class name are passed together with the
			// adapter to resetTisred.
			RecordsAction.resetTisred(rootActivity, listAdapter, learnPopupItem.ClassName,listAdapter.getClass()
					.getCanonicalName());
		}else{
			if ((System.currentTimeMillis() - itemTime) > 3000) {
				Log.d("syn_eng_report", "获取上下册异常");
				itemTime = System.currentTimeMillis();
			}
		}
		
	}

	private void initData() {
		gradeParamEntity = acticity.getGradeParamEntity();
		// Missing activity data falls back to empty objects, so the rest of the fragment can use
		// gradeParamEntity and classEntitys without null checks.
		if (gradeParamEntity == null) {
			gradeParamEntity = new RecordsGradeParamEntity();
		}
		classEntitys = acticity.getClassEntitys();
		if (classEntitys == null) {
			classEntitys = new ArrayList<LearnClassEntity>();
		}
	}
}
