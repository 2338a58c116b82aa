/*
 * MyHandler forwards its messages to it, and TTHttpPostRequest casts its activity to it.
 */
package com.zalrino.sunnytask.callback;

import android.os.Message;

/**
 * Receives the messages of a {@link com.zalrino.sunnytask.widgets.MyHandler}.
 */
public interface MyHandlerCallBack {

    void handleMessage(Message msg);
}
