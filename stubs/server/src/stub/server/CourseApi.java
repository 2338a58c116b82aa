// Stand-in for the app's back end (its real server can't be had): subjects, book versions and books.
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * GetSubject (app host), GetBookVersion (course host) and each version's GetCourseList (at the
 * version's own url), answered from the store.
 */
class CourseApi {
    private final Store store;

    CourseApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Routes routes) {
        routes.add("GET", Store.APP_HOST, "/Api/Course/GetSubject", this::getSubject);
        routes.add("GET", Store.COURSE_HOST, "/Api/Course/GetBookVersion", this::getBookVersion);
        routes.add("POST", Store.COURSE_HOST, "/Api/DataHand/GetCourseList", this::getCourseList);
    }

    /** {AppID} → all subjects. */
    Reply getSubject(Map<String, String> p) {
        if (blank(p.get("AppID"))) return missing("AppID");
        synchronized (store) {
            return Reply.ok(new ArrayList<Store.Subject>(store.subjects));
        }
    }

    /** {AppID, classifyID, classifyName} → the versions that have a book of the subject. */
    Reply getBookVersion(Map<String, String> p) {
        if (blank(p.get("AppID"))) return missing("AppID");
        String subjectId = p.get("classifyID");
        if (blank(subjectId)) return missing("classifyID");
        List<Store.BookVersion> out = new ArrayList<Store.BookVersion>();
        synchronized (store) {
            for (Store.BookVersion v : store.versions) {
                for (Store.Book b : store.books) {
                    if (subjectId.equals(b.SubjectID) && v.VersionID.equals(b.EditionID)) {
                        out.add(v);
                        break;
                    }
                }
            }
        }
        return Reply.ok(out);
    }

    /** {AppID = the version's ID} → the version's books. */
    Reply getCourseList(Map<String, String> p) {
        String versionId = p.get("AppID");
        if (blank(versionId)) return missing("AppID");
        List<Store.Book> out = new ArrayList<Store.Book>();
        synchronized (store) {
            Store.BookVersion v = store.version(versionId);
            if (v == null) return Reply.fail("404", "unknown book version " + versionId);
            for (Store.Book b : store.books) {
                if (v.VersionID.equals(b.EditionID)) out.add(b);
            }
        }
        return Reply.ok(out);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply missing(String name) {
        return Reply.fail("400", name + " is required");
    }
}
