// Stand-in for the app's back end (its real server can't be had): 随身听's and 说说看's endpoints.
package stub.server;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ListenConstant's and SpeakConstant's endpoints (HearResources and the recording upload), answered
 * from the store's HearStore. They are called on the book's address (the course host).
 */
class HearApi {
    private final Store store;
    private final HearStore hear;

    HearApi(Store store) {
        this.store = store;
        this.hear = store.hear;
    }

    void register(StubServer.Routes routes) {
        String host = Store.COURSE_HOST;
        routes.add("POST", host, "/api/HearResources/GetBookResources", this::getBookResources);
        routes.add("POST", host, "/api/HearResources/GetListenSpeakAchievement", this::getListenSpeakAchievement);
        routes.add("POST", host, "/api/HearResources/GetListenSpeakList", this::getListenSpeakList);
        routes.add("POST", host, "/api/HearResources/SummitOralMarks", this::summitOralMarks);
        routes.add("POST", host, "/api/api/HopeChina/doUploadAudioFile", new StubServer.Endpoint() {
            @Override
            public Reply call(Map<String, String> params) {
                return Reply.fail("400", "no file");
            }

            @Override
            public Reply call(Map<String, String> params, byte[] body) {
                return upload(body);
            }
        });
    }

    /** {BookID} → {ResourceUrl} of the book's listen resources, or no data. */
    Reply getBookResources(Map<String, String> p) {
        if (blank(p.get("BookID"))) return missing("BookID");
        String url;
        synchronized (hear) {
            url = hear.listenResources.get(p.get("BookID"));
        }
        if (url == null) return Reply.ok(null);
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("ResourceUrl", url);
        return Reply.ok(data);
    }

    /**
     * {BookID, FirstTitleID, SecondTitleID?, FirstModuleID, UserID} → {SubModules}: each sub-module's
     * times read and required, the average of its last reading and its readings (History); no data
     * where the unit or lesson has no speak module.
     */
    Reply getListenSpeakAchievement(Map<String, String> p) {
        Reply refused = check(p);
        if (refused != null) return refused;
        List<Map<String, Object>> subModules = new ArrayList<Map<String, Object>>();
        synchronized (hear) {
            for (HearStore.SubModule s : hear.subModules) {
                List<HearStore.History> readings = readings(p, s.SecondModuleID);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("AverageScore", readings.isEmpty() ? null : readings.get(readings.size() - 1).AverageScore);
                m.put("FinishedTimes", readings.size());
                m.put("RequiredTimes", HearStore.REQUIRED_TIMES);
                m.put("SecondModuleID", s.SecondModuleID);
                m.put("SecondModuleName", s.SecondModuleName);
                m.put("EnglishName", s.EnglishName);
                m.put("History", readings);
                subModules.add(m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("SubModules", subModules);
        return Reply.ok(data);
    }

    /**
     * As above with SecondModuleID → {FinishedTimes, RequiredTimes, List}: the sub-module's items with
     * the user's last score and recording of each (Score -1 when not read yet).
     */
    Reply getListenSpeakList(Map<String, String> p) {
        Reply refused = check(p);
        if (refused != null) return refused;
        if (blank(p.get("SecondModuleID"))) return missing("SecondModuleID");
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        int finished;
        synchronized (hear) {
            HearStore.SubModule s = hear.subModule(p.get("SecondModuleID"));
            if (s == null) return Reply.ok(null);
            finished = readings(p, s.SecondModuleID).size();
            for (HearStore.Item item : s.items) {
                HearStore.Mark last = hear.lastMark(p.get("UserID"), p.get("BookID"), p.get("FirstTitleID"),
                        p.get("SecondTitleID"), item.SerialNumber);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("SerialNumber", item.SerialNumber);
                m.put("TextSerialNumber", item.TextSerialNumber);
                m.put("Score", last == null || last.Score == null ? -1 : Math.round(last.Score));
                m.put("Content", item.Content);
                m.put("Audio", item.Audio);
                m.put("AdditionInfo", item.AdditionInfo);
                m.put("AudioFileID", last == null ? null : last.AudioFileID);
                m.put("Image", item.Image);
                m.put("PlayTimes", "0");
                items.add(m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("FinishedTimes", finished);
        data.put("RequiredTimes", HearStore.REQUIRED_TIMES);
        data.put("List", items);
        return Reply.ok(data);
    }

    /**
     * {UserID, BookID, FirstTitleID, SecondTitleID?, IsEnableOss, Achievement} → a reading of each
     * sub-module whose items were marked; Data: the ids of those sub-modules.
     */
    Reply summitOralMarks(Map<String, String> p) {
        if (store.user(p.get("UserID")) == null) return unknownUser();
        for (String name : new String[]{"BookID", "FirstTitleID"}) {
            if (blank(p.get(name))) return missing(name);
        }
        List<HearStore.Mark> marks;
        try {
            marks = Reply.GSON.fromJson(p.get("Achievement"), new TypeToken<List<HearStore.Mark>>() {
            }.getType());
        } catch (JsonParseException e) {
            return Reply.fail("400", "Achievement is not a list of marks");
        }
        if (marks == null || marks.isEmpty()) return missing("Achievement");
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return Reply.ok(hear.submit(p.get("UserID"), p.get("BookID"), p.get("FirstTitleID"), p.get("SecondTitleID"),
                marks, date));
    }

    /** The recording's bytes → stored and served at http://file.example/speak/&lt;n&gt;.mp3: OssResultEntity. */
    Reply upload(byte[] body) {
        if (body == null || body.length == 0) return Reply.fail("400", "no file");
        String url;
        synchronized (hear) {
            url = "http://" + Store.FILE_HOST + "/speak/" + (++hear.uploads) + ".mp3";
        }
        store.putFile(url, body);
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("resultUrl", url);
        return Reply.ok(data);
    }

    /** null when the user is known and the unit or lesson has a speak module, else the answer */
    private Reply check(Map<String, String> p) {
        if (store.user(p.get("UserID")) == null) return unknownUser();
        for (String name : new String[]{"BookID", "FirstTitleID", "FirstModuleID"}) {
            if (blank(p.get(name))) return missing(name);
        }
        for (ModuleStore.Module m : store.modules.modules(p.get("BookID"), p.get("FirstTitleID"), p.get("SecondTitleID"))) {
            if (m.ModuleID.equals(p.get("FirstModuleID")) && ModuleStore.SPEAK.equals(m.ModuleID)) return null;
        }
        return Reply.ok(null);
    }

    private List<HearStore.History> readings(Map<String, String> p, String subModuleId) {
        return hear.readingsOf(p.get("UserID"), p.get("BookID"), p.get("FirstTitleID"), p.get("SecondTitleID"), subModuleId);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply missing(String name) {
        return Reply.fail("400", name + " is required");
    }

    private static Reply unknownUser() {
        return Reply.fail("404", "\u7528\u6237\u4e0d\u5b58\u5728");                                   // 用户不存在
    }
}
