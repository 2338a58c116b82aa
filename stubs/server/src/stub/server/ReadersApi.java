// Stand-in for the app's back end (its real server can't be had): the readers' endpoints.
package stub.server;

import java.util.List;
import java.util.Map;

/**
 * ReadersConstant endpoints (its own address, http://203.0.113.10:5354/), answered from the store's
 * ReadersStore.
 */
class ReadersApi {
    private final ReadersStore readers;

    ReadersApi(Store store) {
        this.readers = store.readers;
    }

    void register(StubServer.Routes routes) {
        routes.add("POST", Store.COURSE_HOST, "/api/Readers/GetReaders", this::getReaders);
        routes.add("POST", Store.COURSE_HOST, "/api/Readers/GetVedios", this::getVideos);
    }

    /** {BookID} → the textbook's picture books; no data when none. */
    Reply getReaders(Map<String, String> p) {
        if (blank(p.get("BookID"))) return Reply.fail("400", "BookID missing");
        List<ReadersStore.Book> list = readers.books(p.get("BookID"));
        return Reply.ok(list.isEmpty() ? null : list);
    }

    /** {ReaderID} → the book's page videos in order; no data when none. */
    Reply getVideos(Map<String, String> p) {
        if (blank(p.get("ReaderID"))) return Reply.fail("400", "ReaderID missing");
        List<ReadersStore.Video> list = readers.videos(p.get("ReaderID"));
        return Reply.ok(list.isEmpty() ? null : list);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
