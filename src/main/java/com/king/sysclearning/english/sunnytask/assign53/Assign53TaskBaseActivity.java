/*
 * Base for these task screens: onCreate runs initVariables and then initViews, and every onResume
 * calls loadData before page statistics resume, so loadData runs on first start and on each return
 * to the screen. myHandler is built with the activity as its MyHandlerCallBack.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalrino.sunnytask.callback.MyHandlerCallBack;
import com.zalrino.sunnytask.widgets.MyHandler;
import com.visualing.kinsun.ui.core.util.Statistics;

public abstract class Assign53TaskBaseActivity extends AppCompatActivity implements MyHandlerCallBack {
    protected MyHandler myHandler = new MyHandler(this);

    @Override
    @TargetApi(19)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initViews(savedInstanceState);
    }

    protected abstract void initVariables();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    protected void onPause() {
        // 统计页面
        Statistics.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        loadData();
        super.onResume();
        // 统计页面
        Statistics.onResume(this);
    }
}
