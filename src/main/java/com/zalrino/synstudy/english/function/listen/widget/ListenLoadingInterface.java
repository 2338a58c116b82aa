/*
 * Contract for a loading indicator that can be shown with a Context and text, dismissed, or
 * hidden.
 */
package com.zalrino.synstudy.english.function.listen.widget;

import android.content.Context;

public interface ListenLoadingInterface {

    void showDialog(Context mContext, String loadText);

    void dismissDialog();

    void hideDialog();
}
