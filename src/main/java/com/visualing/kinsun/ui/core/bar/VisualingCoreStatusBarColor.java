/*
 * Two static status bar helpers. One makes a dialog's status bar transparent through
 * VisualingCoreStatusBarUtil.drawUnderStatusBar. The other sets an activity's status bar colour
 * directly and asks for dark icons.
 */
package com.visualing.kinsun.ui.core.bar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar looks for dialogs and light pages.
 */
public final class VisualingCoreStatusBarColor {

    private VisualingCoreStatusBarColor() {
    }

    /**
     * Makes the status bar over a dialog transparent, the dialog drawn beneath it.
     */
    public static void StatusBarDialogTransparent(Dialog dialog) {
        if (dialog != null) {
            VisualingCoreStatusBarUtil.drawUnderStatusBar(dialog.getWindow(), Color.TRANSPARENT);
        }
    }

    /**
     * Colours the status bar with a light colour and gives it dark icons (Android 6 and later).
     *
     * @param color the colour value
     */
    public static void StatusBarLightMode(Activity activity, int color) {
        // Below API 21 a window has no status bar colour to set, so nothing changes.
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and bar-background drawing is turned on because
        // setStatusBarColor only takes effect with that flag and without translucency.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // The light-status-bar flag exists from API 23 on; on 21 and 22 the colour is set but the
        // icons stay light.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
