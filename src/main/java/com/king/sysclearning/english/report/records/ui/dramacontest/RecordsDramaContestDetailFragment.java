/*
 * Shows a contest's detail page for a class and book: a header with average, highest and lowest
 * score and studied/total counts, and a paged student list drawn by
 * RecordsDramaContestDetailAdapter. Setup reads the grade parameters from the hosting
 * RecordsMainActivity, binds the adapter to the student list field and requests page 0;
 * pull-to-refresh reloads page 0 and load-more requests nextPage. Each response replaces the list
 * (page 0) or appends to it, after which the list is re-marked so the first not-studied student
 * carries the heading, and the adapter is notified.
 */
package com.king.sysclearning.english.report.records.ui.dramacontest;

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
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDramaContestDetailEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDramaContestDetailEntity.MGradeUnitModuleDramaContestDetailStudentEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;
import java.util.List;

/**
 * 配音比赛 ModuleID="16" 的详情页
 */
public class RecordsDramaContestDetailFragment extends ReportBaseFragment implements RecordsRefreshSpringView.OnFreshListener,RecordsRefreshOnLoadListener{
	
	public static String ModuleId="16";  
	public static String ModuleName="配音比赛";
	
	RecordsDramaContestDetailAdapter listAdapter;
	
	RecordsRefreshSpringView springview;
	
	PercentFrameLayout emptyView;
	
	ListView listview;
	
	TextView name;
	
	TextView text1;
	
	TextView desc;
	
	RecordsMainActivity acticity;
	
	SimpleDraweeView topImg;
	
	TextView text2,text3,text4,text5;

	RecordsGradeParamEntity gradeParamEntity;
	
	RecordsUnitModuleDramaContestDetailEntity unitModuleDetailEntity;

	ArrayList<MGradeUnitModuleDramaContestDetailStudentEntity> unitModuleDetailStudentEntity;
	
	/**
	 * Index of the next page to request; reset to 0 on setup, refresh and cleared data, and
	 * advanced by one only after a non-empty response is parsed.
	 */
	private int nextPage = 0;
	
	/**
	 * Time in milliseconds of the last logged load failure, used to log at most once per five
	 * seconds.
	 */
	long uptipsTime=0;
	
	@Override
	public int getUserLayoutId() {
		return R.layout.records_activity_fuction_grade_m_booket_detail_fragment;
	}
	@Override
	public String getModuleName() {

		return "records";
	}

	@Override
	public void onViewCreated(View contentView) {
		showContentView();
		// The cast needs the hosting activity to be RecordsMainActivity; initData must run before
		// init because init uses the list and parameters it prepares.
		acticity=(RecordsMainActivity)getActivity();
		initData();
		init();
	}
	private void initData() {
		if(unitModuleDetailEntity==null){
			unitModuleDetailEntity = new RecordsUnitModuleDramaContestDetailEntity();
		}
		// The adapter is later given this same list object, so clear and addAll calls on it are
		// what the list view shows.
		unitModuleDetailStudentEntity=unitModuleDetailEntity.Students; 
		if(unitModuleDetailStudentEntity==null){
			unitModuleDetailStudentEntity=new ArrayList<MGradeUnitModuleDramaContestDetailStudentEntity>();
		}
		nextPage=0; 
		gradeParamEntity=acticity.getGradeParamEntity();
		if(gradeParamEntity==null){
			gradeParamEntity=new RecordsGradeParamEntity();
		}
	}
	private void init() {
		listview.setEmptyView(emptyView);
		HelperUtil.initSetText(desc, "该模块还木有学习报告！");
		listAdapter = new RecordsDramaContestDetailAdapter(rootActivity,unitModuleDetailStudentEntity);
		listview.setAdapter(listAdapter);
		springview.initLoadUI(listview,this,this);
		// Fills the header from the still-empty entity, so scores show "--" until page 0 arrives;
		// the counts it writes are replaced just below by those from the grade parameters, and
		// again by the response's counts when page 0 loads.
		refreshTopData(unitModuleDetailEntity);
		
		HelperUtil.initSetText(name, gradeParamEntity.ClassName+" > "+gradeParamEntity.BookName);
		HelperUtil.initSetText(text1, gradeParamEntity.VedioName );
		HelperUtil.initSetText(text5,  gradeParamEntity.StudyStudentCount+"/"+gradeParamEntity.StudentCount);
		
		try {
	        Uri imageUri=Uri.parse("res:///"+R.drawable.records_activity_fuction_grade_m_unit_module_dramacontest_default);
	        topImg.setImageURI(imageUri);
        } catch (Exception e) {
        	topImg.setImageURI("http://abc");
        }
		
		doNet(nextPage, true);
	}
	private void refreshTopData(RecordsUnitModuleDramaContestDetailEntity unitModuleDetailEntity){
		doInitNullText(text2, "平均分", unitModuleDetailEntity.AverageScore);
		doInitNullText(text3, "最高分", unitModuleDetailEntity.HighestScore);
		doInitNullText(text4, "最低分", unitModuleDetailEntity.LowestScore);
		HelperUtil.initSetText(text5,  unitModuleDetailEntity.StudyStudentCount+"/"+unitModuleDetailEntity.StudentCount);

	}
	/**
	 * Shows "--" when the value is null or the literal string "null", otherwise the value with a
	 * trailing space, e.g. type "平均分" and "85" give "平均分 ：85 ".
	 */
	private void doInitNullText(TextView text,String type,String averageScore){
		if (averageScore==null||"null".equals(averageScore)) {
			HelperUtil.initSetText(text, type+" ："+"-- ");
		} else {
			HelperUtil.initSetText(text, type+" ："+(averageScore+" "));
		}
	}
	/**
	 * 处理有序列表数据
	 * @param units
	 * @param clear
	 */
	public void dealListData(ArrayList<MGradeUnitModuleDramaContestDetailStudentEntity> units, boolean clear) 
	{
		// Locks on the class object, the same lock doNet takes, so list updates and request starts
		// from any instance of this fragment don't interleave.
		synchronized (RecordsDramaContestDetailFragment.class) {
			if (clear) unitModuleDetailStudentEntity.clear();
			unitModuleDetailStudentEntity.addAll(units);
			getAndSetFirstNoLearnEntity();
			listAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Flags exactly one entry, the first whose IsStudy is null or "false" ignoring case, and
	 * clears the flag on all others; e.g. IsStudy values true, true, false, false flag only index
	 * 2, and a list with no such entry flags none. Because && binds tighter than ||, once isDefine
	 * is true every later entry takes the first branch.
	 */
	private void getAndSetFirstNoLearnEntity() {
		boolean isDefine = false;
		
		for (int i = 0; i < unitModuleDetailStudentEntity.size(); i++)
		{
			if (!"false".equalsIgnoreCase(unitModuleDetailStudentEntity.get(i).IsStudy) && unitModuleDetailStudentEntity.get(i).IsStudy!=null ||isDefine)
			{
				unitModuleDetailStudentEntity.get(i).isFirstNoLearn = false;
			}
			else
			{
				unitModuleDetailStudentEntity.get(i).isFirstNoLearn = true;
				isDefine = true;
			}
		}
	}
	
	@Override
	public void onRefresh() {
		nextPage=0;
		doNet(nextPage, false);
	}
	@Override
	public void onLoadmore(String loadOverLabel) {
		// Requests the current nextPage without resetting it, so the response is appended to the
		// rows already loaded.
		springview.setLoadMoreTrue();
		doNet(nextPage, false);
	}
	private void clearPageData()
	{
		// Does nothing before init has created the adapter; otherwise it empties the list through
		// dealListData so the flags and the adapter stay in step.
		if (listAdapter != null)
		{
			dealListData(new ArrayList<MGradeUnitModuleDramaContestDetailStudentEntity>(), true);
			nextPage=0;
		}
	}
	public void doNet(int nextPageIndex, boolean dialog) {
		synchronized (RecordsDramaContestDetailFragment.class) {
			springview.notifyNetLoad();
			new RecordsActionDo(acticity).setListener(new NetSuccessFailedListener() {
				@Override
				public synchronized void onSuccess(AbstractNetRecevier Rievcer, String url, String msg) {
					TestNetRecevier readRunRecevier = (TestNetRecevier) Rievcer;
					Gson gson = new GsonBuilder().setPrettyPrinting().create();
					try {
						 RecordsUnitModuleDramaContestDetailEntity   unitModuleDetailEntity=new RecordsUnitModuleDramaContestDetailEntity();
						List<MGradeUnitModuleDramaContestDetailStudentEntity> object = new ArrayList<MGradeUnitModuleDramaContestDetailStudentEntity>();
						if(!"".equals(msg)){
							// The receiver's entity supplies the target type for Gson; an empty
							// message skips parsing, leaving the list and nextPage unchanged and
							// reporting zero new items.
							unitModuleDetailEntity = (RecordsUnitModuleDramaContestDetailEntity) gson.fromJson(msg,readRunRecevier.getEntity().getType());
							if(nextPageIndex==0)
							{
								refreshTopData(unitModuleDetailEntity);
							}
							if(unitModuleDetailEntity.Students!=null){
								object=unitModuleDetailEntity.Students;
							}
							// Page 0 replaces the list and any later page appends, e.g. a refresh
							// followed by two load-mores requests pages 0, 1 and 2, leaving
							// nextPage at 3.
							boolean clear = nextPageIndex > 0 ? false : true;
							dealListData((ArrayList<MGradeUnitModuleDramaContestDetailStudentEntity>) object, clear);
							nextPage++;
						}
						// Reports completion to the spring view with 1, the adapter's total count,
						// 10 and the number of items in this page.
						springview.closeNetNotify(1,listAdapter.getCount(),10, object.size());
					} catch (Exception e) {
						// Any parse or cast failure goes down the failure path, so the spring view
						// is closed and page 0 data is cleared.
						onFailed(Rievcer, url, e.getMessage());
					}
				}
				@Override
				public void onFailed(AbstractNetRecevier Rievcer, String url, String msg) {
					springview.closeNetNotify(0,listAdapter.getCount(),10,0);
					// A failure on page 0 clears the list and resets nextPage, while a failed
					// later page keeps the rows already loaded; closeNetNotify is called again
					// after clearing so it gets the updated count.
					if(nextPageIndex>0?false:true){
						clearPageData();
					}
					springview.closeNetNotify(0,listAdapter.getCount(),10,0);
					// Logs the failure only when more than 5 × 1000 ms have passed since the last
					// logged one.
					if((System.currentTimeMillis()-uptipsTime)>5*1000){
						Log.d("syn_eng_report", "报表数据接收异常");
						uptipsTime=System.currentTimeMillis();
					}
				}
			}).doDramaContestDetailActionInUnit(gradeParamEntity, nextPageIndex, dialog);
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
