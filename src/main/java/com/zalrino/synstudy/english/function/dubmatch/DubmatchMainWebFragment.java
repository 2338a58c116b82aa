/*
 * Shows a remote web page in this fragment. Once the view exists it takes the host activity, sets
 * up the WebView with JavaScript, DOM storage and a bridging client, and loads a page whose query
 * carries the user ID and the digital book app ID. The fragment registers itself as the client's
 * script callback, so that callback switches enableCall from false to true.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;
import com.visualing.kinsun.ui.core.web.WVJBWebViewClient;

public class DubmatchMainWebFragment extends FunctionBaseFragment implements WVJBWebViewClient.WVJBResponseCallback {
    WebView webviw;
    WVJBWebViewClient webViewClient;
    DubmatchDownloadActivity acticity;
    boolean enableCall = false;
    /**
     * Puts the given URL in the arguments bundle under the key "url".
     */
    public static DubmatchMainWebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        DubmatchMainWebFragment fragment = new DubmatchMainWebFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getUserLayoutId() {
        return R.layout.activity_fuction_film_content;
    }

    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        // The host must be a DubmatchDownloadActivity, or this cast throws ClassCastException.
        acticity = (DubmatchDownloadActivity) getActivity();
        // init runs only after acticity is set, because it reads the activity's cache directory.
        init();
    }
    @Override
    public String getModuleName() {
        return "dubmatch";
    }
    private void init() {
        webviw.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, which stops the WebView's default
                // long-press handling such as text selection.
                return true;
            }
        });
        webviw.getSettings().setJavaScriptEnabled(true);
        webviw.setWebChromeClient(new WebChromeClient());
        webViewClient = new WVJBWebViewClient(webviw);//拦截器
        webViewClient.enableLogging();
        // This is what lets callback set enableCall.
        webViewClient.setAddScriptCallBack(this);
        webviw.setWebViewClient(webViewClient);
        // Used together with overview mode, the wide viewport makes the page fit the screen width.
        webviw.getSettings().setUseWideViewPort(true);
        webviw.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webviw.getSettings().setLoadWithOverviewMode(true);
        webviw.getSettings().setDomStorageEnabled(true);
        String appCachePath = acticity.getCacheDir().getAbsolutePath();
        webviw.getSettings().setAppCachePath(appCachePath); // application cache
        webviw.getSettings().setAllowFileAccess(false); // the page is remote and reads no files
        webviw.getSettings().setAppCacheEnabled(false);
        String UserID = iUser().getUserID();
        // When there is no user ID, no page is loaded and the WebView stays empty.
        if (UserID != null) {
            String URukou = "http://203.0.113.10:8003/demo/region/Apply/Index?UserID=" + UserID + "&AppID=" + iDigitalBooks().getDigitalBookAppId() + "&Version=V1";
            webviw.loadUrl(URukou);
        }
    }

    @Override
    public void callback(Object data) {
        enableCall = true;
    }
}
