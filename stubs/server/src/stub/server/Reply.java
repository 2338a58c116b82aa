// Stand-in for the app's back end (its real server can't be had): the answer envelope.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/** {"Success":..,"ErrorCode":..,"ErrorMsg":..,"Data":..}; Data null means "no data". */
public class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public boolean Success;
    public String ErrorCode;
    public String ErrorMsg;
    public JsonElement Data;
    /** HTTP status the envelope goes with (not part of the JSON). */
    transient int status = 200;
    /** Content type of the answer; an HTML page's when {@link #page} made it. */
    transient String contentType = "application/json; charset=utf-8";
    /** The page's bytes instead of the envelope (not part of the JSON). */
    transient byte[] page;

    /** An HTML page instead of an envelope. */
    public static Reply page(String html) {
        Reply r = ok(null);
        r.contentType = "text/html; charset=utf-8";
        r.page = html.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return r;
    }

    /** A small page; its script reaches the app through the WebViewJavascriptBridge with call(). */
    public static Reply bridgePage(String title, String body) {
        return bridgePage(title, body, "");
    }

    /** A small page with a script of its own after call(). */
    public static Reply bridgePage(String title, String body, String script) {
        return page("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n"
                + "<body><h3>" + escape(title) + "</h3>\n" + body + "\n<script>\n"
                + "function call(handler, data, callback) {\n"
                + "  function go(bridge) { bridge.callHandler(handler, data, callback); }\n"
                + "  if (window.WebViewJavascriptBridge) { go(window.WebViewJavascriptBridge); }\n"
                + "  else { document.addEventListener('WebViewJavascriptBridgeReady', function () { go(window.WebViewJavascriptBridge); }, false); }\n"
                + "}\n" + script + "</script></body></html>\n");
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** What is sent: the page, or the envelope as JSON. */
    byte[] body() {
        return page != null ? page : toJson().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public static Reply ok(Object data) {
        Reply r = new Reply();
        r.Success = true;
        r.ErrorCode = "";
        r.ErrorMsg = "";
        r.Data = data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data);
        return r;
    }

    public static Reply fail(String code, String msg) {
        Reply r = new Reply();
        r.Success = false;
        r.ErrorCode = code;
        r.ErrorMsg = msg;
        r.Data = JsonNull.INSTANCE;
        return r;
    }

    public String toJson() {
        return GSON.toJson(this);
    }
}
