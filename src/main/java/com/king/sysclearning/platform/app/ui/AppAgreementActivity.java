/*
 * Shows the usage agreement by loading a bundled HTML file into a JavaScript-enabled WebView drawn
 * over a transparent background, under a bar titled for the agreement.
 */
package com.king.sysclearning.platform.app.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.support.AppBaseBarActivity;

/**
 * Desc 使用协议界面
 **/
@SuppressLint("SetJavaScriptEnabled")
public class AppAgreementActivity extends AppBaseBarActivity {

    private WebView content;

    @Override
    public int getUserLayoutId() {
        return R.layout.app_activity_agreement;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        content = (WebView) findViewById(R.id.wv_content);
        // JavaScript is enabled so scripts in the bundled page can run, and a WebChromeClient is
        // set so the page's browser-chrome callbacks, such as JavaScript dialogs, are handled.
        content.getSettings().setJavaScriptEnabled(true);
        content.setWebChromeClient(new WebChromeClient());
        // 让webview背景透明
        content.setBackgroundColor(Color.TRANSPARENT);
        // The layout gives the WebView a background, so getBackground() is non-null here.
        content.getBackground().setAlpha(0);
        content.loadUrl("file:///android_asset/app/app_agreement.html");
        setTitle("同步学使用协议");
    }

    @Override
    public String getModuleName() {
        return "app";
    }
}
