/*
 * Abstract base activity that drives subclass setup in a fixed order: onCreate calls initVariables
 * and then initViews, and every onResume calls loadData, so data is reloaded each time the
 * activity returns to the foreground.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalrino.sunnytask.callback.MyHandlerCallBack;
import com.zalrino.sunnytask.widgets.MyHandler;
import com.visualing.kinsun.ui.core.util.Statistics;

public abstract class EndTaskBaseActivity extends AppCompatActivity implements MyHandlerCallBack {

    /**
     * Handler built with this activity as its callback, created during field initialization before
     * onCreate runs.
     */
    MyHandler myHandler = new MyHandler(this);

    protected abstract void initVariables();

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 加载数据
     */
    protected abstract void loadData();

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initViews(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Statistics are paused before the superclass pause and resumed after the superclass
        // resume, bracketing the visible period.
        Statistics.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        loadData();
        super.onResume();
        Statistics.onResume(this);
    }


}
