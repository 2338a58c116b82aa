/*
 * Shows a report page in the base activity's web view, loading the URL passed in the launching
 * intent's "detailUrl" extra.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.king.sysclearning.english.report.support.ReportBaseWebActivity;

public class RecordsSpeakReportActivity extends ReportBaseWebActivity implements View.OnClickListener{

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // A missing extra gives null, which is handed to loadUrl unchanged.
        String detailUrl = getIntent().getStringExtra("detailUrl");
        showContentView();
        WebView webView = getWebView();
        webView.loadUrl(detailUrl);
    }

    @Override
    protected int getToolBarLayer() {
        return 0;
    }

    @Override
    public String getModuleName() {
        return "records";
    }

    @Override
    public void onClick(View v) {

    }


}
