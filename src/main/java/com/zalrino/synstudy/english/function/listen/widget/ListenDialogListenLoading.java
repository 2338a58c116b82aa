/*
 * Keeps at most one ListenLoadingDialog. showDialog builds it on first use and shows it.
 * dismissDialog closes it and drops the reference, so the next show creates a fresh dialog with
 * whatever Context is passed then.
 */
package com.zalrino.synstudy.english.function.listen.widget;

import android.content.Context;

public class ListenDialogListenLoading implements ListenLoadingInterface {

    private ListenLoadingDialog mListenLoadingDialog;

    @Override
    public void showDialog(Context mContext, String loadText) {
        try {
            // The dialog is reused across calls until it is dismissed, so any Context passed while
            // one already exists is ignored.
            if (mListenLoadingDialog == null) {
                mListenLoadingDialog = new ListenLoadingDialog(mContext);
            }
            mListenLoadingDialog.show();
        } catch (Throwable t) {
        }
    }

    @Override
    public void dismissDialog() {
        try {
            if (mListenLoadingDialog != null && mListenLoadingDialog.isShowing()) {
                mListenLoadingDialog.dismiss();
                mListenLoadingDialog = null;
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void hideDialog() {

    }

}
