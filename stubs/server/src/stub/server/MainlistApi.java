// Stand-in for the app's back end (its real server can't be had): the module grid's endpoints.
package stub.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MainlistConstant endpoints, answered from the store's ModuleStore. They are called on the book's
 * address (its version's url, the course host); the 53 module's on the TTL host, which answers its
 * bare JSON without the envelope (an empty body when it has nothing).
 */
class MainlistApi {
    private final Store store;

    MainlistApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Routes routes) {
        String host = Store.COURSE_HOST;
        routes.add("POST", host, "/Api/DataHand/GetCatalogueLists", this::getCatalogueLists);
        routes.add("POST", host, "/Api/DataHand/GetModuleConfigurationByFirstIDSecondID", this::getModuleConfiguration);
        routes.add("POST", host, "/Api/DataHand/GetModularLatestVersion", this::getModularLatestVersion);
        routes.add("POST", host, "/Api/DataHand/GetModularUpdate", this::getModularUpdate);
        routes.add("POST", host, "/api/Course/GetExerciseBookInfo", this::getExerciseBookInfo);
        routes.add("POST", host, "/api/Course/GetExerciseBookUpdate", this::getExerciseBookUpdate);
        routes.add("POST", ModuleStore.TTL_HOST, "/NewAPI/Question/GetLatestResource", this::getLatestResource);
        routes.add("POST", ModuleStore.TTL_HOST, "/NewAPI/Question/GetUpdatedResource", this::getUpdatedResource);
    }

    /** {BookID} → the book's units with their lessons; no data for a book without a catalogue. */
    Reply getCatalogueLists(Map<String, String> p) {
        if (blank(p.get("BookID"))) return missing("BookID");
        List<ModuleStore.Unit> units = store.modules.catalogue(p.get("BookID"));
        return Reply.ok(units.isEmpty() ? null : units);
    }

    /** {BookID, FirstTitleID, SecondTitleID?, AppID, IsYX} → the modules of the unit or lesson. */
    Reply getModuleConfiguration(Map<String, String> p) {
        for (String name : new String[]{"BookID", "FirstTitleID"}) {
            if (blank(p.get(name))) return missing(name);
        }
        List<ModuleStore.Module> list = store.modules.modules(p.get("BookID"), p.get("FirstTitleID"), p.get("SecondTitleID"));
        return Reply.ok(list.isEmpty() ? null : list);
    }

    /** {ModuleID, BookID, FirstTitleID, SecondTitleID?} → {ModuleAddress, ModuleVersion, MD5} or no data. */
    Reply getModularLatestVersion(Map<String, String> p) {
        if (blank(p.get("ModuleID")) || blank(p.get("BookID"))) return missing("ModuleID and BookID");
        return Reply.ok(download(store.modules.newest(p.get("BookID"), p.get("ModuleID"), p.get("FirstTitleID"),
                p.get("SecondTitleID"), null)));
    }

    /** As above with ModuleVersion: data only when a newer version is held. */
    Reply getModularUpdate(Map<String, String> p) {
        if (blank(p.get("ModuleID")) || blank(p.get("BookID"))) return missing("ModuleID and BookID");
        if (blank(p.get("ModuleVersion"))) return missing("ModuleVersion");
        return Reply.ok(download(store.modules.newest(p.get("BookID"), p.get("ModuleID"), p.get("FirstTitleID"),
                p.get("SecondTitleID"), p.get("ModuleVersion"))));
    }

    /** {ModuleID, CourseID (BookID)} → the book module's {ModuleAddress, ModuleVersion, MD5} or no data. */
    Reply getExerciseBookInfo(Map<String, String> p) {
        if (blank(p.get("ModuleID")) || blank(p.get("CourseID"))) return missing("ModuleID and CourseID");
        return Reply.ok(download(store.modules.newest(p.get("CourseID"), p.get("ModuleID"), null, null, null)));
    }

    /** As above with Version: data only when a newer version is held. */
    Reply getExerciseBookUpdate(Map<String, String> p) {
        if (blank(p.get("ModuleID")) || blank(p.get("CourseID"))) return missing("ModuleID and CourseID");
        if (blank(p.get("Version"))) return missing("Version");
        return Reply.ok(download(store.modules.newest(p.get("CourseID"), p.get("ModuleID"), null, null, p.get("Version"))));
    }

    /** {OtherBookID} → bare {ResUrl, ResVersion, ResMD5} of the book's 53 package, or an empty body. */
    Reply getLatestResource(Map<String, String> p) {
        if (blank(p.get("OtherBookID"))) return missing("OtherBookID");
        return resource(store.modules.newest(p.get("OtherBookID"), "12", null, null, null));
    }

    /** {OtherBookID, ResVersion} → as above, only when a newer version is held. */
    Reply getUpdatedResource(Map<String, String> p) {
        if (blank(p.get("OtherBookID"))) return missing("OtherBookID");
        if (blank(p.get("ResVersion"))) return missing("ResVersion");
        return resource(store.modules.newest(p.get("OtherBookID"), "12", null, null, p.get("ResVersion")));
    }

    private static Map<String, String> download(ModuleStore.Package pkg) {
        if (pkg == null) return null;
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("ModuleAddress", pkg.ModuleAddress);
        data.put("ModuleVersion", pkg.ModuleVersion);
        data.put("MD5", pkg.MD5);
        return data;
    }

    private static Reply resource(ModuleStore.Package pkg) {
        if (pkg == null) return new BareReply("");
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("ResUrl", pkg.ModuleAddress);
        data.put("ResVersion", pkg.ModuleVersion);
        data.put("ResMD5", pkg.MD5);
        return new BareReply(Reply.GSON.toJson(data));
    }

    /** An answer sent as its body alone, without the envelope. */
    static class BareReply extends Reply {
        private final String body;

        BareReply(String body) {
            this.body = body;
        }

        @Override
        public String toJson() {
            return body;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply missing(String name) {
        return Reply.fail("400", name + " is required");
    }
}
