/*
 * Turns a TestNetEntity into one HTTP exchange. Setters configure the receiver; run shows the
 * optional loading dialog on the main thread, does the I/O on a shared daemon pool, then posts
 * back to the main thread to close the dialog and decode the reply. Decoding fills the inherited
 * Success, ErrorCode, ErrorMsg and Data fields before any callback, so listeners can read them
 * from the receiver they are given. Configure everything before run: the background task reads the
 * flags and the entity when it runs, and netDate is written on that thread.
 */
package com.visualing.kinsun.net.core.wrap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.visualing.kinsun.core.loading.LoadingInterface;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs one request described by a {@link TestNetEntity} on a background thread with
 * {@link HttpURLConnection} and reports the reply to its listener on the main thread.
 * <p>
 * "post" sends the parameters as a JSON body, "get" sends them as the query, "ossUpload" sends the
 * entity's file. Every reply is the envelope {"Success","ErrorCode","ErrorMsg","Data"}: with data
 * wrapping on (the default) a failure goes to onFailed, an empty Data to {@link #getDataNothing},
 * anything else to {@link #getDataSuccess}. With wrapping off the whole body goes to getDataSuccess.
 */
public class TestNetRecevier extends AbstractNetRecevier {

    private static final String TAG = "TestNetRecevier";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * In milliseconds: 15 s to connect and 30 s between reads; a timeout becomes the network
     * failure message.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    /**
     * These texts are what listeners receive as the failure message.
     */
    private static final String MSG_NETWORK = "网络连接失败，请检查网络";
    private static final String MSG_SERVER = "服务器异常，请稍后再试";
    private static final String MSG_PARSE = "数据解析失败";
    private static final String MSG_NO_DATA = "暂无数据";
    private static final String MSG_NO_FILE = "上传的文件不存在";

    /**
     * Threads are created on demand and reused while idle; daemon threads do not keep the process
     * alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Context context;
    private NetSuccessFailedListener listener;
    private LoadingInterface loadingDialog;
    private boolean showDialog;
    /**
     * Wrapping is on unless setDataWrap(false) or setDataOrigin(true) turns it off; either one
     * alone is enough.
     */
    private boolean dataWrap = true;
    private boolean dataOrigin;
    private boolean monitor;
    /**
     * The asset path read instead of the network when monitor is true.
     */
    private String monitorPath;

    /**
     * @param context the activity (or any context) the request runs for
     * @param entity  the request
     */
    public TestNetRecevier(Context context, TestNetEntity entity) {
        super(entity);
        this.context = context;
    }

    /**
     * @param monitor  true to read the reply from the app's assets at jsonPath instead of the network
     * @param jsonPath the asset path of the reply
     */
    public TestNetRecevier setMonitor(boolean monitor, String jsonPath) {
        this.monitor = monitor;
        this.monitorPath = jsonPath;
        return this;
    }

    /**
     * Whether to show the loading dialog (set with {@link #setLoadingDialog}) while the request runs.
     */
    public TestNetRecevier setShowDialog(boolean showDialog) {
        // Off by default; the dialog appears only when this is true and a LoadingInterface has
        // been set.
        this.showDialog = showDialog;
        return this;
    }

    public TestNetRecevier setLoadingDialog(LoadingInterface loadingDialog) {
        this.loadingDialog = loadingDialog;
        return this;
    }

    public TestNetRecevier setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Whether the reply is the Success/ErrorMsg/ErrorCode/Data envelope whose Data is passed on
     * (true, the default), or is passed on whole (false).
     */
    public TestNetRecevier setDataWrap(boolean dataWrap) {
        this.dataWrap = dataWrap;
        return this;
    }

    /**
     * True to pass the whole reply body on, as {@code setDataWrap(false)} does.
     */
    public TestNetRecevier setDataOrigin(boolean dataOrigin) {
        this.dataOrigin = dataOrigin;
        return this;
    }

    /**
     * Attaches an object to this request; {@link #getObj()} returns it in the callbacks.
     */
    public TestNetRecevier setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    /**
     * @return the request address
     */
    public String getUrl() {
        return entity == null ? null : entity.getUrl();
    }

    @Override
    public void run() {
        onMain(new Runnable() {
            @Override
            public void run() {
                // The entity's title is the dialog message; a request without an entity shows an
                // empty message, which hides the text.
                if (showDialog && loadingDialog != null) {
                    loadingDialog.showDialog(context, entity == null ? "" : entity.getTitle());
                }
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    // With monitor set, no connection is made, whatever the method.
                    body = monitor ? readAsset() : send();
                } catch (ReplyException e) {
                    // ReplyException already carries the text for the listener, so it is caught
                    // before the general case, which logs the cause and reports the network
                    // message.
                    error = e.getMessage();
                } catch (Exception e) {
                    Log.w(TAG, getUrl() + ": " + e);
                    error = MSG_NETWORK;
                }
                final String replyBody = body;
                final String replyError = error;
                // Posted even when run was called on the main thread, so callbacks always come
                // after run has returned.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (showDialog && loadingDialog != null) {
                            // Closed before the listener is called, on success and on failure
                            // alike.
                            loadingDialog.dismissDialog();
                        }
                        if (replyError != null) {
                            onFailed(replyError);
                        } else {
                            handleReply(replyBody);
                        }
                    }
                });
            }
        });
    }

    /**
     * Called on the main thread with the reply data; reports it to the listener as a success.
     */
    protected void getDataSuccess(String json) {
        // The listener gets Data when wrapping is on and the whole body when it is off.
        if (listener != null) {
            listener.onSuccess(this, getUrl(), json);
        }
    }

    /**
     * Called on the main thread when the server succeeded but sent no data. Reports a failure;
     * override it to succeed with an empty shape instead ("[]", "{}").
     */
    protected void getDataNothing(String msg) {
        onFailed(msg);
    }

    /**
     * Reports a failure with the message to the listener (subclasses call it from getDataNothing).
     */
    protected void onFailed(String msg) {
        if (listener != null) {
            listener.onFailed(this, getUrl(), msg);
        }
    }

    private void handleReply(String body) {
        // Parsed even with wrapping off, so the envelope fields are filled whenever the body is a
        // JSON object.
        JsonObject envelope = parseObject(body);
        if (envelope != null) {
            readEnvelope(envelope);
        }
        // Whole-body mode: only a blank body counts as no data; any other text succeeds, even an
        // error envelope or text that is not JSON.
        if (!dataWrap || dataOrigin) {
            if (body == null || body.trim().length() == 0) {
                getDataNothing(MSG_NO_DATA);
            } else {
                getDataSuccess(body);
            }
            return;
        }
        // With wrapping on, a body that is not a JSON object, including a blank one, fails as a
        // parse error.
        if (envelope == null) {
            onFailed(MSG_PARSE);
            return;
        }
        if (!Success) {
            // ErrorMsg may be null when the server sent none, and it is passed on as it is.
            onFailed(ErrorMsg);
            return;
        }
        // Example: {"Success":true,"Data":""} or a missing Data goes to getDataNothing with
        // ErrorMsg if there is one, while "Data":[] becomes the text "[]" and succeeds.
        if (Data == null || Data.length() == 0) {
            getDataNothing(ErrorMsg != null && ErrorMsg.length() > 0 ? ErrorMsg : MSG_NO_DATA);
            return;
        }
        // For uploads, Data is first parsed as the entity's type and the result is dropped, so
        // malformed data fails here rather than inside the listener.
        if (isUpload()) {
            try {
                fromType(Data);
            } catch (RuntimeException e) {
                onFailed(MSG_PARSE);
                return;
            }
        }
        getDataSuccess(Data);
    }

    /**
     * Overwrites all four fields on each reply; when the body is not a JSON object they keep their
     * earlier values.
     */
    private void readEnvelope(JsonObject envelope) {
        JsonElement success = envelope.get("Success");
        try {
            // getAsBoolean also parses strings: "true" gives true, while 1 or "yes" gives false;
            // an object throws and counts as false.
            Success = success != null && !success.isJsonNull() && success.getAsBoolean();
        } catch (RuntimeException e) {
            Success = false;
        }
        ErrorCode = text(envelope.get("ErrorCode"));
        ErrorMsg = text(envelope.get("ErrorMsg"));
        Data = text(envelope.get("Data"));
    }

    /** A JSON string's value, other JSON as text, null for absent or JSON null. */
    private static String text(JsonElement element) {
        // Example: "abc" gives abc, 5 gives "5", and {"a":1} gives its JSON text {"a":1}.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive() && ((JsonPrimitive) element).isString()) {
            return element.getAsString();
        }
        return element.toString();
    }

    private static JsonObject parseObject(String body) {
        // Blank JSON, malformed JSON and JSON that is not an object, such as an array, all give
        // null.
        if (body == null || body.trim().length() == 0) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(body);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private boolean isUpload() {
        return entity != null && "ossupload".equalsIgnoreCase(method());
    }

    private String method() {
        String method = entity == null ? null : entity.getMethod();
        // Null means post, and " GET " becomes get; any name other than get or ossupload is sent
        // as a JSON post.
        return method == null ? "post" : method.trim().toLowerCase(Locale.US);
    }

    // ---------------------------------------------------------------- background work

    private String readAsset() throws IOException {
        // Asset replies have no Date header, so netDate takes the local clock.
        netDate = new Date();
        // The context's assets are opened, so context must be non-null in monitor mode.
        InputStream in = context.getAssets().open(monitorPath);
        try {
            return new String(readAll(in), UTF8);
        } finally {
            in.close();
        }
    }

    private String send() throws IOException {
        String method = method();
        if ("get".equals(method)) {
            return exchange(open(withQuery(getUrl()), "GET"), null, null);
        }
        if ("ossupload".equals(method)) {
            // Checked again on the worker thread because the file can vanish after the request was
            // built.
            File file = entity.getFile();
            if (file == null || !file.isFile()) {
                throw new ReplyException(MSG_NO_FILE);
            }
            HttpURLConnection connection = open(getUrl(), "POST");
            // The name travels URL-encoded in a header: "my photo.jpg" is sent as my+photo.jpg.
            connection.setRequestProperty("X-File-Name", URLEncoder.encode(file.getName(), "UTF-8"));
            // The whole file is read into memory before sending.
            return exchange(connection, readFile(file), "application/octet-stream");
        }
        return exchange(open(getUrl(), "POST"), jsonBody().getBytes(UTF8),
                "application/json");
    }

    private HttpURLConnection open(String address, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setRequestMethod(method);
        // Caches are off, so every call reaches the server.
        connection.setUseCaches(false);
        connection.setRequestProperty("Accept", "application/json");
        return connection;
    }

    private String exchange(HttpURLConnection connection, byte[] body, String contentType) throws IOException {
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                // Fixed-length mode sets Content-Length and streams the body without buffering; it
                // must be set before getOutputStream.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            // getResponseCode sends the request if it has not gone yet, as for a GET, and waits
            // for the status.
            int code = connection.getResponseCode();
            long date = connection.getDate();
            // getDate is 0 when there is no Date header, and then the local clock is used.
            netDate = new Date(date > 0 ? date : System.currentTimeMillis());
            // Any status outside 200–299, for example 404, 500 or 304, becomes the server message;
            // the error body is never read.
            if (code < 200 || code >= 300) {
                Log.w(TAG, getUrl() + ": HTTP " + code);
                throw new ReplyException(MSG_SERVER);
            }
            InputStream in = connection.getInputStream();
            try {
                return new String(readAll(in), UTF8);
            } finally {
                in.close();
            }
        } finally {
            // disconnect runs on every path, including after a thrown exception.
            connection.disconnect();
        }
    }

    /** The request parameters: the entity's JsonObject, or its serialised object. */
    private JsonObject params() {
        // data wins over serilData; serilData that serialises to something other than an object,
        // such as a list or a string, gives no query parameters.
        if (entity.getData() != null) {
            return entity.getData();
        }
        if (entity.getSerilData() != null) {
            JsonElement tree = getGson().toJsonTree(entity.getSerilData());
            if (tree.isJsonObject()) {
                return tree.getAsJsonObject();
            }
        }
        return null;
    }

    private String jsonBody() {
        if (entity.getData() != null) {
            return entity.getData().toString();
        }
        if (entity.getSerilData() != null) {
            return getGson().toJson(entity.getSerilData());
        }
        // Without parameters, a post still sends an empty JSON object.
        return "{}";
    }

    private String withQuery(String url) throws IOException {
        JsonObject params = params();
        if (params == null || params.size() == 0) {
            return url;
        }
        StringBuilder query = new StringBuilder(url);
        // Appends to an existing query: u?x=1 with {"a":"b c","n":2} becomes u?x=1&a=b+c&n=2, and
        // a JSON null value gives a=.
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            String value = text(entry.getValue());
            query.append(separator)
                    .append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            separator = '&';
        }
        return query.toString();
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    /**
     * Reads to the end of the stream in 8 KB chunks; the caller closes the stream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Inline on the main thread and posted otherwise; posts keep their order, so a dialog show is
     * always handled before the matching dismiss posted after the work.
     */
    private static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /** A request that cannot give a usable reply; the message is what the listener is told. */
    private static class ReplyException extends IOException {
        /**
         * Extends IOException so send and exchange can throw it through their IOException
         * signatures, and run can pick it out by type.
         */
        ReplyException(String message) {
            super(message);
        }
    }
}
