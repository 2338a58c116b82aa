/*
 * ARouter navigation callback that ignores found, arrival and interrupt events and only logs a
 * warning when a route is lost; subclasses override just the events they need.
 */
package com.visualing.kinsun.core.application;

import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

/**
 * A navigation callback that does nothing but log a lost route; override only the events you need.
 */
public class SimpleNavigationCallback implements NavigationCallback {

    private static final String TAG = "SimpleNavigation";

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
        // The postcard is checked for null before its path is read, so a lost route with no
        // postcard logs no route for null.
        Log.w(TAG, "no route for " + (postcard == null ? null : postcard.getPath()));
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    @Override
    public void onInterrupt(Postcard postcard) {
    }
}
