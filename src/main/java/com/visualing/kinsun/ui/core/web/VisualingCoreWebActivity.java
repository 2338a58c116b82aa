/*
 * Base activity whose page is a WebView with JavaScript and DOM storage turned on. Subclasses
 * override getToolBarLayer to pick the layout (0 means no toolbar) and isNeedWebJsBridge to get a
 * WVJBWebViewClient as the view's client. onPageCreated sets the view up before calling super, and
 * onDestroy destroys it before the activity goes away.
 */
package com.visualing.kinsun.ui.core.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.visualing.kinsun.ui.core.VisualingCoreBarActivity;
import com.visualing.zalrino.ui.core.R;

/**
 * A page that is a web view (core_webview_activity_bar, or core_webview_activity without the
 * toolbar when {@link #getToolBarLayer()} is 0), with the JS bridge when the page needs one
 * ({@link #isNeedWebJsBridge()}). The subclass loads its page in onViewCreated(Bundle).
 */
public abstract class VisualingCoreWebActivity extends VisualingCoreBarActivity {

    private WebView webView;
    private WVJBWebViewClient bridge;

    /**
     * 工具栏层数：0 没有工具栏
     */
    protected int getToolBarLayer() {
        return 1;
    }

    /**
     * 页面是否需要JS桥
     */
    public boolean isNeedWebJsBridge() {
        return false;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * JS桥，不需要时为null
     */
    public WVJBWebViewClient jsBridge() {
        return bridge;
    }

    @Override
    protected int getFrameLayoutId() {
        // Example: a subclass returning 0 gets core_webview_activity; any other value, including
        // the default 1, gets the layout with the bar.
        return getToolBarLayer() == 0 ? R.layout.core_webview_activity : R.layout.core_webview_activity_bar;
    }

    @Override
    protected void onFrameCreated() {
        // With no toolbar layer, the base frame setup is not run for the bare layout.
        if (getToolBarLayer() != 0) {
            super.onFrameCreated();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.core_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The bridge field stays null when no bridge is needed, which is what jsBridge then
        // returns.
        if (isNeedWebJsBridge()) {
            bridge = new WVJBWebViewClient(webView);
            webView.setWebViewClient(bridge);
        } else {
            webView.setWebViewClient(new WebViewClient());
        }
        // Runs last, so anything reached from the base class's onPageCreated finds the web view
        // already configured.
        super.onPageCreated(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before onPageCreated assigned the view.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
