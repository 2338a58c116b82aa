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
