/*
 * Hosts a web report page inside ReportBaseWebActivity and lets that page drive the native side
 * through a JavaScript bridge. onViewCreated reads the page address from the "detailUrl" intent
 * extra, gets the bridge client from jsBridge(), registers the page's native handlers through
 * regeditControl, and only then loads the page, so the handlers are in place before the page's
 * script can call them. The page can ask to close the screen or to open the share dialog.
 */
package com.king.sysclearning.english.report.records.ui.dramacontest;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.king.sysclearning.english.report.records.entity.RecordsDramaContestShareEntity;
import com.king.sysclearning.english.report.support.ReportBaseWebActivity;
import com.visualing.kinsun.ui.core.web.WVJBWebViewClient;

public class RecordsDramaContestReportActivity extends ReportBaseWebActivity implements View.OnClickListener {

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        String detailUrl = getIntent().getStringExtra("detailUrl");
        showContentView();

        WebView webView = getWebView();
        // Stored in the field because regeditControl registers its handlers on it; calling
        // regeditControl before this assignment would fail on a null client.
        webViewClient = jsBridge();
        regeditControl();

        webView.loadUrl(detailUrl);
    }

    @Override
    public boolean isNeedWebJsBridge() {
        return true;
    }

    @Override
    protected int getToolBarLayer() {
        return 0;
    }

    WVJBWebViewClient webViewClient;

    @Override
    public String getModuleName() {
        return "records";
    }

    @Override
    public void onClick(View v) {

    }

    private void regeditControl() {

        //结束
        webViewClient.registerHandler("finish", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // The page's "finish" call closes the activity; data and callback are ignored.
                rootActivity.finish();
            }
        });
        //分享
        webViewClient.registerHandler("gotoDefaultShareDialog", new WVJBWebViewClient.WVJBHandler() {

            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // Any failure lands in the catch and shows a short toast instead of breaking the
                // bridge call, including null data (data.toString() throws) and malformed JSON.
                try {

                    Gson gson = new Gson();
                    RecordsDramaContestShareEntity entity = gson.fromJson(data.toString(), RecordsDramaContestShareEntity.class);
                    // Title, text and link come from the page, but the image is always the bundled
                    // share asset.
                    aShare(entity.shares, entity.title, entity.content, entity.linkUrl, "asset://report/records/share.png");

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(rootActivity, "分享解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


}
