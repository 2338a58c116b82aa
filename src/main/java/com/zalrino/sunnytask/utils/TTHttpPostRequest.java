/*
 * Sends one form-encoded POST per instance on its own thread and turns the reply into a Message
 * for the calling activity. The constructor optionally shows a loading dialog, then starts the
 * request. post does the network exchange, and deliver moves every outcome to the main thread,
 * closes the dialog and hands the message to the activity unless it is finishing.
 */
package com.zalrino.sunnytask.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.loading.LoadingInterface;
import com.zalrino.sunnytask.callback.MyHandlerCallBack;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts a form to the 53 server at once and hands the outcome to the activity (a
 * MyHandlerCallBack) on the main thread: 1048577 with the reply's data (Data or data) in obj,
 * 1048578 with the server's Message when it refuses, 1048579 when the server cannot be reached,
 * 1048580 when the reply cannot be read.
 */
public class TTHttpPostRequest {

    private final Activity activity;
    /**
     * One dialog per request, which deliver closes whatever the outcome.
     */
    private final LoadingInterface loading = new DefaultDialogLoading();

    public TTHttpPostRequest(Activity activity, final String url, final Map<String, String> params, boolean showDialog) {
        this.activity = activity;
        // Shown on the constructor's thread, before the request starts.
        if (showDialog) {
            loading.showDialog(activity, "");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply;
                // Any failure here, including a timeout or an HTTP error status, counts as the
                // server not being reachable.
                try {
                    reply = post(url, params);
                } catch (Exception e) {
                    deliver(1048579, "连接失败，请检查您的网络！");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(reply);
                    // A reply without a Success boolean throws and is reported as unreadable.
                    if (json.getBoolean("Success")) {
                        // Prefers Data. If neither Data nor data is present, getString throws and
                        // the reply counts as unreadable.
                        deliver(1048577, json.has("Data") ? json.getString("Data") : json.getString("data"));
                    } else {
                        // Falls back to ErrorMsg, and to an empty string when neither field is
                        // present.
                        deliver(1048578, json.optString("Message", json.optString("ErrorMsg")));
                    }
                } catch (Exception e) {
                    deliver(1048580, "解析出错！");
                }
            }
        }, "tt-post").start();
    }

    private static String post(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Example: {a=1, b=x y} gives a=1&b=x+y; the pair order follows the map's iteration.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent as the text null through String.valueOf.
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Allows 10 seconds each to connect and to read.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        // setDoOutput makes the connection send a body, which the form needs.
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // Reading the reply stream is what waits for the answer; an error status throws here.
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // The reply is decoded as UTF-8 whatever charset the server declares.
            return new String(bytes.toByteArray(), "UTF-8");
        }
    }

    private void deliver(final int what, final Object obj) {
        // Uses a new main-looper Handler for each delivery, so the activity is called on the main
        // thread whichever thread delivers.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Dismissed before the finishing check, so the dialog closes even when the message
                // is dropped.
                loading.dismissDialog();
                // A finishing activity receives nothing.
                if (activity.isFinishing()) {
                    return;
                }
                // Message.obtain takes a message from the pool. The activity must implement
                // MyHandlerCallBack, or the cast below fails.
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = obj;
                ((MyHandlerCallBack) activity).handleMessage(msg);
            }
        });
    }
}
