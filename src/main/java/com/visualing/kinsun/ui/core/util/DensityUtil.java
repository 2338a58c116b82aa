package com.visualing.kinsun.ui.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.visualing.kinsun.ui.core.VisualingCoreApplication;

/**
 * Converts between dp and pixels with the application's display metrics.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * @return the dp value in pixels, rounded
     */
    public static int dip2px(int dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    private static DisplayMetrics metrics() {
        Context app = VisualingCoreApplication.getInstance();
        return app != null ? app.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }
}
