package com.visualing.kinsun.core.loading;

import android.content.Context;

/**
 * A loading indicator shown while something runs.
 */
public interface LoadingInterface {

    /**
     * Shows the indicator with a message.
     */
    void showDialog(Context context, String msg);

    /**
     * Hides the indicator; it may be shown again.
     */
    void hideDialog();

    /**
     * Closes the indicator for good.
     */
    void dismissDialog();
}
