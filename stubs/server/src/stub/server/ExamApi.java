// Stand-in for the app's back end (its real server can't be had): exam papers and their coupons.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The exam module's endpoints (AssignmentConstant), on the book's server (the course host):
 * papers of a book, handing in (marked against the keys), the report of the best attempt, the
 * answers to view, and the coupon a report may earn. The list and report answers are the bare
 * objects (the app reads them unwrapped); the others are in the envelope.
 */
class ExamApi {
    private final ExamStore exam;

    ExamApi(Store store) {
        this.exam = store.exam;
    }

    void register(StubServer.Routes routes) {
        String h = Store.COURSE_HOST;
        routes.add("POST", h, "/ExamPaperApi/Question/GetBookAndCatalogList", this::papers);
        routes.add("POST", h, "/ExamPaperApi/Question/UploadStuAnswerList", this::upload);
        routes.add("POST", h, "/ExamPaperApi/Question/GetStuCatalog", this::report);
        routes.add("POST", h, "/ExamPaperApi/Question/GetQuestionList", this::answers);
        routes.add("POST", h, "/api/Ticket/IsUserTicketByUserIdAndTotalscore", this::ticket);
    }

    /** A bare JSON answer (no envelope). */
    static Reply bare(Object body) {
        Reply r = Reply.ok(null);
        r.page = Reply.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static String date(long ms) {
        return "/Date(" + ms + ")/";
    }

    static String score(double s) {
        return s == Math.rint(s) ? String.valueOf((long) s) : String.valueOf(s);
    }

    /** {OtherBookID, UserId} → {CatalogList:[{SecondCatalogList:[{CatalogID,CatalogName,IsSubmit,AnswerNum}]}]} */
    Reply papers(Map<String, String> p) {
        List<Map<String, Object>> second = new ArrayList<Map<String, Object>>();
        List<String> ids = exam.bookPapers.get(p.get("OtherBookID"));
        for (int i = 0; ids != null && i < ids.size(); i++) {
            ExamStore.Paper paper = exam.papers.get(ids.get(i));
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("CatalogID", paper.CatalogID);
            item.put("CatalogName", paper.CatalogName);
            item.put("IsSubmit", exam.attemptsOf(p.get("UserId"), paper.CatalogID).isEmpty() ? "0" : "1");
            item.put("AnswerNum", String.valueOf(exam.answerNum(paper.CatalogID)));
            second.add(item);
        }
        Map<String, Object> catalog = new LinkedHashMap<String, Object>();
        catalog.put("CatalogID", p.get("OtherBookID"));
        catalog.put("CatalogName", "\u671f\u672b\u6d4b\u8bd5");                      // 期末测试
        catalog.put("SecondCatalogList", second);
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        List<Object> catalogs = new ArrayList<Object>();
        if (!second.isEmpty()) catalogs.add(catalog);
        body.put("CatalogList", catalogs);
        return bare(body);
    }

    /** {UserID, CatalogID, AnswerList} → this attempt: {TotalScore, DoDate, QuestionList:[{QuestionID,BestIsRight,BestScore,BestAnswer}]} */
    Reply upload(Map<String, String> p) {
        if (p.get("UserID") == null || p.get("AnswerList") == null) return Reply.fail("400", "UserID and AnswerList wanted");
        JsonArray answers = JsonParser.parseString(p.get("AnswerList")).getAsJsonArray();
        ExamStore.Attempt a = exam.hand(p.get("UserID"), p.get("CatalogID"), answers, false);
        if (a == null) return Reply.fail("404", "no such paper");
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("TotalScore", score(a.total));
        body.put("DoDate", date(a.date));
        List<Object> marks = new ArrayList<Object>();
        for (Map.Entry<String, ExamStore.Mark> e : a.marks.entrySet()) {
            marks.add(mark(e.getKey(), e.getValue()));
        }
        body.put("QuestionList", marks);
        return Reply.ok(body);
    }

    private static Map<String, Object> mark(String questionId, ExamStore.Mark m) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("QuestionID", questionId);
        item.put("BestIsRight", m.IsRight);
        item.put("BestScore", score(m.Score));
        item.put("BestAnswer", m.Answer);
        return item;
    }

    /** {UserID, CatalogID} → the best attempt's report with every section and question, or {} when none. */
    Reply report(Map<String, String> p) {
        ExamStore.Paper paper = exam.papers.get(p.get("CatalogID"));
        ExamStore.Attempt best = exam.best(p.get("UserID"), p.get("CatalogID"));
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        if (paper == null || best == null) return bare(body);
        body.put("BestTotalScore", score(best.total));
        body.put("TotalScore", score(exam.last(p.get("UserID"), p.get("CatalogID")).total));
        body.put("DoDate", date(best.date));
        List<Object> list = new ArrayList<Object>();
        for (ExamStore.Key k : paper.keys) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("QuestionID", k.QuestionID);
            item.put("ParentID", k.ParentID);
            item.put("QuestionModel", k.QuestionModel);
            item.put("QuestionTitle", k.QuestionTitle);
            item.put("Sort", k.Sort);
            item.put("QuestionScore", k.Score == null ? "0" : k.Score);
            ExamStore.Mark m = best.marks.get(k.QuestionID);
            item.put("BestIsRight", m == null ? 0 : m.IsRight);
            item.put("BestScore", m == null ? "0" : score(m.Score));
            item.put("BestAnswer", m == null ? "" : m.Answer);
            list.add(item);
        }
        body.put("QuestionList", list);
        return bare(body);
    }

    /** {UserID, CatalogID} → the best attempt's answers [{QuestionID,BestIsRight,BestScore,BestAnswer}]; no data when none */
    Reply answers(Map<String, String> p) {
        ExamStore.Attempt best = exam.best(p.get("UserID"), p.get("CatalogID"));
        if (best == null) return Reply.ok(null);
        List<Object> list = new ArrayList<Object>();
        for (Map.Entry<String, ExamStore.Mark> e : best.marks.entrySet()) list.add(mark(e.getKey(), e.getValue()));
        return Reply.ok(list);
    }

    /**
     * {UserID, CourseID, TotalScore, AppId} → the coupon state (AssignmentYHMessageEntity):
     * TickStatus 1 a coupon held, 3 one used, 2 one just earned (score at least
     * {@link ExamStore#COUPON_SCORE}), 0 none (the price one could earn).
     */
    Reply ticket(Map<String, String> p) {
        String user = p.get("UserID");
        String course = p.get("CourseID");
        if (user == null || course == null) return Reply.fail("400", "UserID and CourseID wanted");
        ExamStore.Coupon c = exam.couponOf(user, course);
        String state;
        if (c != null) {
            state = c.used ? "3" : "1";
        } else if (parse(p.get("TotalScore")) >= ExamStore.COUPON_SCORE) {
            c = exam.grantCoupon(user, course, 30, false);
            state = "2";
        } else {
            state = "0";
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("AppID", p.get("AppId"));
        data.put("Status", "0");
        data.put("IsCoupon", "0");
        data.put("TickStatus", state);
        data.put("Price", c == null ? ExamStore.COUPON_PRICE : c.Price);
        long now = System.currentTimeMillis();
        data.put("StartDate", date(c == null ? now : c.start));
        data.put("EndDate", date(c == null ? now + 30L * 24 * 3600 * 1000 : c.end));
        return Reply.ok(data);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
