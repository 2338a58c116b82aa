/*
 * Hosts a web page for adding class information and gives it native handlers through a JavaScript
 * bridge. onViewCreated takes the WebView, blocks long presses, gets the bridge client and
 * registers the handlers in loadData before loading the page, so the handlers exist before the
 * page can call them. The page URL is built from the person module's host address plus the user ID
 * and app ID, and the same two IDs are returned to the page when it asks for them. The activity
 * saved in onAttach is the one the page's finish call closes.
 */
package com.king.sysclearning.platform.person.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.support.PlatformBaseWebFragment;
import com.visualing.kinsun.ui.core.web.WVJBWebViewClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCreateClassHtmlFragment extends PlatformBaseWebFragment {
	private WVJBWebViewClient webViewClient;
	private WebView webView;
	/**
	 * Set in onAttach; the page's finish handler closes this activity.
	 */
	Activity classInfoJSActy;
 
	@Override
	public String getModuleName() {
		return "person";
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		classInfoJSActy = activity;
	}
	
	@Override
	public boolean isNeedWebJsBridge() {
		return true;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onViewCreated(View contentView) {
		webView = getWebView();
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// Returning true consumes the long press, so the WebView's default long-press
				// handling does not run.
				return true;
			}
		});
		webViewClient = jsBridge();
		
		loadData();
		
		String h5IpAddress = PersonModuleService.getInstance().getModuleIpAddress();
		String teacherUrl = h5IpAddress+"/StudyReportManagement/AddInformation.aspx"
				+"?UserID="+iUser().getUserID()
				+"&AppID="+moduleService().getAppId();
		webView.loadUrl(teacherUrl);
	}

	private void loadData() {
		// Replies to the page with a JSON object holding UserId and AppId, which Gson builds from
		// a string map.
		webViewClient.registerHandler("startWebPage", new WVJBWebViewClient.WVJBHandler() {
			
			@Override
			public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
				HashMap<String, String> value = new HashMap<String,String>();
				value.put("UserId", iUser().getUserID());
				value.put("AppId", moduleService().getAppId());
				String values = new Gson().toJson(value);
				callback.callback(values);
			}
		});
		// Registered with an empty body, so calls from the page get no reply and cause no action.
		webViewClient.registerHandler("studentIdentity", new WVJBWebViewClient.WVJBHandler() {
			@Override
			public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
			}
		});
		webViewClient.registerHandler("finish", new WVJBWebViewClient.WVJBHandler() {
			@Override
			public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
				classInfoJSActy.finish();
				Log.e("finish","finish调用成功");
			}
		});
		//分享
		webViewClient.registerHandler("shareThirdparty", new WVJBWebViewClient.WVJBHandler() {
			@Override
			public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
				Log.e("finish","分享时调用");
				try {
					String title;
					String text;
					// The payload's string form must be JSON with a data object holding shareUrl,
					// text and title. If any key is missing or the JSON is malformed, the
					// JSONException is printed and nothing is shared.
					JSONObject jsonObject = new JSONObject(data.toString());
					String shareUrl = jsonObject.getJSONObject("data").getString("shareUrl");
					text = jsonObject.getJSONObject("data").getString("text");
					title = jsonObject.getJSONObject("data").getString("title");
					aShare(title,text,shareUrl,"asset://platform/person/share.png");
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
