/*
 * Lets the user pick a book from a popup, lists the report modules available for that book, and
 * opens the matching report page when a module is tapped. During onViewCreated the popup is filled
 * from the activity's course list and a default book is chosen, which requests that book's
 * modules. The adapter is attached afterwards, in init, and reads the same showModules list.
 * Received modules get extra or renamed entries depending on the digital-book app id before the
 * list refreshes. A tap copies the selected book and module into the shared grade parameters and
 * starts RecordsMainActivity with a page index.
 */
package com.king.sysclearning.english.report.records.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.king.percent.support.PercentFrameLayout;
import com.king.percent.support.PercentLinearLayout;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsCourseResultEntity.LearnCourseEntity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsPopupItem;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDescEntity;
import com.king.sysclearning.english.report.records.net.RecordsAction;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;
import com.king.sysclearning.english.report.records.ui.assignment.RecordsUnitModuleAssignmentFragment;
import com.king.sysclearning.english.report.records.ui.dramacontest.RecordsDramaContestDetailFragment;
import com.king.sysclearning.english.report.records.ui.dubbing.RecordsDubbingFunctionFragment;
import com.king.sysclearning.english.report.records.ui.speak.RecordsSpeakFunctionFragment;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;

import java.util.ArrayList;
import java.util.Iterator;

public class RecordsFuctionListFragment extends ReportBaseFragment implements RecordsPopupListener {
	ListView listview;
	PercentFrameLayout emptyView;
	/**
	 * Holds one popup entry per course, in course order, and each entry carries its
	 * LearnCourseEntity in reqParams.
	 */
	ArrayList<RecordsPopupItem> reportClassItems = new ArrayList<RecordsPopupItem>();
	PercentLinearLayout popupwindow;
	/**
	 * This is the adapter's backing list; it is changed in place so the adapter's reference stays
	 * valid.
	 */
	ArrayList<RecordsUnitModuleDescEntity> showModules = new ArrayList<RecordsUnitModuleDescEntity>();
	PercentLinearLayout topIndex;
	ArrayList<LearnCourseEntity> courseEntitys;
	RecordsMainActivity acticity;
	RecordsGradeParamEntity gradeParamEntity;
	RecordsFuctionListAdapter listAdapter;
	RecordsPopupWindow learnPopupWindow;
	ImageView index;
	TextView tips;
	/**
	 * The book chosen in the popup; while it is null, onItemClick only shows a toast.
	 */
	RecordsPopupItem selectLearnPopupItem;
	@Override
	public int getUserLayoutId() {
		return R.layout.records_activity_fuction_grade_m_fuction;
	}

	@Override
	public String getModuleName() {
		return "records";
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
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
		if (gradeParamEntity == null) {
			gradeParamEntity = new RecordsGradeParamEntity();
		}
		courseEntitys = acticity.getCourseEntity();
		if (courseEntitys == null) {
			courseEntitys = new ArrayList<LearnCourseEntity>();
		}

		// Runs inside initData, before init creates the adapter, and may already send the first
		// module request.
		configPopupWindows();
	}

	private void init() {
		listview.setEmptyView(emptyView);
		listAdapter = new RecordsFuctionListAdapter(rootActivity, this,
				showModules);
		listview.setAdapter(listAdapter);
	}

	private void configPopupWindows() {
		ArrayList<LearnCourseEntity> courseEntity = acticity.getCourseEntity();
		if(courseEntity==null){
			courseEntity = new ArrayList<LearnCourseEntity>();
		}
		RecordsPopupItem reportClassItem = null;
		// Courses whose IsStudy is not exactly the string "true" are still listed but cannot be
		// clicked.
		for (int i = 0; i < courseEntity.size(); i++) {
			reportClassItem = new RecordsPopupItem(false,
					courseEntity.get(i).BookName);
			reportClassItem.reqParams = courseEntity.get(i);
			reportClassItem.selected = false;
			reportClassItem.canClick = "true".equals(courseEntity.get(i).IsStudy);
			reportClassItems.add(reportClassItem);
		}
		learnPopupWindow = new RecordsPopupWindow(rootActivity,
				reportClassItems, popupwindow, 2);
		learnPopupWindow.setControlView(topIndex);
		learnPopupWindow.setIndicatorView(index);
		learnPopupWindow.setDismissAllData();
		learnPopupWindow.setShowTextView(tips);
		learnPopupWindow.setPopupListener(this);
		// The default is the entry whose name equals the book name derived from the class name, if
		// it is clickable; otherwise the first clickable entry; otherwise none. For example, if
		// the match is not clickable but the third entry is, the third is selected.
		if (reportClassItems.size() != 0) {
			RecordsPopupItem learnPopupItem = null;
			String ceName = RecordsAction.getPossiableCeName(gradeParamEntity.ClassName);
			for (int i = 0; i < reportClassItems.size(); i++) {
				if (ceName.equals(reportClassItems.get(i).name)) {
					learnPopupItem = reportClassItems.get(i);
					break;
				}
			}
			if (learnPopupItem != null && !learnPopupItem.canClick) {
				learnPopupItem = null;
			}
			if (learnPopupItem == null) {
				for (int i = 0; i < reportClassItems.size(); i++) {
					if (reportClassItems.get(i).canClick) {
						learnPopupItem = reportClassItems.get(i);
						break;
					}
				}
			}
			if (learnPopupItem != null) {
				// doOnClick gets the popup's current selection after refreshSelect, not the local
				// match.
				learnPopupWindow.refreshSelect(learnPopupItem);
				doOnClick(learnPopupWindow.getCurrentSelect());
			} else {
				// With no clickable book, the selection is cleared and no request is sent; an
				// empty course list skips both branches, so tips keeps its layout text.
				doOnClick(null);
			}

		}

	}

	@Override
	public void doOnClick(RecordsPopupItem learnPopupItem) {
		// A non-null item is stored and its modules requested even when its name is blank, with
		// only the tips text differing. A null item clears the selection without a request, which
		// leaves the previous module rows on screen.
		if (learnPopupItem != null) {
			if (!"".equals(learnPopupItem.name)
					&& learnPopupItem.name != null) {
				HelperUtil.initSetText(tips, learnPopupItem.name);
				selectLearnPopupItem = learnPopupItem;
			} else {
				HelperUtil.initSetText(tips, "没有册别名字");
				selectLearnPopupItem = learnPopupItem;
			}
			
			doGetPopupItemFunctionShow(learnPopupItem);
		} else {
			HelperUtil.initSetText(tips, "未选中册别");
			selectLearnPopupItem = null;
		}

	}

	private void doGetPopupItemFunctionShow(RecordsPopupItem learnPopupItem) {
		NetSuccessFailedListener actionListener = new NetSuccessFailedListener() {

			@Override
			public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {

				// An empty body is ignored and the previous rows stay; otherwise fromType parses
				// the body and the rows are replaced.
				if (!"".equals(msg)) {
					ArrayList<RecordsUnitModuleDescEntity> result = (ArrayList<RecordsUnitModuleDescEntity>) recevier.fromType(msg);
					dealListData(result, true);

				}
			}

			@Override
			public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
				// On failure only a toast is shown, and the module list and the selection are left
				// unchanged.
				Toast.makeText(rootActivity, "获取对应册别的功能块失败，请重试",
						Toast.LENGTH_SHORT).show();

			}

		};

		RecordsActionDo todo = new RecordsActionDo(
				rootActivity).setListener(actionListener);
		todo.doGetShowModules(gradeParamEntity, learnPopupItem);
	}

	/**
	 * Replaces the module list (clear true) or extends it, then adds entries by app id. An id in
	 * the first set appends a drama-contest entry. An id in the second set renames entries with
	 * the literal ModuleName below and appends the YX dubbing entry. An id in neither set, or a
	 * null id, adds nothing.
	 */
	protected void dealListData(ArrayList<RecordsUnitModuleDescEntity> classList, boolean clear) {
		// Locks on this class object, so list rebuilds run one at a time with any other code that
		// locks on it.
		synchronized (RecordsFuctionListFragment.class) {
			if (clear) {
				showModules.clear();
			}
			showModules.addAll(classList);
			ArrayList<String> bj = new ArrayList<String>();
			bj.add("0a94ceaf-8747-4266-bc05-ed8ae2e7e410"); // bj 戏剧大赛
			
			ArrayList<String> pep = new ArrayList<String>();
			//人教版
			pep.add("5373bbc9-49d4-47df-b5b5-ae196dc23d6d");
            pep.add("b4d13714-390d-4fc6-b434-ca9e8c723221");
            pep.add("64a8de22-cea0-4026-ab36-5a70f94dd6e4");
            pep.add("0dc617b5-8ddb-4daf-abf0-26a4d34ab845");
            // The app id is read again for each check, and a null id skips all the additions.
            if(iDigitalBooks().getDigitalBookAppId()!=null){
            	if (bj.contains(iDigitalBooks().getDigitalBookAppId())) {
            		showModules.add(new RecordsUnitModuleDescEntity(RecordsDramaContestDetailFragment.ModuleName));
            	}else{
            		if(pep.contains(iDigitalBooks().getDigitalBookAppId())){
            			// Only ShowName is changed; ModuleName is kept, and onItemClick decides on
            			// ModuleName, not ShowName.
            			Iterator<RecordsUnitModuleDescEntity> iterator = showModules.iterator();
            			while(iterator.hasNext()){
            				RecordsUnitModuleDescEntity next = iterator.next();
            				if("课本剧".equals(next.ModuleName)){
            					next.ShowName = RecordsDubbingFunctionFragment.ModuleName_ALIAS;
            				}
            			}
            			 // The appended entry has ModuleName_YX as its module name and the YX
            			 // alias as its display name, which is the case onItemClick handles
            			 // second.
            			 RecordsUnitModuleDescEntity des = new RecordsUnitModuleDescEntity(RecordsDubbingFunctionFragment.ModuleName_YX);
            			 des.ShowName = RecordsDubbingFunctionFragment.ModuleName_YX_ALIAS;
            			showModules.add(des);
            		}
            	}
            }
			
			
			listAdapter.notifyDataSetChanged();
		}
	}

	public void onItemClick(int position) {
		// Needs a selected book; the book id and name come from the LearnCourseEntity that
		// configPopupWindows stored in reqParams.
		if(selectLearnPopupItem==null){
			Toast.makeText(rootActivity, "未选中册别", Toast.LENGTH_SHORT).show();
		}else{
			gradeParamEntity.BookId = ((LearnCourseEntity)selectLearnPopupItem.reqParams).BookId;
			gradeParamEntity.BookName = ((LearnCourseEntity)selectLearnPopupItem.reqParams).BookName;
			// The position from the adapter indexes showModules directly. The module name picks
			// the page index: 2 for both dubbing variants, 11 for assignment, 7 for drama contest
			// and 9 for speak. An unmatched module starts nothing, though the book fields have
			// already been written.
			RecordsUnitModuleDescEntity moduledesc = showModules.get(position);
			if(RecordsDubbingFunctionFragment.ModuleName.equals(moduledesc.ModuleName)){
				// Dubbing entries send their display name as ModuleName, so a renamed entry sends
				// its alias together with the matching flavorDimensions value.
				gradeParamEntity.ModuleName = moduledesc.getShowName();
				gradeParamEntity.flavorDimensions = RecordsDubbingFunctionFragment.ModuleName_FlavorDimensions;
				Intent intent = new Intent(rootActivity, RecordsMainActivity.class);
				intent.putExtra("index", 2);
				// The whole grade parameter object is put in the intent, keyed by its class's
				// canonical name, and RecordsMainActivity is started again with the page index.
				intent.putExtra(RecordsGradeParamEntity.class.getCanonicalName(), gradeParamEntity);
				rootActivity.startActivity(intent);
			}else{
				if(RecordsDubbingFunctionFragment.ModuleName_YX.equals(moduledesc.ModuleName)){
					gradeParamEntity.ModuleName = moduledesc.getShowName();
					gradeParamEntity.flavorDimensions = RecordsDubbingFunctionFragment.ModuleName_YX_FlavorDimensions;
					Intent intent = new Intent(rootActivity, RecordsMainActivity.class);
					intent.putExtra("index", 2);
					intent.putExtra(RecordsGradeParamEntity.class.getCanonicalName(), gradeParamEntity);
					rootActivity.startActivity(intent);
				}else{
					if(RecordsUnitModuleAssignmentFragment.ModuleName.equals(moduledesc.ModuleName)){
						gradeParamEntity.ModuleName = moduledesc.ModuleName;
						Intent intent = new Intent(rootActivity, RecordsMainActivity.class);
						intent.putExtra("index", 11);
						intent.putExtra(RecordsGradeParamEntity.class.getCanonicalName(), gradeParamEntity);
						rootActivity.startActivity(intent);
					}else{
						if(RecordsDramaContestDetailFragment.ModuleName.equals(moduledesc.ModuleName)){
							gradeParamEntity.ModuleName = moduledesc.ModuleName;
							Intent intent = new Intent(rootActivity, RecordsMainActivity.class);
							intent.putExtra("index", 7);
							intent.putExtra(RecordsGradeParamEntity.class.getCanonicalName(), gradeParamEntity);
							rootActivity.startActivity(intent);
						}else{
							if(RecordsSpeakFunctionFragment.ModuleName.equals(moduledesc.ModuleName)){
								gradeParamEntity.ModuleName = moduledesc.ModuleName;
								Intent intent = new Intent(rootActivity, RecordsMainActivity.class);
								intent.putExtra("index", 9);
								intent.putExtra(RecordsGradeParamEntity.class.getCanonicalName(), gradeParamEntity);
								rootActivity.startActivity(intent);
							}
						}
					}
				}
			}
		}
		
	}
}
