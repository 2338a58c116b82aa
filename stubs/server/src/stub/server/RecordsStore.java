// Stand-in for the app's back end (its real server can't be had): what the learning reports are computed from.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The class learning the teachers' reports sum up. A class's students are the person centre's
 * (users whose profile names the class) and the students seeded here per class (users of the
 * store). The dubs are the funny dub's published dubs, the exam results the exam papers' hand-ins
 * and the contest entries the dub match's (each read from its own store, where the seed here puts
 * the students' learning); the speaking resources and marks are seeded here. Times are in ms.
 * Methods are synchronized on the store.
 */
public class RecordsStore {

    public static final String SPEAK_MODULE = "10";
    /** the first seeded student of class 3-1 */
    public static final String STUDENT_1 = "2001001";

    /** A student as the reports show one. */
    public static class Student {
        public String UserId;
        public String UserName;
        public String UserImg;
    }

    /** A funny dub video of a lesson, or a speaking resource (then a sentence of the lesson). */
    public static class Item {
        public String BookID;
        public String FirstTitleID;
        public String SecondTitleID;
        public int VideoNumber;
        public String VideoTitle;
    }

    /** A student's mark: a dub, a speaking try, an exam hand-in or a contest total. */
    public static class Mark {
        public String ID;
        public String UserID;
        public String BookID;
        /** the video or resource number, or the exam paper */
        public String of;
        public double score;
        public long time;
    }

    private final Store store;
    /** class → the user IDs of the students seeded for it */
    public final Map<String, List<String>> rosters = new LinkedHashMap<String, List<String>>();
    public final List<Item> speakItems = new ArrayList<Item>();
    public final List<Mark> speakMarks = new ArrayList<Mark>();
    private int ids;
    private long clock = 1546300800000L;                                 // 2019-01-01, a minute per mark

    RecordsStore(Store store) {
        this.store = store;
        String[] names = {"\u5f20\u4f1f", "\u674e\u5a1c", "\u738b\u5f3a", "\u5218\u6d0b", "\u9648\u9759", "\u6768\u5e06",   // 张伟 李娜 王强 刘洋 陈静 杨帆
                "\u8d75\u78ca", "\u9ec4\u4e3d", "\u5468\u6770", "\u5434\u654f", "\u5f90\u6d9b", "\u5b59\u60a6"};           // 赵磊 黄丽 周杰 吴敏 徐涛 孙悦
        for (int i = 0; i < names.length; i++) {
            addStudent(PersonStore.CLASS_3_1, String.valueOf(2001001 + i), names[i]);
        }
        addStudent(PersonStore.CLASS_3_2, "2002001", "\u9a6c\u8d85");          // 马超
        addStudent(PersonStore.CLASS_3_2, "2002002", "\u6731\u7433");          // 朱琳

        String a = Store.BOOK_PEP_3A;
        // eleven of class 3-1 publish a dub of video 1 (Hello!), the first two twice; three dub video 2 (Goodbye!)
        double[] scores = {95, 92.5, 90, 88, 86, 84, 80, 78.25, 75, 70, 66};
        for (int i = 0; i < scores.length; i++) {
            publishDub(String.valueOf(2001001 + i), a, 1, scores[i] - (i < 2 ? 10 : 0));
            if (i < 2) publishDub(String.valueOf(2001001 + i), a, 1, scores[i]);
        }
        for (int i = 0; i < 3; i++) publishDub(String.valueOf(2001001 + i), a, 2, 85 - i * 5);

        addSpeakItem(a, ModuleStore.UNIT_1, ModuleStore.UNIT_1_LESSON_1, 1, "Hello! I'm Sarah.");
        addSpeakItem(a, ModuleStore.UNIT_1, ModuleStore.UNIT_1_LESSON_1, 2, "Hi, Sarah! I'm Mike.");
        addSpeakItem(a, ModuleStore.RECYCLE_1, null, 3, "Recycle 1 Let's chant");
        for (int i = 0; i < 5; i++) addSpeakMark(String.valueOf(2001001 + i), a, 1, 96 - i * 4);

        // eight of class 3-1 hand in paper 1 (five questions of 20), right up to the given question; 张伟 again
        int[] right = {4, 5, 4, 4, 3, 3, 3, 2};
        for (int i = 0; i < right.length; i++) handIn(String.valueOf(2001001 + i), ExamStore.PAPER_1, right[i]);
        handIn(STUDENT_1, ExamStore.PAPER_1, 5);
    }

    /** A student of the class: a user of the store (no phone) with a picture. */
    public void addStudent(String classId, String userId, String name) {
        synchronized (store) {
            store.addUser(userId, null, name, "26");
            store.person.profile(userId).UserImage = "http://" + Store.FILE_HOST + "/head/" + userId + ".jpg";
            List<String> roster = rosters.get(classId);
            if (roster == null) {
                roster = new ArrayList<String>();
                rosters.put(classId, roster);
            }
            roster.add(userId);
        }
    }

    /** The class's students: the person centre's, then the seeded ones. */
    public List<Student> studentsOf(String classId) {
        synchronized (store) {
            List<String> ids = new ArrayList<String>(store.person.studentsIn(classId));
            if (rosters.containsKey(classId)) ids.addAll(rosters.get(classId));
            List<Student> out = new ArrayList<Student>();
            for (String id : ids) {
                Store.User u = store.user(id);
                Student s = new Student();
                s.UserId = id;
                s.UserName = u == null ? null : u.TrueName;
                s.UserImg = store.person.profile(id).UserImage;
                out.add(s);
            }
            return out;
        }
    }

    /** A published dub of the funny dub's video, its two lines scored about the total, its file the seed video. */
    private void publishDub(String userId, String bookId, int number, double score) {
        FunnydubStore.Dub d = store.funnydub.addDub(userId, "video-" + bookId + "-" + number, null, null, score + 2, score - 2);
        d.VideoFileId = "http://" + Store.FILE_HOST + "/oss/seed-dub-" + d.ID;
        d.created = new Date(clock += 60000);
        store.putFile(d.VideoFileId, ReadersStore.seed("video.mp4"));
    }

    /** A paper handed in with the first questions answered right and the others left out. */
    private void handIn(String userId, String catalogId, int right) {
        JsonArray answers = new JsonArray();
        for (ExamStore.Key k : store.exam.papers.get(catalogId).keys) {
            if (k.isSection() || answers.size() == right) continue;
            JsonObject answer = new JsonObject();
            answer.addProperty("QuestionID", k.QuestionID);
            answer.addProperty("Answer", k.Answer);
            answers.add(answer);
        }
        store.exam.hand(userId, catalogId, answers, false).date = clock += 60000;
    }

    public Item addSpeakItem(String bookId, String unitId, String lessonId, int number, String title) {
        synchronized (store) {
            Item v = item(bookId, unitId, lessonId, number, title);
            speakItems.add(v);
            return v;
        }
    }

    public Mark addSpeakMark(String userId, String bookId, int number, double score) {
        synchronized (store) {
            return mark(speakMarks, userId, bookId, String.valueOf(number), score);
        }
    }

    /** The funny dub's videos (youxue: the youxue dubbing's, module 17), as the reports' items. */
    public List<Item> videos(boolean youxue) {
        synchronized (store) {
            List<Item> out = new ArrayList<Item>();
            for (FunnydubStore.Video v : store.funnydub.videos) {
                if (v.FirstModularID.equals(youxue ? YouxueStore.DUB : FunnydubStore.MODULE)) {
                    out.add(item(v.BookID, v.FirstTitleID, v.SecondTitleID, v.VideoNumber, v.VideoTitle));
                }
            }
            return out;
        }
    }

    /** The funny dub's published dubs, as marks of their video's number (the mark's ID is the dub's). */
    public List<Mark> dubs() {
        synchronized (store) {
            List<Mark> out = new ArrayList<Mark>();
            for (FunnydubStore.Dub d : store.funnydub.dubs) {
                if (d.State == 1) out.add(view(d.ID, d.UserID, d.BookID, String.valueOf(d.VideoNumber), d.TotalScore, d.created.getTime()));
            }
            return out;
        }
    }

    /** The exam papers handed in (ExamStore's attempts at a book's paper), as marks of their paper. */
    public List<Mark> examResults() {
        synchronized (store.exam) {
            List<Mark> out = new ArrayList<Mark>();
            for (Map.Entry<String, List<ExamStore.Attempt>> e : store.exam.attempts.entrySet()) {
                String user = e.getKey().substring(0, e.getKey().lastIndexOf('/'));
                String paper = e.getKey().substring(user.length() + 1);
                for (Map.Entry<String, List<String>> book : store.exam.bookPapers.entrySet()) {
                    if (!book.getValue().contains(paper)) continue;
                    for (ExamStore.Attempt a : e.getValue()) {
                        out.add(view(e.getKey() + "/" + out.size(), user, book.getKey(), paper, a.total, a.date));
                    }
                }
            }
            return out;
        }
    }

    /** Each user's dub contest total of a book: the sum of their latest dub match entry of each video. */
    public List<Mark> contestTotals() {
        synchronized (store) {
            Map<String, Mark> totals = new LinkedHashMap<String, Mark>();
            for (DubmatchStore.Entry e : store.dubmatch.entries) {
                if (store.dubmatch.entry(e.UserID, e.BookId, e.VideoNumber) != e) continue;
                String key = e.UserID + "/" + e.BookId;
                if (!totals.containsKey(key)) totals.put(key, view(key, e.UserID, e.BookId, null, 0, 0));
                totals.get(key).score += e.DubbingScore;
                totals.get(key).time = Math.max(totals.get(key).time, e.time);
            }
            return new ArrayList<Mark>(totals.values());
        }
    }

    /** The marks of the student for the book (and of the item or paper, unless null), oldest first. */
    public List<Mark> marksOf(List<Mark> marks, String userId, String bookId, String of) {
        synchronized (store) {
            List<Mark> out = new ArrayList<Mark>();
            for (Mark m : marks) {
                if (m.UserID.equals(userId) && (bookId == null || bookId.equals(m.BookID))
                        && (of == null || of.equals(m.of))) out.add(m);
            }
            return out;
        }
    }

    private static Item item(String bookId, String unitId, String lessonId, int number, String title) {
        Item v = new Item();
        v.BookID = bookId;
        v.FirstTitleID = unitId;
        v.SecondTitleID = lessonId;
        v.VideoNumber = number;
        v.VideoTitle = title;
        return v;
    }

    private Mark mark(List<Mark> marks, String userId, String bookId, String of, double score) {
        Mark m = view("R" + (++ids), userId, bookId, of, score, clock += 60000);
        marks.add(m);
        return m;
    }

    private static Mark view(String id, String userId, String bookId, String of, double score, long time) {
        Mark m = new Mark();
        m.ID = id;
        m.UserID = userId;
        m.BookID = bookId;
        m.of = of;
        m.score = score;
        m.time = time;
        return m;
    }
}
