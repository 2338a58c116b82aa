/*
 * Keeps at most one loading dialog per instance. showDialog builds it on first use and then reuses
 * it, ignoring the message. dismissDialog closes it and drops the reference, so the next show
 * builds a fresh dialog with that call's context. Errors in both calls are swallowed.
 */
package com.zalrino.english.youxue.xylisten.widget;

import android.content.Context;

public class XyListenDialogXyListenLoading implements XyListenLoadingInterface {

    private XyListenLoadingDialog mXyListenLoadingDialog;

    @Override
    public void showDialog(Context context, String message) {
        try {
            if (mXyListenLoadingDialog == null) {
                mXyListenLoadingDialog = new XyListenLoadingDialog(context);
            }
            mXyListenLoadingDialog.show();
        }catch (Throwable throwable){}
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void dismissDialog() {
        try {
            if (mXyListenLoadingDialog != null && mXyListenLoadingDialog.isShowing()) {
                mXyListenLoadingDialog.dismiss();
                mXyListenLoadingDialog = null;
            }
        }catch (Throwable throwable){}

    }

}
