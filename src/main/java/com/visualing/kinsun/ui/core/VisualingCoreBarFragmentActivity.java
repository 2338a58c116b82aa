/*
 * Toolbar page whose content is fragments in one container: initFragment takes the place of
 * onPageCreated, so onViewCreated is not called. switchFragment and replaceFragment change what
 * the container shows.
 */
package com.visualing.kinsun.ui.core;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * A page with a toolbar whose content is fragments shown one at a time in {@link #getFragmentContentId()}.
 */
public abstract class VisualingCoreBarFragmentActivity extends VisualingCoreBarActivity {

    private final VisualingCoreFragmentSwitcher switcher = new VisualingCoreFragmentSwitcher();
    /**
     * Created with the activity, so it posts to the looper of the thread that builds the activity.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        initFragment();
    }

    /**
     * 放置第一个fragment
     */
    public abstract void initFragment();

    /**
     * fragment容器id
     */
    public abstract int getFragmentContentId();

    public void switchFragment(Fragment fragment) {
        switcher.switchFragment(getSupportFragmentManager(), getFragmentContentId(), fragment);
    }

    /** the container shows only this fragment */
    public void replaceFragment(Fragment fragment) {
        // commitAllowingStateLoss lets this run after state is saved, at the cost that such a
        // change can be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(getFragmentContentId(), fragment).commitAllowingStateLoss();
    }

    public List<Fragment> getFragments() {
        return switcher.getFragments();
    }

    public Handler getHandler() {
        return handler;
    }
}
