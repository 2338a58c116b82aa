package stub.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The youxue textbook's endpoints (XymainlistActionDo, XypointreadActionDo) on the course
 * address, answered from {@link Store#youxue} and the book catalogues; and the youxue activation
 * call (UseVerifyCourseActivateKey), which the licence server's stand-in refuses like every other.
 * The youxue dubbing's own calls (XyFunnydubActionDo: the user's published dubs, deleting them) go
 * to its fixed address and are the funny dub's, answered from the same dubs.
 */
class YouxueApi {

    private static final String YX = "/Api/YxDataHand/";
    private static final String YX_COURSE = "/api/YxCourse/";
    /** XyFunnydubActionDo's address */
    static final String DUB_HOST = "webservices.dev.example";

    private final Store store;

    YouxueApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Routes routes) {
        String host = Store.COURSE_HOST;
        routes.add("POST", host, YX + "GetCatalogueLists", this::getCatalogueLists);
        routes.add("POST", host, YX + "GetModuleConfigurationByFirstIDSecondID", this::getModuleConfiguration);
        routes.add("POST", host, YX + "GetModularLatestVersion", this::getModularLatestVersion);
        routes.add("POST", host, YX + "GetModularUpdate", this::getModularUpdate);
        routes.add("POST", host, YX_COURSE + "GetExerciseBookInfo", this::getExerciseBookInfo);
        routes.add("POST", host, YX_COURSE + "GetExerciseBookUpdate", this::getExerciseBookUpdate);
        routes.add("POST", host, "/api/Account/SetEbookConfig", this::getFreeRange);
        FunnydubApi dub = new FunnydubApi(store);
        routes.add("POST", DUB_HOST, "/api/VedioInfo/GetVideoList", dub::getVideoList);
        routes.add("POST", DUB_HOST, "/api/VedioInfo/UpdateVedioInfo", dub::updateVedioInfo);
        routes.add("POST", PayApi.ACTIVATION_HOST, "/CourseActivateAPI/API/CourseActivate/UseVerifyCourseActivateKey",
                this::refuseActivation);
    }

    /** {BookID} → the book's units with their lessons and pages; no data without a catalogue. */
    Reply getCatalogueLists(Map<String, String> p) {
        if (blank(p.get("BookID"))) return missing("BookID");
        List<ModuleStore.Unit> units = store.modules.catalogue(p.get("BookID"));
        return Reply.ok(units.isEmpty() ? null : units);
    }

    /** {BookID, FirstTitleID, SecondTitleID, AppID} → the youxue modules of the unit or lesson. */
    Reply getModuleConfiguration(Map<String, String> p) {
        if (blank(p.get("BookID")) || blank(p.get("FirstTitleID"))) return missing("BookID and FirstTitleID");
        List<ModuleStore.Module> list = store.youxue.modules(p.get("BookID"), p.get("FirstTitleID"), p.get("SecondTitleID"));
        return Reply.ok(list.isEmpty() ? null : list);
    }

    /** {ModuleID, BookID, FirstTitleID, SecondTitleID} → {ModuleAddress, ModuleVersion, MD5} or no data. */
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

    /** {ModuleID, CourseID} → the book module's package or no data. */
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

    /** → the e-books' free range: {Type, PageNumber, FirstUnit, SecondUnit} as the store holds it. */
    Reply getFreeRange(Map<String, String> p) {
        return Reply.ok(store.youxue.freeRange);
    }

    /** Refused, with the store's refusal code ("110"/"111": the account's devices are used up). */
    Reply refuseActivation(Map<String, String> p) {
        if (blank(p.get("Key")) || blank(p.get("Info"))) return missing("Key, Info");
        return Reply.fail(store.youxue.refusalCode, "\u6fc0\u6d3b\u7801\u65e0\u6548");              // 激活码无效
    }

    private static Map<String, String> download(ModuleStore.Package pkg) {
        if (pkg == null) return null;
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("ModuleAddress", pkg.ModuleAddress);
        data.put("ModuleVersion", pkg.ModuleVersion);
        data.put("MD5", pkg.MD5);
        return data;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply missing(String name) {
        return Reply.fail("400", name + " is required");
    }
}
