/*
 * Forwards a route call to the reading screen: once its view is created, it starts
 * PointreadMainActivity with every extra it received and then finishes.
 */
package com.zalrino.synstudy.english.function.pointread.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.synstudy.english.function.support.FunctionBaseTransparentActivity;

/**
 * Transparent entry of the e-book (the module grid's route): opens the reading screen with the
 * extras it was given (book_catalogue, module_resource_url, select_start_index,
 * select_secondary_index) and closes.
 */
@Route(path = "/pointread/PointreadEnterActivity")
public class PointreadEnterActivity extends FunctionBaseTransparentActivity {

    @Override
    public String getModuleName() {
        return "pointread";
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        startActivity(new Intent(this, PointreadMainActivity.class).putExtras(getIntent()));
        // Finishing right away means Back from the reading screen does not land on this empty,
        // transparent screen.
        finish();
    }
}
