// Stand-in for the app's back end (its real server can't be had): the funny dub's endpoints.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * FunnydubConstant endpoints on the book's address (the course host), answered from the store's
 * FunnydubStore, and the object storage upload the dubs' files go to (PutObject, on the file host).
 */
class FunnydubApi {
    private final Store store;
    private final FunnydubStore funnydub;
    private int uploads;

    FunnydubApi(Store store) {
        this.store = store;
        this.funnydub = store.funnydub;
    }

    void register(StubServer.Routes routes) {
        String h = Store.COURSE_HOST;
        routes.add("POST", h, "/api/VedioInfo/GetVideoInforList", this::getVideoInforList);
        routes.add("POST", h, "/api/VedioInfo/NewRankInfo", this::newRankInfo);
        routes.add("POST", h, "/api/VedioInfo/ClassRankInfo", this::classRankInfo);
        routes.add("POST", h, "/api/VedioInfo/SchoolRankInfo", this::schoolRankInfo);
        routes.add("POST", h, "/api/VedioInfo/InsertVideoInfo", this::insertVideoInfo);
        routes.add("POST", h, "/api/VedioInfo/GetVideoList", this::getVideoList);
        routes.add("POST", h, "/api/VedioInfo/VideoAchievementInfo", this::videoAchievementInfo);
        routes.add("POST", h, "/api/VedioInfo/AddNumberOfOraise", p -> like(p, true));
        routes.add("POST", h, "/api/VedioInfo/DeleteNumberOfOraise", p -> like(p, false));
        routes.add("POST", h, "/api/VedioInfo/UpdateVedioInfo", this::updateVedioInfo);
        routes.add("POST", Store.FILE_HOST, "/oss/PutObject", new StubServer.Endpoint() {
            @Override
            public Reply call(Map<String, String> params) {
                return Reply.fail("400", "no file");
            }

            @Override
            public Reply call(Map<String, String> params, byte[] body) {
                return putObject(body);
            }
        });
    }

    /** {BookID, FirstTitleID, SecondTitleID, FirstModularID} → the lesson's videos; no data when none. */
    Reply getVideoInforList(Map<String, String> p) {
        for (String name : new String[]{"BookID", "FirstTitleID", "FirstModularID"}) {
            if (blank(p.get(name))) return missing(name);
        }
        List<FunnydubStore.Video> list = funnydub.videos(p.get("BookID"), p.get("FirstTitleID"), p.get("SecondTitleID"),
                p.get("FirstModularID"));
        return Reply.ok(list.isEmpty() ? null : list);
    }

    /** {BookId, VideoNumber, PageCount, PageIndex (from 1)} → the video's latest dubs, newest first. */
    Reply newRankInfo(Map<String, String> p) {
        if (blank(p.get("BookId")) || blank(p.get("VideoNumber"))) return missing("BookId and VideoNumber");
        List<FunnydubStore.Dub> dubs = funnydub.published(p.get("BookId"), Integer.parseInt(p.get("VideoNumber")));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (FunnydubStore.Dub d : page(dubs, p)) rows.add(rankRow(d, dubs.indexOf(d) + 1));
        return Reply.ok(rows);
    }

    /** {ClassId, BookId, VideoNumber, UserID, PageCount, PageIndex} → the user's own entry, then the class's page. */
    Reply classRankInfo(Map<String, String> p) {
        if (blank(p.get("ClassId"))) return missing("ClassId");
        return ranks(p, funnydub.classmates(p.get("ClassId")));
    }

    /** {SchoolId, BookId, VideoNumber, UserID, PageCount, PageIndex} → the user's own entry, then the school's page. */
    Reply schoolRankInfo(Map<String, String> p) {
        if (blank(p.get("SchoolId"))) return missing("SchoolId");
        return ranks(p, funnydub.schoolmates(p.get("SchoolId")));
    }

    /**
     * Each user's best dub of the video, best first. The first row of every page is the asking
     * user's own (VideoId "-1" when the user has no dub there).
     */
    private Reply ranks(Map<String, String> p, Set<String> users) {
        for (String name : new String[]{"BookId", "VideoNumber", "UserID"}) {
            if (blank(p.get(name))) return missing(name);
        }
        List<FunnydubStore.Dub> ranked = funnydub.ranked(
                funnydub.published(p.get("BookId"), Integer.parseInt(p.get("VideoNumber"))), users);
        Map<String, Object> own = null;
        for (FunnydubStore.Dub d : ranked) {
            if (d.UserID.equals(p.get("UserID"))) own = rankRow(d, ranked.indexOf(d) + 1);
        }
        if (own == null) {
            own = new LinkedHashMap<String, Object>();
            own.put("VideoId", "-1");
            own.put("UserId", p.get("UserID"));
            own.put("TrueName", name(p.get("UserID")));
            own.put("UserImage", image(p.get("UserID")));
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        rows.add(own);
        for (FunnydubStore.Dub d : page(ranked, p)) rows.add(rankRow(d, ranked.indexOf(d) + 1));
        return Reply.ok(rows);
    }

    /** FunnydubUploadEntity → the dub is published; Data null. */
    Reply insertVideoInfo(Map<String, String> p) {
        for (String name : new String[]{"UserId", "BookID", "VideoID", "VideoFileId", "children"}) {
            if (blank(p.get(name))) return missing(name);
        }
        FunnydubStore.Video video = funnydub.video(p.get("VideoID"));
        if (video == null) return Reply.fail("404", "unknown video");
        JsonArray lines = JsonParser.parseString(p.get("children")).getAsJsonArray();
        double[] scores = new double[video.children.size()];
        for (JsonElement line : lines) {
            JsonObject l = line.getAsJsonObject();
            int number = l.get("DialogueNumber").getAsInt();
            if (number < 1 || number > scores.length) return Reply.fail("400", "no line " + number);
            scores[number - 1] = l.get("DialogueScore").getAsDouble();
        }
        FunnydubStore.Dub d = funnydub.addDub(p.get("UserId"), video.ID, p.get("VideoFileId"), p.get("VideoImageAddress"), scores);
        synchronized (store) {
            d.AppID = p.get("AppID");
            d.BookID = p.get("BookID");
        }
        return Reply.ok(null);
    }

    /** {UserID, PageIndex (rows to skip), PageSize, ...} → the user's published dubs, newest first. */
    Reply getVideoList(Map<String, String> p) {
        if (blank(p.get("UserID"))) return missing("UserID");
        List<FunnydubStore.Dub> dubs = funnydub.publishedBy(p.get("UserID"));
        int from = Math.min(dubs.size(), number(p.get("PageIndex"), 0));
        int to = Math.min(dubs.size(), from + number(p.get("PageSize"), 10));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (FunnydubStore.Dub d : dubs.subList(from, to)) {
            Calendar c = Calendar.getInstance();
            c.setTime(d.created);
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("ID", d.ID);
            row.put("Day", String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
            row.put("Month", String.valueOf(c.get(Calendar.MONTH) + 1));
            row.put("VideoTitle", title(d));
            row.put("VideoImageAddress", d.VideoImageAddress);
            row.put("VideoReleaseAddress", d.VideoFileId);
            row.put("TotalScore", d.TotalScore);
            rows.add(row);
        }
        return Reply.ok(rows.isEmpty() ? null : rows);
    }

    /** {UserID, ID} → [the dub with its line scores, whether the user likes it]; no data for an unknown one. */
    Reply videoAchievementInfo(Map<String, String> p) {
        if (blank(p.get("ID"))) return missing("ID");
        FunnydubStore.Dub d = funnydub.dub(p.get("ID"));
        if (d == null || d.State != 1) return Reply.ok(null);
        List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
        synchronized (store) {
            for (double[] line : d.lines) {
                Map<String, Object> l = new LinkedHashMap<String, Object>();
                l.put("DialogueNumber", (int) line[0]);
                l.put("DialogueScore", line[1]);
                lines.add(l);
            }
        }
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("ID", d.ID);
        row.put("UserID", d.UserID);
        row.put("UserName", name(d.UserID));
        row.put("NickName", name(d.UserID));
        row.put("UserImage", image(d.UserID));
        row.put("CreateTime", d.createTime());
        row.put("VideoTitle", title(d));
        row.put("VideoFileId", d.VideoFileId);
        row.put("TotalScore", d.TotalScore);
        row.put("NumberOfOraise", d.likes.size());
        row.put("IsBool", d.likes.contains(p.get("UserID")) ? 1 : 0);
        row.put("State", d.State);
        row.put("children", lines);
        List<Object> data = new ArrayList<Object>();
        data.add(row);
        return Reply.ok(data);
    }

    /** {UserID, ID} → the user likes the dub (or no longer); Data null. */
    Reply like(Map<String, String> p, boolean like) {
        if (blank(p.get("UserID")) || blank(p.get("ID"))) return missing("UserID and ID");
        FunnydubStore.Dub d = funnydub.dub(p.get("ID"));
        if (d == null) return Reply.fail("404", "unknown dub");
        synchronized (store) {
            if (like) d.likes.add(p.get("UserID"));
            else d.likes.remove(p.get("UserID"));
        }
        return Reply.ok(null);
    }

    /** {UserID, State, IDStr ",3,1"} → the user's dubs take the state (0: deleted); Data null. */
    Reply updateVedioInfo(Map<String, String> p) {
        if (blank(p.get("UserID")) || blank(p.get("IDStr"))) return missing("UserID and IDStr");
        for (String id : FunnydubStore.ids(p.get("IDStr"))) {
            FunnydubStore.Dub d = funnydub.dub(id);
            if (d == null || !d.UserID.equals(p.get("UserID"))) return Reply.fail("403", "not the user's dub: " + id);
        }
        synchronized (store) {
            for (String id : FunnydubStore.ids(p.get("IDStr"))) funnydub.dub(id).State = number(p.get("State"), 0);
        }
        return Reply.ok(null);
    }

    /** The file's bytes → stored and served at http://file.example/oss/&lt;n&gt;: OssResultEntity. */
    Reply putObject(byte[] body) {
        if (body == null || body.length == 0) return Reply.fail("400", "no file");
        String url;
        synchronized (store) {
            url = "http://" + Store.FILE_HOST + "/oss/" + (++uploads);
        }
        store.putFile(url, body);
        JsonObject data = new JsonObject();
        data.addProperty("resultUrl", url);
        return Reply.ok(data);
    }

    // ---- helpers

    /** FunnydubRankBean. */
    private Map<String, Object> rankRow(FunnydubStore.Dub d, int sort) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("VideoId", d.ID);
        row.put("UserId", d.UserID);
        row.put("TrueName", name(d.UserID));
        row.put("UserImage", image(d.UserID));
        row.put("TotalScore", String.format(java.util.Locale.US, "%.1f", d.TotalScore));
        row.put("NumberOfOraise", d.likes.size());
        row.put("CreateTime", d.createTime());
        row.put("Sort", sort);
        return row;
    }

    /** The rows of page PageIndex (from 1) of PageCount rows. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = Math.max(1, number(p.get("PageCount"), 10));
        int from = Math.min(all.size(), (Math.max(1, number(p.get("PageIndex"), 1)) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private String name(String userId) {
        Store.User u = store.user(userId);
        return u == null ? null : u.TrueName;
    }

    /** the user's picture; "" when there is none */
    private String image(String userId) {
        String image = store.person.profile(userId).UserImage;
        return image == null ? "" : image;
    }

    private String title(FunnydubStore.Dub d) {
        FunnydubStore.Video v = funnydub.video(d.VideoID);
        return v == null ? null : v.VideoTitle;
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply missing(String name) {
        return Reply.fail("400", name + " missing");
    }
}
