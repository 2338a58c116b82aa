/*
 * Hosts the speaking screens, choosing from the Intent's "index" extra between SpeakMainFragment
 * (1, the default) and SpeakActionFragment (2), which also gets a white background and light
 * status bar. initFragment runs setup in a fixed order: show content, parse Intent extras into
 * fields, bind the title bar, then add the fragment. Fragments and page views read the parsed data
 * back through the getters. Pause, resume and window-focus events are passed on to the action
 * fragment while it exists and is not detached.
 */
package com.zalrino.synstudy.english.function.speak;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.speak.entity.SpeakAchievementEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakListEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakModularInfor;
import com.zalrino.synstudy.english.function.speak.logic.SpeakMainUtil;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoFragmentActivity;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarColor;

import java.util.ArrayList;

public class SpeakMainActivity extends FunctionBaseBarNoFragmentActivity implements View.OnClickListener {
	private ImageButton back;
	/**
	 * Set only when indexId is 2; SpeakActionWordView fetches it through getSpeakActionFragment,
	 * and it is null otherwise.
	 */
	SpeakActionFragment fragment;
	private TextView title;
	/**
	 * Defaults to 1, the main fragment, until iniParams reads the Intent.
	 */
	public int indexId=1;
	SpeakModularInfor mModularInfor;
	private PercentRelativeLayout rootView;
	SpeakListEntity.GetListenSpeakListEntityData mGetListenSpeakListEntityData;
	SpeakAchievementEntity.GetListenSpeakAchievementEntityData mGetListenSpeakAchievementEntityData;
	SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules subModules;

	@Override
	public int getUserLayoutId() {
		return R.layout.speak_activity_fuction;
	}



	@Override
	public String getModuleName(){
		return "speak";
	}

	/**
	 * 获得Fragment容器相应的布局资源Id
	 */
	public int getFragmentContentId() {
		return R.id.prl_account_manager_fragment;
	}

	/**
	 * 初始化Fragment
	 */
	public void initFragment() {
		// iniParams must precede initView, which reads indexId, and initView must precede
		// showFragment, which writes to the bound title, back button and root layout.
		showContentView();
		iniParams();
		initView();
		showFragment();
	}

	private void showFragment() {
		// Without module info only a toast appears; an index other than 1 or 2 shows no fragment
		// either.
		if (mModularInfor != null) {
			if (indexId == 1) {
				SpeakMainFragment mainFragment = new SpeakMainFragment();
				switchFragment(mainFragment);
				HelperUtil.initSetText(title,
						SpeakMainUtil.organizeTitle2(mModularInfor.getFirstTitle(), mModularInfor.getSecondTitle()));
			}else if (indexId == 2){
				fragment = new SpeakActionFragment();
				switchFragment(fragment);
				HelperUtil.initSetText(title,
						SpeakMainUtil.organizeTitle2(mModularInfor.getFirstTitle(), mModularInfor.getSecondTitle()));
				title.setTextColor(Color.parseColor("#5e5050"));
				back.setBackgroundResource(R.drawable.speak_icon_back_default_frayback);
				rootView.setBackgroundColor(getResources().
		                getColor(android.R.color.white));
			}
		} else {
			Toast.makeText(getApplicationContext(), "没有选中模块信息", Toast.LENGTH_SHORT).show();
		}
	}


	@Override public int getColorThemeId() {
		// Reads the extra itself instead of the field, so the result does not depend on iniParams
		// having run; values other than 1 or 2 fall back to the base theme.
		int indexId = getIntent().getIntExtra("index", 1);
		if (indexId == 1){
			return iResource().getColorId("speak_0b61bb");
		}else if (indexId == 2){
			return iResource().getColorId("speak_white");
		}else {
			return super.getColorThemeId();
		}
	}

	/**
	 * 顶部状体view
	 */
	public void initView() {
		// Only the action screen switches the status bar to light mode with its white theme color.
		if(indexId==2)
			VisualingCoreStatusBarColor.StatusBarLightMode(this,
					iResource().getColorById(getColorThemeId()));

		rootView = (PercentRelativeLayout) findViewById(R.id.rootView);
		back = (ImageButton) findViewById(R.id.ib_account_manager_back);
		title = (TextView) findViewById(R.id.tv_account_manager_title);
		back.setOnClickListener(this);
	}

	@Override protected void onPause() {
		super.onPause();
		// Lifecycle events are forwarded only while the action fragment exists and is not
		// detached.
		if (fragment != null && !fragment.isDetached()) {
			fragment.onPauseProgress();
		}
	}

	@Override protected void onResume() {
		super.onResume();
		if (fragment != null && !fragment.isDetached()) {
			fragment.onResumeProgress();
		}
	}

	@Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (fragment != null && !fragment.isDetached()) {
			fragment.onWindowFocusChanged(hasFocus);
		}
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ib_account_manager_back) {
			finish();
		}
	}


	protected void iniParams() {
		indexId = getIntent().getIntExtra("index", 1);
		mGetListenSpeakAchievementEntityData = (SpeakAchievementEntity.GetListenSpeakAchievementEntityData) getIntent()
				.getSerializableExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityData.class.getCanonicalName());
		subModules = (SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules)getIntent()
				.getSerializableExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules.class.getCanonicalName());
		mGetListenSpeakListEntityData = (SpeakListEntity.GetListenSpeakListEntityData) getIntent()
				.getSerializableExtra(SpeakListEntity.GetListenSpeakListEntityData.class.getCanonicalName());
		// For "1003" the whole list is wrapped as the child List of a single new item, so the
		// pager shows one page holding every entry, e.g. 8 items give a page count of 1.
		if (subModules!=null&&"1003".equals(subModules.SecondModuleID)){
			ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> orginNew = new ArrayList<>();
			ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> orgin = mGetListenSpeakListEntityData.List;
			SpeakListEntity.GetListenSpeakListEntityDataList dlsc = new SpeakListEntity.GetListenSpeakListEntityDataList();
			dlsc.List = orgin;
			orginNew.add(dlsc);
			mGetListenSpeakListEntityData.List = orginNew;
		}
		mModularInfor = (SpeakModularInfor) getIntent().getSerializableExtra(
				SpeakModularInfor.class.getCanonicalName());
	}

	public SpeakListEntity.GetListenSpeakListEntityData getmGetListenSpeakListEntityData() {
		return mGetListenSpeakListEntityData;
	}

	public SpeakAchievementEntity.GetListenSpeakAchievementEntityData getmGetListenSpeakAchievementEntityData() {
		return mGetListenSpeakAchievementEntityData;
	}

	public SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules
	getmGetListenSpeakAchievementEntityDataSubModules() {
		return subModules;
	}

	public void setmGetListenSpeakAchievementEntityDataSubModules(
			SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules mGetListenSpeakAchievementEntityDataSubModules) {
		this.subModules = mGetListenSpeakAchievementEntityDataSubModules;
	}

	public SpeakModularInfor getmModularInfor() {
		return mModularInfor;
	}

	public SpeakActionFragment getSpeakActionFragment(){
		return fragment;
	}
}
