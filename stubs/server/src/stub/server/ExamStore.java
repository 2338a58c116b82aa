// Stand-in for the app's back end (its real server can't be had): exam papers and 53 practice.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Exam papers per book and 53 practice books, their answer keys (read from the module seed
 * files, the same question files the module zips carry), the attempts handed in and their marks,
 * and the coupons earned with exam reports.
 */
public class ExamStore {

    /** Folder of the module seeds: {@code modules/assignment} (exam) and {@code modules/assign53}. */
    public static final File SEED = new File(System.getProperty("user.dir"), "stubs/server/seed/modules");
    static final String QUESTION_FILES = "zalriNo_sunnytask/QuestionFiles";

    /** Exam papers: EX-3A-1 and EX-3A-2 for PEP 3A; PEP 3B has none. */
    public static final String PAPER_1 = "EX-3A-1";
    public static final String PAPER_2 = "EX-3A-2";
    /** 53 books and their entries: a lesson to listen to, questions, an evaluation, speaking. */
    public static final String BOOK_53_DAILY = "\u5929\u5929\u7ec3";              // 天天练
    public static final String BOOK_53_TEST = "\u5355\u5143\u6d4b\u8bc4";         // 单元测评
    public static final String BOOK_53_SPEAK = "\u53e3\u8bed\u8bfe\u8bfe\u7ec3";  // 口语课课练
    public static final String TT_LESSON = "TT-U1A";
    public static final String TT_PRACTICE = "TT-U1B";
    public static final String TT_TEST = "TT-E1";
    public static final String TT_SPEAK = "TT-K1";
    /** A report of at least this score earns a coupon. */
    public static final int COUPON_SCORE = 90;
    public static final String COUPON_PRICE = "10";

    /** One question of a paper's file; a section has no ParentID. */
    public static class Key {
        public String QuestionID;
        public String ParentID;
        public String QuestionModel;
        public String QuestionTitle;
        public String QuestionContent;
        public int Sort;
        public String Score;
        public String Answer;

        boolean isSection() {
            return ParentID == null || ParentID.isEmpty();
        }
    }

    public static class Paper {
        public String CatalogID;
        public String CatalogName;
        public final List<Key> keys = new ArrayList<Key>();
    }

    /** A question's mark in an attempt. */
    public static class Mark {
        public String Answer;
        public int IsRight;
        public double Score;
    }

    /** A paper handed in once. */
    public static class Attempt {
        public long date;
        public double total;
        public final Map<String, Mark> marks = new LinkedHashMap<String, Mark>();
    }

    /** A 53 catalogue entry (Assign53Catalog). */
    public static class Entry {
        public String CatalogID;
        public String CatalogName;
        public String Mp3Url;
        public String PageNo;
        public final List<Entry> children = new ArrayList<Entry>();
    }

    /** A coupon of a user for a book; dates in ms. */
    public static class Coupon {
        public String CourseID;
        public String Price;
        public long start;
        public long end;
        public boolean used;
    }

    /** book → its exam papers */
    public final Map<String, List<String>> bookPapers = new LinkedHashMap<String, List<String>>();
    public final Map<String, Paper> papers = new LinkedHashMap<String, Paper>();
    /** 53 book name → its catalogue */
    public final Map<String, List<Entry>> books53 = new LinkedHashMap<String, List<Entry>>();
    /** "user/catalog" → attempts, oldest first */
    public final Map<String, List<Attempt>> attempts = new LinkedHashMap<String, List<Attempt>>();
    /** user → coupons */
    public final Map<String, List<Coupon>> coupons = new LinkedHashMap<String, List<Coupon>>();

    ExamStore() {
        File exam = new File(SEED, "assignment/" + QUESTION_FILES);
        addPaper(Store.BOOK_PEP_3A, readPaper(new File(exam, PAPER_1 + ".json")));
        addPaper(Store.BOOK_PEP_3A, readPaper(new File(exam, PAPER_2 + ".json")));

        Entry unit = entry("TT-U1", "Unit 1 Hello", null, "2");
        unit.children.add(entry(TT_LESSON, "Part A \u542c\u4e00\u542c", "http://ttl.example/53/" + BOOK_53_DAILY + "/Mp3/u1a.mp3", "2")); // 听一听
        unit.children.add(entry(TT_PRACTICE, "Part B \u7ec3\u4e00\u7ec3", null, "4"));                                                  // 练一练
        add53(BOOK_53_DAILY, unit);
        add53(BOOK_53_TEST, entry(TT_TEST, null, null, "6"));
        add53(BOOK_53_SPEAK, entry(TT_SPEAK, null, null, "8"));
    }

    private Entry entry(String id, String name, String mp3, String page) {
        Entry e = new Entry();
        e.CatalogID = id;
        e.CatalogName = name;
        e.Mp3Url = mp3;
        e.PageNo = page;
        return e;
    }

    /** Adds a 53 entry; an entry with questions takes its name from its question file. */
    private void add53(String book, Entry e) {
        File file = new File(SEED, "assign53/" + book + "/" + QUESTION_FILES + "/" + e.CatalogID + ".json");
        if (file.isFile()) {
            Paper p = readPaper(file);
            papers.put(p.CatalogID, p);
            if (e.CatalogName == null) e.CatalogName = p.CatalogName;
        }
        for (Entry child : e.children) {
            add53Child(book, child);
        }
        List<Entry> catalog = books53.get(book);
        if (catalog == null) books53.put(book, catalog = new ArrayList<Entry>());
        catalog.add(e);
    }

    private void add53Child(String book, Entry e) {
        File file = new File(SEED, "assign53/" + book + "/" + QUESTION_FILES + "/" + e.CatalogID + ".json");
        if (file.isFile()) {
            Paper p = readPaper(file);
            papers.put(p.CatalogID, p);
        }
    }

    static Paper readPaper(File file) {
        try {
            JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            Paper p = new Paper();
            p.CatalogID = json.get("CatalogID").getAsString();
            p.CatalogName = json.get("CatalogName").getAsString();
            Gson gson = new Gson();
            for (JsonElement e : json.getAsJsonArray("QuestionList")) {
                p.keys.add(gson.fromJson(e, Key.class));
            }
            for (Key k : p.keys) {
                if (k.QuestionModel == null) k.QuestionModel = section(p, k).QuestionModel;
            }
            return p;
        } catch (IOException e) {
            throw new IllegalStateException("no question file " + file, e);
        }
    }

    static Key section(Paper p, Key k) {
        for (Key s : p.keys) if (s.QuestionID.equals(k.ParentID)) return s;
        return k;
    }

    public synchronized void addPaper(String bookId, Paper paper) {
        papers.put(paper.CatalogID, paper);
        List<String> list = bookPapers.get(bookId);
        if (list == null) bookPapers.put(bookId, list = new ArrayList<String>());
        list.add(paper.CatalogID);
    }

    public synchronized List<Attempt> attemptsOf(String userId, String catalogId) {
        List<Attempt> list = attempts.get(userId + "/" + catalogId);
        return list == null ? new ArrayList<Attempt>() : list;
    }

    /** How many users handed the paper in. */
    public synchronized int answerNum(String catalogId) {
        int n = 0;
        for (Map.Entry<String, List<Attempt>> e : attempts.entrySet()) {
            if (e.getKey().endsWith("/" + catalogId) && !e.getValue().isEmpty()) n++;
        }
        return n;
    }

    /** The attempt with the highest total (the latest of equals), or null. */
    public synchronized Attempt best(String userId, String catalogId) {
        Attempt best = null;
        for (Attempt a : attemptsOf(userId, catalogId)) if (best == null || a.total >= best.total) best = a;
        return best;
    }

    public synchronized Attempt last(String userId, String catalogId) {
        List<Attempt> list = attemptsOf(userId, catalogId);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * Marks the answers ({"QuestionID","Answer"} each) against the paper's keys: a choice or
     * judgement must be the key, a written answer the key's word (case and blanks aside). A
     * question left out counts as wrong. perQuestionPercent: each question scores 100 or 0 and
     * the total is the share right (53); otherwise the question's Score and their sum (exam).
     */
    public synchronized Attempt hand(String userId, String catalogId, JsonArray answers, boolean perQuestionPercent) {
        Paper paper = papers.get(catalogId);
        if (paper == null) return null;
        Map<String, String> given = new LinkedHashMap<String, String>();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            given.put(a.get("QuestionID").getAsString(), a.has("Answer") && !a.get("Answer").isJsonNull() ? a.get("Answer").getAsString() : "");
        }
        Attempt attempt = new Attempt();
        attempt.date = System.currentTimeMillis();
        int count = 0, right = 0;
        for (Key k : paper.keys) {
            if (k.isSection() || k.Answer == null) continue;
            Mark m = new Mark();
            m.Answer = given.containsKey(k.QuestionID) ? given.get(k.QuestionID) : "";
            boolean ok = normal(k.Answer).equals(normal(m.Answer));
            m.IsRight = ok ? 1 : 0;
            m.Score = ok ? (perQuestionPercent ? 100 : Double.parseDouble(k.Score)) : 0;
            attempt.marks.put(k.QuestionID, m);
            attempt.total += perQuestionPercent ? 0 : m.Score;
            count++;
            if (ok) right++;
        }
        if (perQuestionPercent) attempt.total = count == 0 ? 0 : Math.round(right * 100.0 / count);
        String key = userId + "/" + catalogId;
        List<Attempt> list = attempts.get(key);
        if (list == null) attempts.put(key, list = new ArrayList<Attempt>());
        list.add(attempt);
        return attempt;
    }

    private static String normal(String answer) {
        return answer == null ? "" : answer.replaceAll("\\s+", "").toLowerCase();
    }

    // ---- coupons

    /** Gives the user a coupon for the book, valid from now for the given days (negative: expired). */
    public synchronized Coupon grantCoupon(String userId, String courseId, int days, boolean used) {
        Coupon c = new Coupon();
        c.CourseID = courseId;
        c.Price = COUPON_PRICE;
        c.start = System.currentTimeMillis() - (days < 0 ? 60L * 24 * 3600 * 1000 : 0);
        c.end = System.currentTimeMillis() + days * 24L * 3600 * 1000;
        c.used = used;
        List<Coupon> list = coupons.get(userId);
        if (list == null) coupons.put(userId, list = new ArrayList<Coupon>());
        list.add(c);
        return c;
    }

    public synchronized Coupon couponOf(String userId, String courseId) {
        List<Coupon> list = coupons.get(userId);
        if (list != null) for (Coupon c : list) if (c.CourseID.equals(courseId)) return c;
        return null;
    }
}
