// Stand-in for the app's back end (its real server can't be had): 53 practice.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The 53 server's endpoints (BuildConfig.TtlAddress), posted as forms: the three books with
 * their catalogues (whether the user handed each entry in), handing in (each question 100 or 0,
 * the total the share right), and an entry's report.
 */
class Practice53Api {
    private final ExamStore exam;

    Practice53Api(Store store) {
        this.exam = store.exam;
    }

    /** A form-posted endpoint: its parameters are read from the body. */
    private interface Form {
        Reply call(Map<String, String> params);
    }

    private static StubServer.Endpoint form(final Form form) {
        return new StubServer.Endpoint() {
            @Override
            public Reply call(Map<String, String> params) {
                return form.call(params);
            }

            @Override
            public Reply call(Map<String, String> params, byte[] body) {
                Map<String, String> p = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
                p.putAll(params);
                try {
                    for (String pair : new String(body, "UTF-8").split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                return form.call(p);
            }
        };
    }

    void register(StubServer.Routes routes) {
        String h = "ttl.example";
        routes.add("POST", h, "/NewAPI/Question/GetBookAndCatalogList", form(this::books));
        routes.add("POST", h, "/NewAPI/Question/UploadStuAnswerList", form(this::upload));
        routes.add("POST", h, "/NewAPI/Question/GetStuCatalog", form(this::report));
    }

    /** {OtherBookID, UserID} → [{BookName, CatalogList:[{CatalogID,CatalogName,Mp3Url,IsSubmit,PageNo,SecondCatalogList}]}] */
    Reply books(Map<String, String> p) {
        if (p.get("UserID") == null) return Reply.fail("400", "UserID wanted");
        List<Object> books = new ArrayList<Object>();
        for (Map.Entry<String, List<ExamStore.Entry>> book : exam.books53.entrySet()) {
            Map<String, Object> b = new LinkedHashMap<String, Object>();
            b.put("BookName", book.getKey());
            b.put("CatalogList", entries(book.getValue(), p.get("UserID")));
            books.add(b);
        }
        return Reply.ok(books);
    }

    private List<Object> entries(List<ExamStore.Entry> entries, String user) {
        List<Object> out = new ArrayList<Object>();
        for (ExamStore.Entry e : entries) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("CatalogID", e.CatalogID);
            item.put("CatalogName", e.CatalogName);
            item.put("Mp3Url", e.Mp3Url == null ? "" : e.Mp3Url);
            item.put("IsSubmit", exam.attemptsOf(user, e.CatalogID).isEmpty() ? "0" : "1");
            item.put("PageNo", e.PageNo);
            item.put("SecondCatalogList", entries(e.children, user));
            out.add(item);
        }
        return out;
    }

    /** {UserID, CatalogID, AnswerList} → {TotalScore, QuestionList:[{QuestionID,Answer,IsRight}]} */
    Reply upload(Map<String, String> p) {
        if (p.get("UserID") == null || p.get("AnswerList") == null) return Reply.fail("400", "UserID and AnswerList wanted");
        JsonArray answers = JsonParser.parseString(p.get("AnswerList")).getAsJsonArray();
        ExamStore.Attempt a = exam.hand(p.get("UserID"), p.get("CatalogID"), answers, true);
        if (a == null) return Reply.fail("404", "no such entry");
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("TotalScore", ExamApi.score(a.total));
        List<Object> marks = new ArrayList<Object>();
        for (Map.Entry<String, ExamStore.Mark> e : a.marks.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("QuestionID", e.getKey());
            m.put("Answer", e.getValue().Answer);
            m.put("IsRight", e.getValue().IsRight);
            marks.add(m);
        }
        body.put("QuestionList", marks);
        return Reply.ok(body);
    }

    /** {CatalogID, UserID} → {TotalScore (last), BestTotalScore, QuestionList:[{QuestionModel,QuestionTitle,Score}]} of the last attempt */
    Reply report(Map<String, String> p) {
        ExamStore.Paper paper = exam.papers.get(p.get("CatalogID"));
        ExamStore.Attempt last = exam.last(p.get("UserID"), p.get("CatalogID"));
        if (paper == null || last == null) return Reply.fail("404", "not handed in");
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("TotalScore", ExamApi.score(last.total));
        body.put("BestTotalScore", ExamApi.score(exam.best(p.get("UserID"), p.get("CatalogID")).total));
        List<Object> list = new ArrayList<Object>();
        int n = 0;
        for (ExamStore.Key k : paper.keys) {
            ExamStore.Mark m = last.marks.get(k.QuestionID);
            if (m == null) continue;
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("QuestionModel", k.QuestionModel);
            item.put("QuestionTitle", "\u7b2c" + (++n) + "\u9898");                      // 第n题
            item.put("Score", ExamApi.score(m.Score));
            list.add(item);
        }
        body.put("QuestionList", list);
        return Reply.ok(body);
    }
}
