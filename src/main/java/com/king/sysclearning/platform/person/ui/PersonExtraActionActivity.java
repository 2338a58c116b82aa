/*
 * Shows the activity-record screen: a bar activity with the person_main_fragment layout, a fixed
 * title and the empty-state message set on its text view.
 */
package com.king.sysclearning.platform.person.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.support.PlatformBaseBarActivity;
import com.visualing.kinsun.core.holder.HelperUtil;

/**
 * 活动记录
 */
public class PersonExtraActionActivity extends PlatformBaseBarActivity {
	
	@Override
	public int getUserLayoutId() {
		return R.layout.person_main_fragment;
	}
	
	@Override
	public void onViewCreated(Bundle savedInstanceState) {
		showContentView();
		setTitle("活动记录");
		HelperUtil.initSetText(empty_layout_text, "这里空空如野");
	}
	
	@Override
	public String getModuleName() {
		return "person";
	}
	
	/**
	 * Not assigned in this class; onViewCreated passes it to HelperUtil.initSetText to show the
	 * empty message.
	 */
	TextView empty_layout_text;
}
