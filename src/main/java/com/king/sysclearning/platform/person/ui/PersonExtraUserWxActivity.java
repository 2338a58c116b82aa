/*
 * Reuses the help page to show the page named by the detailUrl extra in its web view, titled with
 * the person_home_user string, by writing the COME, URL and Title extras on the intent.
 */
package com.king.sysclearning.platform.person.ui;

import android.os.Bundle;

import com.king.sysclearning.R;

/**
 * 家长沟通: the web page of the "detailUrl" extra, shown in the help page's web view.
 */
public class PersonExtraUserWxActivity extends PersonExtraHelpActivity {

    @Override
    protected void onCreateLoad(Bundle savedInstanceState) {
        super.onCreateLoad(savedInstanceState);
        // the help page shows the extras' URL and title for any other COME
        getIntent().putExtra("COME", 1)
                .putExtra("URL", getIntent().getStringExtra("detailUrl"))
                .putExtra("Title", getString(R.string.person_home_user));
    }
}
