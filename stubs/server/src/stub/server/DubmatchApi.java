// Stand-in for the app's back end (its real server can't be had): the dub match's endpoints and web pages.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * DubmatchConstant endpoints on the book's address (the course host), answered from the store's
 * DubmatchStore, and the contest's web pages, whose buttons call the app's bridge handlers.
 */
class DubmatchApi {
    static final String API = "/LZInterestDubbingGameWeb/api/DubbingGameMatchApi/";
    static final String WEB = "/LZInterestDubbingGameWeb/liuzhou/";

    private final Store store;
    private final DubmatchStore dubmatch;

    DubmatchApi(Store store) {
        this.store = store;
        this.dubmatch = store.dubmatch;
    }

    void register(StubServer.Routes routes) {
        String h = Store.COURSE_HOST;
        routes.add("POST", h, API + "GetGameVideoDetails", this::matchVideoList);
        routes.add("POST", h, API + "GetGameVideoDialogue", this::dialogue);
        routes.add("POST", h, API + "InsertUserContentsRecord", this::insert);
        routes.add("POST", h, API + "GetUserVideoDetails", this::userVideo);
        routes.add("GET", h, WEB + "Apply/Index", this::applyPage);
        routes.add("GET", h, WEB + "Details/Index", this::detailsPage);
        routes.add("GET", h, WEB + "HonorList/Index", this::detailsPage);
        routes.add("GET", h, WEB + "Share", this::sharePage);
        routes.add("GET", "dubmatch.example", WEB + "ActivityInfo/Index", p -> Reply.bridgePage(
                "\u6d3b\u52a8\u4ecb\u7ecd", "<button onclick=\"call('finish', {})\">\u8fd4\u56de</button>"));  // 活动介绍 返回
    }

    /** {BookId, UserID} → the units with their videos (IsFlag: the user has an entry) and the user's totals; no data when none. */
    Reply matchVideoList(Map<String, String> p) {
        if (blank(p.get("BookId")) || blank(p.get("UserID"))) return missing("BookId and UserID");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        int finished = 0;
        int total = 0;
        double score = 0;
        for (DubmatchStore.Unit u : dubmatch.units(p.get("BookId"))) {
            Map<String, Object> unit = new LinkedHashMap<String, Object>();
            unit.put("VideoCover", "cover.png");
            unit.put("CompleteVidio", "video.mp4");
            unit.put("BackgroundAudio", "background.mp3");
            unit.put("FirstTitleID", Integer.parseInt(u.FirstTitleID));
            unit.put("FirstTitle", u.FirstTitle);
            unit.put("SecondTitleID", Integer.parseInt(u.SecondTitleID));
            unit.put("SecondTitle", u.SecondTitle);
            unit.put("FirstModularID", u.FirstModularID);
            unit.put("ModuleAddress", u.ModuleAddress);
            unit.put("MD5", u.MD5);
            unit.put("ModuleVersion", u.ModuleVersion);
            List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
            boolean all = true;
            for (DubmatchStore.Video v : u.videos) {
                DubmatchStore.Entry e = dubmatch.entry(p.get("UserID"), p.get("BookId"), v.VideoNumber);
                Map<String, Object> child = new LinkedHashMap<String, Object>();
                child.put("VideoTitle", v.VideoTitle);
                child.put("VideoNumber", v.VideoNumber);
                child.put("IsFlag", e != null);
                children.add(child);
                total++;
                if (e != null) {
                    finished++;
                    score += e.DubbingScore;
                } else {
                    all = false;
                }
            }
            unit.put("isComplete", all);
            unit.put("children", children);
            list.add(unit);
        }
        if (list.isEmpty()) return Reply.ok(null);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("FirstGameEndTime", "2018-06-30");
        data.put("TotalScore", Math.round(score));
        data.put("FinishNumber", finished);
        data.put("TotalNumber", total);
        data.put("ListData", list);
        return Reply.ok(data);
    }

    /** {BookId, VideoID (its VideoNumber)} → the video's lines; no data for an unknown video. */
    Reply dialogue(Map<String, String> p) {
        if (blank(p.get("BookId")) || blank(p.get("VideoID"))) return missing("BookId and VideoID");
        DubmatchStore.Video v = dubmatch.video(p.get("BookId"), Integer.parseInt(p.get("VideoID")));
        return Reply.ok(v == null ? null : v.lines);
    }

    /** DubmatchUploadEntity → the user's entry for the video. */
    Reply insert(Map<String, String> p) {
        for (String name : new String[]{"BookId", "UserID", "VideoNumber", "DubbingFilePath"}) {
            if (blank(p.get(name))) return missing(name);
        }
        int number = Integer.parseInt(p.get("VideoNumber"));
        DubmatchStore.Video v = dubmatch.video(p.get("BookId"), number);
        if (v == null) return Reply.fail("404", "unknown video");
        JsonArray lines = blank(p.get("children")) ? new JsonArray() : JsonParser.parseString(p.get("children")).getAsJsonArray();
        if (lines.size() != v.lines.size()) return Reply.fail("400", "lines " + lines.size() + " of " + v.lines.size());
        DubmatchStore.Entry e = new DubmatchStore.Entry();
        e.UserID = p.get("UserID");
        e.BookId = p.get("BookId");
        e.VideoNumber = number;
        e.DubbingFilePath = p.get("DubbingFilePath");
        e.VideoImageAddress = p.get("VideoImageAddress");
        e.DubbingScore = blank(p.get("DubbingScore")) ? 0 : Double.parseDouble(p.get("DubbingScore"));
        e.children = lines.toString();
        dubmatch.add(e);
        return Reply.ok(null);
    }

    /** {BookId, UserID, VideoID} → the user's entry as a DubmatchVideoInfo (file, score, lines with their scores); no data when none. */
    Reply userVideo(Map<String, String> p) {
        if (blank(p.get("BookId")) || blank(p.get("UserID")) || blank(p.get("VideoID"))) return missing("BookId, UserID and VideoID");
        int number = Integer.parseInt(p.get("VideoID"));
        DubmatchStore.Entry e = dubmatch.entry(p.get("UserID"), p.get("BookId"), number);
        if (e == null) return Reply.ok(null);
        DubmatchStore.Video v = dubmatch.video(e.BookId, number);
        JsonArray scored = JsonParser.parseString(e.children).getAsJsonArray();
        List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < v.lines.size(); i++) {
            DubmatchStore.Dialogue d = v.lines.get(i);
            Map<String, Object> line = new LinkedHashMap<String, Object>();
            line.put("DialogueNumber", d.DialogueNumber);
            line.put("StartTime", d.StartTime);
            line.put("EndTime", d.EndTime);
            line.put("DialogueText", d.DialogueText);
            line.put("DialogueScore", score(scored, d.DialogueNumber));
            children.add(line);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("BookID", e.BookId);
        data.put("VideoTitle", v.VideoTitle);
        data.put("VideoNumber", number);
        data.put("DubbingFilePath", e.DubbingFilePath);
        data.put("DubbingScore", e.DubbingScore);
        data.put("children", children);
        return Reply.ok(data);
    }

    private static double score(JsonArray lines, int number) {
        for (JsonElement l : lines) {
            JsonObject o = l.getAsJsonObject();
            if (o.has("DialogueNumber") && o.get("DialogueNumber").getAsInt() == number && o.has("DialogueScore")) {
                return o.get("DialogueScore").getAsDouble();
            }
        }
        return 0;
    }

    // ---- web pages

    /** the sign-up page: signing up tells the app (regeditSuccess), then starts the contest (gotoStartGame) */
    Reply applyPage(Map<String, String> p) {
        String user = p.get("UserID");
        Store.User u = blank(user) ? null : store.user(user);
        String name = u == null ? "" : u.TrueName;
        return Reply.bridgePage("\u62a5\u540d",                                                         // 报名
                "<p>" + Reply.escape(name) + "</p>"
                        + "<button onclick=\"call('regeditSuccess', {})\">\u62a5\u540d</button>"        // 报名
                        + "<button onclick=\"call('gotoStartGame', {})\">\u5f00\u59cb\u6bd4\u8d5b</button>"  // 开始比赛
                        + "<button onclick=\"call('finish', {})\">\u8fd4\u56de</button>");             // 返回
    }

    /** contest details and honour lists: dub now, share, back */
    Reply detailsPage(Map<String, String> p) {
        String share = "{title: '\u914d\u97f3\u8d5b', content: '\u914d\u97f3\u8d5b', linkUrl: 'http://" + Store.COURSE_HOST
                + ":8085" + WEB + "Share?UserID=" + Reply.escape(p.get("UserID")) + "', shares: ['Wechat']}";
        return Reply.bridgePage("\u6bd4\u8d5b\u8be6\u60c5",                                             // 比赛详情
                "<button onclick=\"call('gotoDubAudio', {})\">\u53bb\u914d\u97f3</button>"             // 去配音
                        + "<button onclick=\"call('gotoDefaultShareDialog', " + share + ")\">\u5206\u4eab</button>"  // 分享
                        + "<button onclick=\"call('finish', {})\">\u8fd4\u56de</button>");
    }

    /** the shared link of an entry: its score */
    Reply sharePage(Map<String, String> p) {
        DubmatchStore.Entry e = blank(p.get("UserID")) || blank(p.get("BookID")) || blank(p.get("VideoID")) ? null
                : dubmatch.entry(p.get("UserID"), p.get("BookID"), Integer.parseInt(p.get("VideoID")));
        return Reply.bridgePage("\u914d\u97f3\u8d5b", e == null ? "<p>\u6ca1\u6709\u4f5c\u54c1</p>"     // 没有作品
                : "<p>" + Math.round(e.DubbingScore) + "\u5206</p>");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply missing(String name) {
        return Reply.fail("400", name + " missing");
    }
}
