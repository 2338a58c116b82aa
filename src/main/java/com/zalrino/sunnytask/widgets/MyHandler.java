/*
 * Hands each message to the callback given at construction, always on the main thread.
 */
package com.zalrino.sunnytask.widgets;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalrino.sunnytask.callback.MyHandlerCallBack;

/**
 * A main-thread handler that hands its messages to a callback.
 */
public class MyHandler extends Handler {

    private final MyHandlerCallBack callBack;

    public MyHandler(MyHandlerCallBack callBack) {
        // Bound to the main looper whichever thread builds it.
        super(Looper.getMainLooper());
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        // With a null callback, messages are dropped.
        if (callBack != null) {
            callBack.handleMessage(msg);
        }
    }
}
