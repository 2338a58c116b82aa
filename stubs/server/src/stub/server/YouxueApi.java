package stub.server;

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
        // the module grid's answers, from the same book catalogues and packages
        MainlistApi grid = new MainlistApi(store);
        routes.add("POST", host, YX + "GetCatalogueLists", grid::getCatalogueLists);
        routes.add("POST", host, YX + "GetModuleConfigurationByFirstIDSecondID", this::getModuleConfiguration);
        routes.add("POST", host, YX + "GetModularLatestVersion", grid::getModularLatestVersion);
        routes.add("POST", host, YX + "GetModularUpdate", grid::getModularUpdate);
        routes.add("POST", host, YX_COURSE + "GetExerciseBookInfo", grid::getExerciseBookInfo);
        routes.add("POST", host, YX_COURSE + "GetExerciseBookUpdate", grid::getExerciseBookUpdate);
        routes.add("POST", host, "/api/Account/SetEbookConfig", this::getFreeRange);
        FunnydubApi dub = new FunnydubApi(store);
        routes.add("POST", DUB_HOST, "/api/VedioInfo/GetVideoList", dub::getVideoList);
        routes.add("POST", DUB_HOST, "/api/VedioInfo/UpdateVedioInfo", dub::updateVedioInfo);
        routes.add("POST", PayApi.ACTIVATION_HOST, "/CourseActivateAPI/API/CourseActivate/UseVerifyCourseActivateKey",
                this::refuseActivation);
    }

    /** {BookID, FirstTitleID, SecondTitleID, AppID} → the youxue modules of the unit or lesson. */
    Reply getModuleConfiguration(Map<String, String> p) {
        if (blank(p.get("BookID")) || blank(p.get("FirstTitleID"))) return missing("BookID and FirstTitleID");
        List<ModuleStore.Module> list = store.youxue.modules(p.get("BookID"), p.get("FirstTitleID"), p.get("SecondTitleID"));
        return Reply.ok(list.isEmpty() ? null : list);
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

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply missing(String name) {
        return Reply.fail("400", name + " is required");
    }
}
