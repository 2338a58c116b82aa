/*
 * Loads the teacher class list web page for the current user and links it to native code through a
 * JavaScript bridge. onViewCreated takes the host activity and blocks long presses. It then gets
 * the bridge client and registers the named handlers, and only after that loads the URL built from
 * the module address, user id and app id. The page calls these handlers to fetch the ids, report
 * the class count into the user entity, close the host activity or start a share using text the
 * page supplies.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.support.PlatformBaseWebFragment;
import com.visualing.kinsun.ui.core.web.WVJBWebViewClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonGradeTeacherClassManagerFragment extends PlatformBaseWebFragment {

    private WebView webView;
    private WVJBWebViewClient webViewClient;
    /**
     * Host activity, cast in onViewCreated; the finish handler closes it.
     */
    PersonGradeTeacherClassManagerActivity classInfoJSActy;

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public boolean isNeedWebJsBridge() {
        // Returning true makes the base fragment set up the bridge that jsBridge returns.
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view) {
        // Throws ClassCastException if any other activity hosts this fragment.
        classInfoJSActy = (PersonGradeTeacherClassManagerActivity) rootActivity;

        webView = getWebView();
        // 屏蔽webview长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView shows no selection or
                // context menu.
                return true;
            }
        });
        // webViewClient初始化
        webViewClient = jsBridge();

        //设置WVJBHandler，目的是为了设置回调函数
        loadData();
        // 设置url
        String userId = iUser().getUserID();
        // Handlers are registered before this point so the page can call them as soon as it loads.
        // When isEmpty reports the user id empty, no URL is loaded and the content view is not
        // shown.
        if (!moduleService().isEmpty(userId)) {
            String h5IpAddress = PersonModuleService.getInstance().getModuleIpAddress();
            // The query carries the UserID and AppID parameters.
            String teacherUrl = h5IpAddress + "/StudyReportManagement/ClassList.aspx?UserID="+userId+"&AppID="+moduleService().getAppId();
            webView.loadUrl(teacherUrl);
            showContentView();
        }

    }

    @Override
    public PersonUserEntity iUser() {
        // Narrows the base user type to PersonUserEntity so that setClassListNum is available.
        return (PersonUserEntity) super.iUser();
    }

    private void loadData() {
        // Replies through the callback with JSON of the form {"UserId": ..., "AppId": ...}.
        webViewClient.registerHandler("startWebPage", new WVJBWebViewClient.WVJBHandler() {

            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                HashMap<String, String> value = new HashMap<>();
                value.put("UserId", iUser().getUserID());
                value.put("AppId",moduleService().getAppId());
                String values = new Gson().toJson(value);
                callback.callback(values);
            }
        });
        webViewClient.registerHandler("GetClassCount", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                try {
                    // Expects {"data":{"Count":...}}. Text that is not JSON, or a missing key,
                    // throws JSONException; the exception is printed and the stored count stays
                    // unchanged. No reply is sent in either case.
                    JSONObject info = new JSONObject(data.toString());
                    JSONObject jSData=info.getJSONObject("data");
                    String Count = jSData.getString("Count");
                    iUser().setClassListNum(Count +"");
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
        webViewClient.registerHandler("studentIdentity", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {

            }
        });
        webViewClient.registerHandler("finish", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // Closes the host activity without sending a callback.
                classInfoJSActy.finish();
                android.util.Log.e("finish", "finish调用成功");
            }
        });
        // 分享时调用
        webViewClient.registerHandler("shareThirdparty", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Log.e("finish", "分享时调用");
                try {
                    JSONObject info = new JSONObject(data.toString());
                    // shareUrl, text and title must all be present under data; if any is missing
                    // the share does not start.
                    String shareUrl = info.getJSONObject("data").getString("shareUrl");
                    String text = info.getJSONObject("data").getString("text");
                    String title = info.getJSONObject("data").getString("title");
                    // The image is a fixed bundled asset; the page cannot choose it.
                    String images="asset://platform/person/share.png";// 分享要显示的图片
                    // aShare is inherited from the base web fragment and receives the page's
                    // title, text and link.
                    PersonGradeTeacherClassManagerFragment.this.aShare(title, text,  shareUrl,images);
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });

    }
}
