/*
 * Youxue sleep-timer choice list that passes the context, handler and selected index straight to
 * ListeneverTimerAdapter and adds nothing else.
 */
package com.zalrino.english.youxue.xylisten.ui;

import android.content.Context;
import android.os.Handler;

import com.zalrino.synstudy.english.function.listen.ListeneverTimerAdapter;

/**
 * The sleep timer's choices: the listen screen's.
 */
public class XyListeneverTimerAdapter extends ListeneverTimerAdapter {

    public XyListeneverTimerAdapter(Context context, Handler handler, int selectIndex) {
        super(context, handler, selectIndex);
    }
}
