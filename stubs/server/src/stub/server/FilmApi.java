// Stand-in for the app's back end (its real server can't be had): the 外教直播 (study film) page.
package stub.server;

import java.util.Map;

/**
 * The study-film page at &lt;FilmUrlAddress&gt;/Index?UserID&amp;AppID&amp;Version=V1: the user's live
 * class with buttons that call the app through the JS bridge (startPayment, shareThirdparty,
 * enterStudio, finish), and the handlers the app calls (OutRoom after the live class, returnClick on
 * the back key, which closes the page).
 */
class FilmApi {
    /** Host of the study film pages (BuildConfig.FilmUrlAddress). */
    static final String FILM_HOST = "film.example";
    /** the live class every user is offered */
    static final String COURSE_ID = "701";
    static final String PERIOD_ID = "70101";
    static final String STUDIO_URL = "http://live.example/training/site/s/38112233";
    static final String STUDIO_COMMAND = "246810";

    private final Store store;

    FilmApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Routes routes) {
        routes.add("GET", FILM_HOST, "/Index", this::indexPage);
    }

    Reply indexPage(Map<String, String> p) {
        Store.User u = blank(p.get("UserID")) ? null : store.user(p.get("UserID"));
        if (u == null) {
            return Reply.page(page("<p>\u7528\u6237\u4e0d\u5b58\u5728</p>"                          // 用户不存在
                    + "<button onclick=\"call('finish', {})\">\u8fd4\u56de</button>", ""));         // 返回
        }
        String share = "http://" + FILM_HOST + "/Share?CourseID=" + COURSE_ID + "&AppID=" + Reply.escape(p.get("AppID"));
        String body = "<p>\u5916\u6559\u53e3\u8bed\u76f4\u64ad\u8bfe</p>"                           // 外教口语直播课
                + "<p id=\"state\"></p>"
                + "<button onclick=\"book()\">\u9884\u7ea6</button>"                                  // 预约
                + "<button onclick=\"share()\">\u5206\u4eab</button>"                                 // 分享
                + "<button onclick=\"enter()\">\u8fdb\u5165\u76f4\u64ad\u95f4</button>"               // 进入直播间
                + "<button onclick=\"call('finish', {})\">\u8fd4\u56de</button>";                     // 返回
        String script = "function book() {\n"
                + "  call('startPayment', {CourseID: '" + COURSE_ID + "', UserID: '" + u.UserID + "'}, function (ok) {\n"
                + "    document.getElementById('state').textContent = ok == '0' ? '\u9884\u7ea6\u5931\u8d25' : '';\n" // 预约失败
                + "  });\n"
                + "}\n"
                + "function share() { call('shareThirdparty', {data: {shareUrl: '" + share + "'}}); }\n"
                + "function enter() {\n"
                + "  call('enterStudio', {StudioUrl: '" + STUDIO_URL + "', StudioCommand: '" + STUDIO_COMMAND
                + "', UserID: '" + u.UserID + "', CoursePeriodTimeID: '" + PERIOD_ID + "', CourseID: '" + COURSE_ID + "'});\n"
                + "}\n"
                + "handle('OutRoom', function (data) {\n"
                + "  document.getElementById('state').textContent = '\u5df2\u9000\u51fa\u76f4\u64ad\u95f4';\n"   // 已退出直播间
                + "});\n"
                + "handle('returnClick', function () { call('finish', {}); });\n";
        return Reply.page(page(body, script));
    }

    private static String page(String body, String script) {
        String title = "\u5916\u6559\u76f4\u64ad";                                                     // 外教直播
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h3>" + title + "</h3>\n" + body + "\n<script>\n"
                + "function bridge(go) {\n"
                + "  if (window.WebViewJavascriptBridge) { go(window.WebViewJavascriptBridge); }\n"
                + "  else { document.addEventListener('WebViewJavascriptBridgeReady', function () { go(window.WebViewJavascriptBridge); }, false); }\n"
                + "}\n"
                + "function call(handler, data, callback) { bridge(function (b) { b.callHandler(handler, data, callback); }); }\n"
                + "function handle(handler, fn) { bridge(function (b) { b.registerHandler(handler, fn); }); }\n"
                + script + "</script></body></html>\n";
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
