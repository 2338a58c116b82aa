/*
 * Base fragment whose view is a WebView from core_webview_fragment, with JavaScript and DOM
 * storage on. It sets no user layout of its own. When isNeedWebJsBridge returns true, a
 * WVJBWebViewClient becomes the view's client. onViewCreated configures the view before the base
 * class runs, and onDestroyView destroys it.
 */
package com.visualing.kinsun.ui.core.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.visualing.kinsun.ui.core.VisualingCoreFragment;
import com.visualing.zalrino.ui.core.R;

/**
 * A fragment that is a web view (frame layout core_webview_fragment), with the JS bridge when the page
 * needs one ({@link #isNeedWebJsBridge()}). The subclass loads its page in onViewCreated(View).
 */
public abstract class VisualingCoreWebFragment extends VisualingCoreFragment {

    private WebView webView;
    private WVJBWebViewClient bridge;

    @Override
    protected int getFrameLayoutId() {
        return R.layout.core_webview_fragment;
    }

    @Override
    public int getUserLayoutId() {
        // 0 means the frame layout alone makes up the page.
        return 0;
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

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each new fragment view brings a fresh WebView, and a fresh bridge when one is needed.
        webView = (WebView) view.findViewById(R.id.core_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        if (isNeedWebJsBridge()) {
            bridge = new WVJBWebViewClient(webView);
            webView.setWebViewClient(bridge);
        } else {
            webView.setWebViewClient(new WebViewClient());
        }
        // Called after setup, so the base class and subclass work on a ready web view.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed together with the fragment's view, before the base class tears
        // down the view.
        webView.destroy();
        super.onDestroyView();
    }
}
