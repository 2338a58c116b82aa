// Stand-in for the app's back end (its real server can't be had): the learning reports' endpoints and pages.
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The records module's endpoints (RecordsActionDo), on the book's server (the course host): a
 * teacher's classes, a class's books, and per book the dubbing, speaking, exam and dub contest
 * reports, computed from the store's RecordsStore. Student lists are ranked (best mark first, the
 * students without one after them) and paged ten to a page ("pageNumber" from 0). The pages a
 * report opens (a student's speaking report, a contest entry) are HTML whose script calls the app
 * through the JS bridge.
 */
class RecordsApi {
    static final int PAGE = 10;
    static final String DUBBING = "\u8bfe\u672c\u5267";                      // 课本剧
    static final String SPEAKING = "\u8bf4\u8bf4\u770b";                     // 说说看

    private final Store store;
    private final RecordsStore records;

    RecordsApi(Store store) {
        this.store = store;
        this.records = store.records;
    }

    void register(StubServer.Routes routes) {
        String h = Store.COURSE_HOST;
        routes.add("POST", h, "/api/NewLearningReport/GetClassInfoByTeacherId", this::classes);
        routes.add("POST", h, "/api/NewLearningReport/GetJuniorGradeNumByClassId", this::books);
        for (String report : new String[]{"NewLearningReport", "YxLearningReport"}) {
            boolean youxue = report.startsWith("Yx");
            routes.add("POST", h, "/api/" + report + "/GetUnitLearningByBookId", p -> dubUnits(p, youxue));
            routes.add("POST", h, "/api/" + report + "/GetVideoDetailsByModuleId", p -> videos(p, youxue));
            routes.add("POST", h, "/api/" + report + "/GetClassStudyDetailsByClassId", p -> dubDetails(p, youxue));
        }
        routes.add("POST", h, "/api/ExamPaper/GetExamPaperList", this::papers);
        routes.add("POST", h, "/api/ExamPaper/GetUserExamInfo", this::examDetails);
        routes.add("POST", h, "/InterestDubbingGameWeb/api/InterestDubbingGameMatchApi/GetGameScore", this::contest);
        routes.add("GET", h, "/InterestDubbingGameWeb/InterestDubbingGameMatch/UserGameMatchDetail_View", this::contestPage);
        routes.add("POST", h, "/api/HearLearningReport/GetUnitLearningByBookId", this::speakUnits);
        routes.add("POST", h, "/api/HearLearningReport/GetHearResourcesByModuleId", this::speakItems);
        routes.add("POST", h, "/api/HearLearningReport/GetClassStudyDetailsByClassId", this::speakDetails);
        routes.add("GET", h, "/HearLearningReport/StudentReport", this::speakPage);
    }

    // ---- classes and books

    /** {UserId} → {ClassList:[{Id, ClassName, IsStudy}]}: the teacher's classes. */
    Reply classes(Map<String, String> p) {
        Store.User u = blank(p.get("UserId")) ? null : store.user(p.get("UserId"));
        if (u == null) return Reply.fail("404", "\u7528\u6237\u4e0d\u5b58\u5728");           // 用户不存在
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (PersonStore.SchoolClass c : store.person.classesOf(u.UserID)) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("Id", c.ID);
            item.put("ClassName", c.ClassName);
            item.put("IsStudy", String.valueOf(studied(c.ID, null)));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("ClassList", list);
        return Reply.ok(data);
    }

    /** {AppID, ClassId} → [{BookId, BookName, IsStudy}]: the books of the app's version for the class's grade. */
    Reply books(Map<String, String> p) {
        PersonStore.SchoolClass c = schoolClass(p.get("ClassId"));
        if (c == null) return noClass();
        Store.BookVersion version = blank(p.get("AppID")) ? null : store.version(p.get("AppID"));
        String grade = grade(c.ClassName);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Store.Book b : new ArrayList<Store.Book>(store.books)) {
            if (version == null || !version.VersionID.equals(b.EditionID) || grade != null && !grade.equals(b.GradeID)) continue;
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("BookId", b.BookID);
            item.put("BookName", b.JuniorGrade + b.TeachingBooks);
            item.put("IsStudy", String.valueOf(studied(c.ID, b.BookID)));
            list.add(item);
        }
        return Reply.ok(list);
    }

    // ---- dubbing

    /** {ClassId, BookId, pageNumber} → [{FirstTitleID, SecondTitleID, Catalague, IsStudy}]: the lessons with videos. */
    Reply dubUnits(Map<String, String> p, boolean youxue) {
        PersonStore.SchoolClass c = schoolClass(p.get("ClassId"));
        if (c == null) return noClass();
        if (blank(p.get("BookId"))) return missing("BookId");
        return Reply.ok(page(units(c.ID, p.get("BookId"), records.videos(youxue), records.dubs()), p));
    }

    /** {ClassId, BookId, FirstTitleID, SecondTitleID} → the lesson's videos and how many of the class dubbed each. */
    Reply videos(Map<String, String> p, boolean youxue) {
        PersonStore.SchoolClass c = schoolClass(p.get("ClassId"));
        if (c == null) return noClass();
        return Reply.ok(items(c.ID, p, records.videos(youxue), records.dubs(), FunnydubStore.MODULE, DUBBING));
    }

    /** {ClassId, BookId, VideoNumber, pageNumber} → the scores and the ranked students of a video (VedioId: the best dub's). */
    Reply dubDetails(Map<String, String> p, boolean youxue) {
        return details(p, records.dubs(), records.videos(youxue), false);
    }

    /**
     * The scores and the ranked students of a video or a speaking resource (with the link to each
     * student's report page).
     */
    private Reply details(Map<String, String> p, List<RecordsStore.Mark> marks, List<RecordsStore.Item> items, boolean reportPage) {
        PersonStore.SchoolClass c = schoolClass(p.get("ClassId"));
        if (c == null) return noClass();
        if (blank(p.get("VideoNumber"))) return missing("VideoNumber");
        List<Ranked> ranked = rank(c.ID, marks, p.get("BookId"), p.get("VideoNumber"));
        List<Map<String, Object>> students = new ArrayList<Map<String, Object>>();
        for (Ranked r : page(ranked, p)) {
            Map<String, Object> s = new LinkedHashMap<String, Object>();
            s.put("UserId", r.student.UserId);
            s.put("UserName", r.student.UserName);
            s.put("UserImg", r.student.UserImg);
            s.put("IsStudy", String.valueOf(r.best != null));
            s.put("DubTimes", String.valueOf(r.times));
            s.put("Score", r.best == null ? null : score(r.best.score));
            s.put("VedioId", r.best == null ? null : r.best.ID);
            s.put("VedioName", title(items, p.get("BookId"), p.get("VideoNumber")));
            s.put("CreateTime", r.best == null ? null : day(r.last));
            if (reportPage) {
                s.put("LinkURL", r.best == null ? null : "http://" + Store.COURSE_HOST + ":8085/HearLearningReport/StudentReport?UserId="
                        + r.student.UserId + "&BookId=" + p.get("BookId") + "&VideoNumber=" + p.get("VideoNumber"));
            }
            students.add(s);
        }
        Map<String, Object> data = scores(ranked);
        data.put("ImgUrl", null);
        data.put("Students", students);
        return Reply.ok(data);
    }

    // ---- exam papers

    /** {ClassShortID, BookId} → [{CatalogID, CatalogName, ClassNum, QuestionNum}]: the book's papers, handed in of all. */
    Reply papers(Map<String, String> p) {
        PersonStore.SchoolClass c = schoolClass(p.get("ClassShortID"));
        if (c == null) return noClass();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        List<RecordsStore.Student> students = records.studentsOf(c.ID);
        List<RecordsStore.Mark> results = records.examResults();
        List<String> ids = store.exam.bookPapers.get(p.get("BookId"));
        for (String id : ids == null ? new ArrayList<String>() : new ArrayList<String>(ids)) {
            ExamStore.Paper paper = store.exam.papers.get(id);
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("CatalogID", paper.CatalogID);
            item.put("CatalogName", paper.CatalogName);
            item.put("ClassNum", String.valueOf(students.size()));
            item.put("QuestionNum", String.valueOf(done(students, results, null, paper.CatalogID)));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** {ClassId, CatalogID, pageNumber} → the scores and the ranked students of a paper. */
    Reply examDetails(Map<String, String> p) {
        PersonStore.SchoolClass c = schoolClass(p.get("ClassId"));
        if (c == null) return noClass();
        if (blank(p.get("CatalogID"))) return missing("CatalogID");
        List<Ranked> ranked = rank(c.ID, records.examResults(), null, p.get("CatalogID"));
        List<Map<String, Object>> students = new ArrayList<Map<String, Object>>();
        for (Ranked r : page(ranked, p)) {
            Map<String, Object> s = new LinkedHashMap<String, Object>();
            s.put("UserId", r.student.UserId);
            s.put("ShowName", r.student.UserName);
            s.put("UserImg", r.student.UserImg);
            s.put("IsStudy", String.valueOf(r.best != null));
            s.put("Score", r.best == null ? null : score(r.best.score));
            s.put("StuCatID", r.best == null ? null : r.best.ID);
            s.put("AnswerNum", String.valueOf(r.times));
            s.put("CreateTime", r.best == null ? null : day(r.last));
            students.add(s);
        }
        Map<String, Object> data = scores(ranked);
        data.put("Students", students);
        return Reply.ok(data);
    }

    // ---- dub contest

    /** {ClassID, BookId, pageNumber} → the scores, entered of all and the ranked students of the book's contest. */
    Reply contest(Map<String, String> p) {
        PersonStore.SchoolClass c = schoolClass(p.get("ClassID"));
        if (c == null) return noClass();
        List<Ranked> ranked = rank(c.ID, records.contestTotals(), p.get("BookId"), null);
        List<Map<String, Object>> students = new ArrayList<Map<String, Object>>();
        for (Ranked r : page(ranked, p)) {
            Map<String, Object> s = new LinkedHashMap<String, Object>();
            s.put("UserID", r.student.UserId);
            s.put("UserName", r.student.UserName);
            s.put("UserImg", r.student.UserImg);
            s.put("IsStudy", String.valueOf(r.best != null));
            s.put("TotalScore", r.best == null ? null : score(r.best.score));
            s.put("CreateTime", r.best == null ? null : "/Date(" + r.last + ")/");
            students.add(s);
        }
        Map<String, Object> data = scores(ranked);
        data.put("StudentCount", String.valueOf(ranked.size()));
        data.put("StudyStudentCount", String.valueOf(done(ranked)));
        data.put("ImgUrl", null);
        data.put("Students", students);
        return Reply.ok(data);
    }

    /** A contest entry: the student's contest total (of the best book); it shares the entry and closes through the bridge. */
    Reply contestPage(Map<String, String> p) {
        String userId = p.get("userId");
        RecordsStore.Mark best = null;
        for (RecordsStore.Mark m : records.marksOf(records.contestTotals(), userId == null ? "" : userId, null, null)) {
            if (best == null || m.score > best.score) best = m;
        }
        String name = nameOf(userId);
        String title = name + "\u7684\u914d\u97f3\u6bd4\u8d5b";                               // 的配音比赛
        String body = best == null ? "<p>\u6ca1\u6709\u53c2\u8d5b\u8bb0\u5f55</p>"            // 没有参赛记录
                : "<p>\u6210\u7ee9\uff1a" + score(best.score) + "\u5206</p>";                 // 成绩：n分
        String share = "{title: '" + Reply.escape(title) + "', content: '" + Reply.escape(title) + "', linkUrl: '"
                + "http://" + Store.COURSE_HOST + ":8085/InterestDubbingGameWeb/InterestDubbingGameMatch/UserGameMatchDetail_View?userId="
                + Reply.escape(userId) + "&type=1', shares: ['Wechat', 'WechatMoments']}";
        body += "<button onclick=\"call('gotoDefaultShareDialog', " + share + ")\">\u5206\u4eab</button>"   // 分享
                + "<button onclick=\"call('finish', {})\">\u8fd4\u56de</button>";                          // 返回
        return Reply.bridgePage(title, body);
    }

    // ---- speaking

    /** {ClassId, BookId, pageNumber} → [{FirstTitleID, SecondTitleID, Catalague, IsStudy}]: the units and lessons with resources. */
    Reply speakUnits(Map<String, String> p) {
        PersonStore.SchoolClass c = schoolClass(p.get("ClassId"));
        if (c == null) return noClass();
        if (blank(p.get("BookId"))) return missing("BookId");
        return Reply.ok(page(units(c.ID, p.get("BookId"), records.speakItems, records.speakMarks), p));
    }

    /** {ClassId, BookId, FirstTitleID, SecondTitleID} → the lesson's resources and how many of the class spoke each. */
    Reply speakItems(Map<String, String> p) {
        PersonStore.SchoolClass c = schoolClass(p.get("ClassId"));
        if (c == null) return noClass();
        return Reply.ok(items(c.ID, p, records.speakItems, records.speakMarks, RecordsStore.SPEAK_MODULE, SPEAKING));
    }

    /** {ClassId, BookId, VideoNumber, pageNumber} → the scores and the ranked students of a resource, each with their report page. */
    Reply speakDetails(Map<String, String> p) {
        return details(p, records.speakMarks, records.speakItems, true);
    }

    /** A student's speaking report: each try's score. */
    Reply speakPage(Map<String, String> p) {
        String userId = p.get("UserId");
        StringBuilder body = new StringBuilder("<p>" + Reply.escape(title(records.speakItems, p.get("BookId"), p.get("VideoNumber"))) + "</p><ol>");
        for (RecordsStore.Mark m : records.marksOf(records.speakMarks, userId == null ? "" : userId, p.get("BookId"), p.get("VideoNumber"))) {
            body.append("<li>").append(day(m.time)).append(" ").append(score(m.score)).append("\u5206</li>");       // 分
        }
        body.append("</ol>");
        return Reply.bridgePage(nameOf(userId) + "\u7684\u53e3\u8bed\u62a5\u544a", body.toString());            // 的口语报告
    }

    // ---- computing

    /** A student with their marks of one thing: the best, how many, the time of the last. */
    static class Ranked {
        RecordsStore.Student student;
        RecordsStore.Mark best;
        int times;
        long last;
    }

    /** The class's students with their marks of the book and thing, best first; those without marks last. */
    private List<Ranked> rank(String classId, List<RecordsStore.Mark> marks, String bookId, String of) {
        List<Ranked> done = new ArrayList<Ranked>();
        List<Ranked> not = new ArrayList<Ranked>();
        for (RecordsStore.Student s : records.studentsOf(classId)) {
            Ranked r = new Ranked();
            r.student = s;
            for (RecordsStore.Mark m : records.marksOf(marks, s.UserId, bookId, of)) {
                r.times++;
                r.last = Math.max(r.last, m.time);
                if (r.best == null || m.score > r.best.score) r.best = m;
            }
            (r.best == null ? not : done).add(r);
        }
        Collections.sort(done, (a, b) -> a.best.score != b.best.score ? Double.compare(b.best.score, a.best.score)
                : Long.compare(a.best.time, b.best.time));
        done.addAll(not);
        return done;
    }

    /** AverageScore, HighestScore, LowestScore of the best marks (absent when nobody has one). */
    private static Map<String, Object> scores(List<Ranked> ranked) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        double sum = 0, high = 0, low = Double.MAX_VALUE;
        int n = 0;
        for (Ranked r : ranked) {
            if (r.best == null) continue;
            n++;
            sum += r.best.score;
            high = Math.max(high, r.best.score);
            low = Math.min(low, r.best.score);
        }
        data.put("AverageScore", n == 0 ? null : score(sum / n));
        data.put("HighestScore", n == 0 ? null : score(high));
        data.put("LowestScore", n == 0 ? null : score(low));
        return data;
    }

    private static int done(List<Ranked> ranked) {
        int n = 0;
        for (Ranked r : ranked) if (r.best != null) n++;
        return n;
    }

    private int done(List<RecordsStore.Student> students, List<RecordsStore.Mark> marks, String bookId, String of) {
        int n = 0;
        for (RecordsStore.Student s : students) if (!records.marksOf(marks, s.UserId, bookId, of).isEmpty()) n++;
        return n;
    }

    /**
     * The rows of the book's catalogue (its lessons, or a unit without lessons) that have items, in
     * catalogue order; a row is studied when a student of the class has a mark of one of its items.
     */
    private List<Map<String, Object>> units(String classId, String bookId, List<RecordsStore.Item> items, List<RecordsStore.Mark> marks) {
        List<RecordsStore.Student> students = records.studentsOf(classId);
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (ModuleStore.Unit unit : store.modules.catalogue(bookId)) {
            List<String> lessons = new ArrayList<String>();
            List<String> names = new ArrayList<String>();
            for (ModuleStore.Lesson l : unit.configlist) {
                lessons.add(l.SecondTitleID);
                names.add(unit.FirstTitle + " " + l.SecondTitle);
            }
            if (lessons.isEmpty()) {
                lessons.add(null);
                names.add(unit.FirstTitle);
            }
            for (int i = 0; i < lessons.size(); i++) {
                boolean has = false, studied = false;
                for (RecordsStore.Item item : items) {
                    if (!bookId.equals(item.BookID) || !unit.FirstTitileID.equals(item.FirstTitleID)
                            || !same(lessons.get(i), item.SecondTitleID)) continue;
                    has = true;
                    studied |= done(students, marks, bookId, String.valueOf(item.VideoNumber)) > 0;
                }
                if (!has) continue;
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("FirstTitleID", unit.FirstTitileID);
                row.put("SecondTitleID", lessons.get(i));
                row.put("Catalague", names.get(i));
                row.put("IsStudy", String.valueOf(studied));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The items of the lesson (or unit) with the class's counts. */
    private List<Map<String, Object>> items(String classId, Map<String, String> p, List<RecordsStore.Item> items,
                                            List<RecordsStore.Mark> marks, String moduleId, String moduleName) {
        List<RecordsStore.Student> students = records.studentsOf(classId);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (RecordsStore.Item item : items) {
            if (!item.BookID.equals(p.get("BookId")) || !item.FirstTitleID.equals(p.get("FirstTitleID"))
                    || !same(blank(p.get("SecondTitleID")) ? null : p.get("SecondTitleID"), item.SecondTitleID)) continue;
            Map<String, Object> v = new LinkedHashMap<String, Object>();
            v.put("ModuleId", moduleId);
            v.put("ModuleName", moduleName);
            v.put("BookID", item.BookID);
            v.put("VideoNumber", String.valueOf(item.VideoNumber));
            v.put("VideoTitle", item.VideoTitle);
            v.put("StudentStudyCount", String.valueOf(done(students, marks, item.BookID, String.valueOf(item.VideoNumber))));
            v.put("ClassStudentCount", String.valueOf(students.size()));
            list.add(v);
        }
        return list;
    }

    /** Whether a student of the class has any mark (of the book, unless null). */
    private boolean studied(String classId, String bookId) {
        List<RecordsStore.Student> students = records.studentsOf(classId);
        for (List<RecordsStore.Mark> marks : Arrays.asList(records.dubs(), records.speakMarks,
                records.examResults(), records.contestTotals())) {
            if (done(students, marks, bookId, null) > 0) return true;
        }
        return false;
    }

    private static String title(List<RecordsStore.Item> items, String bookId, String number) {
        for (RecordsStore.Item i : new ArrayList<RecordsStore.Item>(items)) {
            if (i.BookID.equals(bookId) && String.valueOf(i.VideoNumber).equals(number)) return i.VideoTitle;
        }
        return null;
    }

    private String nameOf(String userId) {
        Store.User u = userId == null ? null : store.user(userId);
        return u == null ? "" : u.TrueName;
    }

    /** "三年级1班" → "3"; null when the name starts with no grade. */
    private static String grade(String className) {
        String grades = "\u4e00\u4e8c\u4e09\u56db\u4e94\u516d";                                 // 一二三四五六
        if (className != null && className.length() > 3 && className.startsWith("\u5e74\u7ea7", 1)) {   // 年级
            int g = grades.indexOf(className.charAt(0));
            return g < 0 ? null : String.valueOf(g + 1);
        }
        return null;
    }

    /** The page of the list that "pageNumber" asks for. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int n = blank(p.get("pageNumber")) ? 0 : Integer.parseInt(p.get("pageNumber"));
        int from = Math.min(all.size(), Math.max(0, n) * PAGE);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** 95 → "95", 81.818 → "81.82" */
    static String score(double s) {
        double r = Math.round(s * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }

    private PersonStore.SchoolClass schoolClass(String id) {
        return blank(id) ? null : store.person.schoolClass(id);
    }

    private static boolean same(String a, String b) {
        return blank(a) ? blank(b) : a.equals(b);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply noClass() {
        return Reply.fail("404", "\u73ed\u7ea7\u4e0d\u5b58\u5728");                               // 班级不存在
    }

    private static Reply missing(String name) {
        return Reply.fail("400", name + " is required");
    }
}
