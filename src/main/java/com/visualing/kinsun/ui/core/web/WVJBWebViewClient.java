/*
 * Bridges Java and a page's script through one WebView. Outgoing messages wait in startupQueue
 * while a page loads. They are sent by evaluating script once onPageFinished has injected the
 * bridge asset. Incoming traffic arrives as a navigation to a bridge URL, which
 * shouldOverrideUrlLoading swallows and turns into a _fetchQueue() evaluation. processQueue parses
 * the result and receiveMessage routes each message either to a pending entry of responseCallbacks
 * (an answer) or to a registered handler (a call), whose reply travels back through queueMessage.
 */
package com.visualing.kinsun.ui.core.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native side of the WebViewJavascriptBridge protocol. When a page has loaded, the bridge
 * script (asset core/WebViewJavascriptBridge.js) is put into it. The page's calls are queued there
 * and announced by loading "wvjbscheme://__WVJB_QUEUE_MESSAGE__"; the queue is then fetched and each
 * message goes to the handler registered under its name, whose answer goes back to the page's
 * callback. {@link #callHandler} calls a handler the page registered.
 * <p>
 * A message is {handlerName, data, callbackId} for a call and {responseId, responseData} for an
 * answer.
 */
public class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJB";
    /**
     * Any navigation starting with this prefix is treated as bridge traffic and never loaded.
     */
    private static final String SCHEME = "wvjbscheme://";
    /**
     * Only a bridge URL containing this marker starts a fetch; other bridge URLs are swallowed
     * silently.
     */
    private static final String QUEUE_HAS_MESSAGE = "__WVJB_QUEUE_MESSAGE__";
    /**
     * Asset path opened by readScript on every finished page.
     */
    private static final String SCRIPT = "core/WebViewJavascriptBridge.js";

    /**
     * Messages are always evaluated on this view, not on the view passed to the callbacks.
     */
    private final WebView webView;
    /**
     * Keyed by handlerName; registering the same name again replaces the earlier handler.
     */
    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    /**
     * An entry lives until a message carrying its id as responseId arrives, and it is used at most
     * once.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    /** calls to the page made before the bridge script is in; null once it is, until the next page starts */
    private List<JSONObject> startupQueue = new ArrayList<>();
    private WVJBResponseCallback addScriptCallBack;
    private boolean logging;
    /**
     * Pre-incremented, so the first callback id is native_cb_1.
     */
    private long uniqueId;

    @SuppressLint("SetJavaScriptEnabled")
    public WVJBWebViewClient(WebView webView) {
        this.webView = webView;
        // The injected script and every message rely on evaluateJavascript, which needs JavaScript
        // on.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public void enableLogging() {
        logging = true;
    }

    /**
     * Called (with the page's address) each time the bridge script has been put into a page.
     */
    public void setAddScriptCallBack(WVJBResponseCallback addScriptCallBack) {
        this.addScriptCallBack = addScriptCallBack;
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        // A later registration under the same name overwrites this one.
        handlers.put(handlerName, handler);
    }

    /**
     * Calls the page's handler with the data; the page's answer goes to the callback (may be null).
     */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            // With null data, JSONObject.put removes the key, so the page receives no data field.
            message.put("data", data);
            if (callback != null) {
                // The counter only advances for calls with a callback; after two such calls the
                // next id is native_cb_3.
                String callbackId = "native_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            // Rethrown unchecked so that callers need no try block.
            throw new IllegalArgumentException(e);
        }
        queueMessage(message);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Reopens the queue so that calls made during loading wait for the new page's script; a
        // queue that is still open keeps its entries.
        if (startupQueue == null) {
            startupQueue = new ArrayList<>();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Injected before the queued messages are replayed below, so that their calls come after
        // the script.
        view.evaluateJavascript(readScript(), null);
        List<JSONObject> queued = startupQueue;
        // From here on queueMessage dispatches directly.
        startupQueue = null;
        // This is null when onPageFinished fires again without a new onPageStarted; then there is
        // nothing to replay.
        if (queued != null) {
            for (JSONObject message : queued) {
                dispatchMessage(message);
            }
        }
        if (addScriptCallBack != null) {
            addScriptCallBack.callback(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from navigating to the bridge URL.
        if (url != null && url.startsWith(SCHEME)) {
            if (url.contains(QUEUE_HAS_MESSAGE)) {
                flushMessageQueue();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request form forwards to the string form, so both share one path.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    private void flushMessageQueue() {
        // The result arrives later, in the callback, as a JSON-encoded value.
        webView.evaluateJavascript("WebViewJavascriptBridge._fetchQueue();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                processQueue(value);
            }
        });
    }

    /**
     * @param value what the page's _fetchQueue() returned: a JSON string of a JSON array of messages
     */
    private void processQueue(String value) {
        try {
            // Wrapping in brackets and taking element 0 decodes the JSON string literal, e.g.
            // "\"[{...}]\"" becomes [{...}]; "null" means the function returned null or undefined.
            String queue = value == null || "null".equals(value) ? null : new JSONArray("[" + value + "]").getString(0);
            if (queue == null || queue.isEmpty()) {
                return;
            }
            JSONArray messages = new JSONArray(queue);
            for (int i = 0; i < messages.length(); i++) {
                receiveMessage(messages.getJSONObject(i));
            }
        } catch (JSONException e) {
            // One malformed message stops the rest of the batch; earlier messages have already
            // been handled.
            Log.w(TAG, "bad message queue: " + value, e);
        }
    }

    private void receiveMessage(JSONObject message) throws JSONException {
        log("receive", message);
        if (message.has("responseId")) {
            // remove makes an unknown or repeated responseId a no-op.
            WVJBResponseCallback callback = responseCallbacks.remove(message.getString("responseId"));
            if (callback != null) {
                callback.callback(message.opt("responseData"));
            }
            return;
        }
        WVJBResponseCallback answer = null;
        // A reply channel is created only when the page asked for one; otherwise the handler gets
        // null.
        if (message.has("callbackId")) {
            final String callbackId = message.getString("callbackId");
            answer = new WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        throw new IllegalArgumentException(e);
                    }
                    // Replies follow the normal queueing, so a reply made during a page load waits
                    // for the next script.
                    queueMessage(response);
                }
            };
        }
        // optString gives "" for a missing name, which matches only a handler registered under "".
        WVJBHandler handler = handlers.get(message.optString("handlerName"));
        if (handler == null) {
            Log.w(TAG, "no handler for " + message.optString("handlerName"));
            return;
        }
        handler.request(message.opt("data"), answer);
    }

    private void queueMessage(JSONObject message) {
        if (startupQueue != null) {
            startupQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        log("send", message);
        // quote turns the JSON into a JS string literal, so the page receives text to parse.
        webView.evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");", null);
    }

    private String readScript() {
        try (InputStream in = webView.getContext().getAssets().open(SCRIPT)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end, and with a non-empty buffer it never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Unchecked, so that a missing asset fails onPageFinished loudly.
            throw new IllegalStateException("missing asset " + SCRIPT, e);
        }
    }

    private void log(String what, JSONObject message) {
        if (logging) {
            Log.d(TAG, what + ": " + message);
        }
    }

    /**
     * A handler the page can call.
     */
    public interface WVJBHandler {
        /**
         * callback is null when the page gave no callbackId.
         */
        void request(Object data, WVJBResponseCallback callback);
    }

    /**
     * Receives an answer.
     */
    public interface WVJBResponseCallback {
        /**
         * data is whatever the other side sent, possibly null.
         */
        void callback(Object data);
    }
}
