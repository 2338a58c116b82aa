/*
 * Hands page creation straight to the subclass: onPageCreated only calls onViewCreateReady with
 * the same saved state bundle.
 */
package com.visualing.kinsun.ui.core;

import android.os.Bundle;

/**
 * A full-screen start page without a toolbar; the subclass starts in {@link #onViewCreateReady(Bundle)}.
 */
public abstract class VisualingCoreSplashActivity extends VisualingCoreActivity {

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        onViewCreateReady(savedInstanceState);
    }

    public abstract void onViewCreateReady(Bundle savedInstanceState);
}
