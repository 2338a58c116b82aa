/*
 * Shows the dubbing match's activity-information page: on view creation it reveals the content
 * area and loads a fixed address into the WebView provided by the base web activity.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.synstudy.english.function.support.FunctionBaseWebActivity;

@Route(path = "/dubmatch/DubmatchPreheatActivity")
public class DubmatchPreheatActivity extends FunctionBaseWebActivity {
    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        getWebView().loadUrl("http://dubmatch.example/LZInterestDubbingGameWeb/liuzhou/ActivityInfo/Index");
    }

    @Override
    public String getModuleName() {
        return  "dubmatch";
    }
}
