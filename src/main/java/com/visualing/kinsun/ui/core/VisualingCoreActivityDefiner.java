/*
 * Lets a toolbar reach the Activity it is attached to.
 */
package com.visualing.kinsun.ui.core;

import android.app.Activity;

/**
 * The page that a custom toolbar belongs to.
 */
public interface VisualingCoreActivityDefiner {

    Activity getVisualingCoreActivity();
}
