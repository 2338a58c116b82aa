// Stand-in for the app's back end (its real server can't be had): the app module's endpoints.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** AppConstant endpoints (and the course module's AddUserBookInfo), answered from the store. */
class AppApi {
    private final Store store;

    AppApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Routes routes) {
        routes.add("POST", Store.APP_HOST, "/api/ApplicationVersion/GetNewVersions", this::getNewVersions);
        routes.add("GET", Store.APP_HOST, "/api/Account/QueryUserComboWithModule", this::queryUserComboWithModule);
        routes.add("GET", Store.APP_HOST, "/Api/Course/GetUserBookInfo", this::getUserBookInfo);
        routes.add("POST", Store.APP_HOST, "/Api/Course/AddUserBookInfo", this::addUserBookInfo);
        routes.add("POST", Store.COURSE_HOST, "/Api/Course/AddUserBookInfo", this::addUserBookInfo);
    }

    /** {AppID, UserId?, VersionNumber} → {"rows":[newer version]} or null. */
    Reply getNewVersions(Map<String, String> p) {
        String current = p.get("VersionNumber");
        if (blank(current)) return missing("VersionNumber");
        Store.AppVersion v = store.newerVersion(p.get("AppID"), current);
        if (v == null) return Reply.ok(null);
        JsonObject data = new JsonObject();
        data.add("rows", Reply.GSON.toJsonTree(Collections.singletonList(v)));
        return Reply.ok(data);
    }

    /** {UserID} → the user's permissions, null for an unknown user. */
    Reply queryUserComboWithModule(Map<String, String> p) {
        String userId = p.get("UserID");
        if (blank(userId)) return missing("UserID");
        List<Store.Permission> list = store.permissionsOf(userId);
        return Reply.ok(list);
    }

    /** {userID} → {course, subject, version} of the last chosen book, or null. */
    Reply getUserBookInfo(Map<String, String> p) {
        String userId = p.get("userID");
        if (blank(userId)) return missing("userID");
        Store.RecentBook r = store.recentBook(userId);
        if (r == null) return Reply.ok(null);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("course", store.book(r.CourseID));
        data.put("subject", store.subject(r.SubjectID));
        data.put("version", store.version(r.AppID));
        return Reply.ok(data);
    }

    /** {UserID, AppID (book version ID), SubjectID, CourseID (BookID)} → stored; Data null. */
    Reply addUserBookInfo(Map<String, String> p) {
        for (String name : new String[]{"UserID", "AppID", "SubjectID", "CourseID"}) {
            if (blank(p.get(name))) return missing(name);
        }
        if (!store.setRecentBook(p.get("UserID"), p.get("SubjectID"), p.get("AppID"), p.get("CourseID"))) {
            return Reply.fail("404", "unknown user, subject, version or book");
        }
        return Reply.ok(null);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply missing(String name) {
        return Reply.fail("400", name + " is required");
    }
}
