/*
 * A routed pay screen that loads the page named by the launching intent into its web view, under
 * the pay module's layout, title and colour theme.
 */
package com.zalrino.english.tempay.pay;

import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.english.tempay.support.TempayBaseBarActivity;
import com.visualing.temppay.R;

/**
 * 购买须知：网页地址由 extra "url" 给出
 */
@Route(path = "/pay/PayNoticeActivity")
public class PayNoticeActivity extends TempayBaseBarActivity {

    public WebView wv_notice;

    @Override
    public int getUserLayoutId() {
        return R.layout.pay_info_main_activity_notice;
    }

    @Override
    public String getModuleName() {
        return "pay";
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        setTitle("购买须知");
        // This relies on wv_notice having been filled by the base class's view injection, because
        // this class never assigns it.
        wv_notice.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int getColorThemeId() {
        return iResource().getColorId("pay_245fba");
    }
}
