/*
 * Shows a help-style web page in a bar activity, choosing the URL and title from the COME intent
 * extra. A value of 0, which is also the default when the extra is absent, loads the FAQ help
 * center under the module's host address. A value of 100 loads the expect page with a join-class
 * title. Any other value takes both the URL and the Title from the intent.
 */
package com.king.sysclearning.platform.person.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.support.PlatformBaseBarActivity;

/**
 * 帮助中心
 */
public class PersonExtraHelpActivity extends PlatformBaseBarActivity implements View.OnClickListener{
	
	private WebView content;
	private String loadUrl = "";
	private int comeType = 0;
	
	@Override
	public String getModuleName() {
		return "person";
	}
	
	@Override
	public int getUserLayoutId() {
		return R.layout.person_activity_personal_help;
	}

	@Override
	public void onViewCreated(Bundle savedInstanceState) {
		showContentView();
		Intent intent = getIntent();
		comeType = intent.getIntExtra("COME", 0);
		content = (WebView) findViewById(R.id.wv_help);
		content.getSettings().setJavaScriptEnabled(true);
		content.setWebChromeClient(new WebChromeClient());
		// Colour 0 is fully transparent, and the background's alpha is also set to 0, so the
		// layout behind the WebView shows through.
		content.setBackgroundColor(0);
		content.getBackground().setAlpha(0);
		String h5IpAddress = PersonModuleService.getInstance().getModuleIpAddress();
		String titleContent;
		if(comeType == 0){
			loadUrl = h5IpAddress+"/FAQ/helpcenter.html";
			titleContent =  getResources().getString(R.string.person_str_product_help);
		}else if(comeType == 100){
			loadUrl = h5IpAddress+ "/xc/expect.html";
			titleContent = "加入班级";
		}else{
			// For other COME values the caller must supply the URL and Title extras;
			// getStringExtra returns null for any that are missing.
			loadUrl = intent.getStringExtra("URL");
			titleContent = intent.getStringExtra("Title");
		}
		
		setTitle(titleContent);
		content.loadUrl(loadUrl);
	}
	
	@Override
	public void onClick(View v) {
		// Only clicks on ib_personal_center_back are acted on; they finish the activity.
		int id = v.getId();
		if (id == R.id.ib_personal_center_back) {
			finish();
		}
	}
	
}
