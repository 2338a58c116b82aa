package com.visualing.kinsun.ui.core.util;

import android.content.Context;

/**
 * Screen measures.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * @return the screen width in pixels
     */
    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
