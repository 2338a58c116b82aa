/*
 * Youxue listen loading dialog whose constructor hands the context to ListenLoadingDialog and adds
 * nothing else.
 */
package com.zalrino.english.youxue.xylisten.widget;

import android.content.Context;

import com.zalrino.synstudy.english.function.listen.widget.ListenLoadingDialog;

/**
 * The loading dialog: the listen screen's.
 */
public class XyListenLoadingDialog extends ListenLoadingDialog {

    public XyListenLoadingDialog(Context context) {
        super(context);
    }
}
