// Stand-in for the app's back end (its real server can't be had): what the learning reports are computed from.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The class learning the teachers' reports sum up. A class's students are the person centre's
 * (users whose profile names the class) and the students seeded here per class. The learning is
 * seeded here: funny dub videos of the lessons and the students' dubs, speaking resources and
 * marks, exam papers and results, dub contest scores. Times are in ms. Methods are synchronized
 * on the store.
 */
public class RecordsStore {

    public static final String FUNNYDUB_MODULE = "2";
    public static final String SPEAK_MODULE = "10";
    public static final String PAPER_1 = "EX-3A-1";
    public static final String PAPER_2 = "EX-3A-2";
    /** the first seeded student of class 3-1 */
    public static final String STUDENT_1 = "2001001";

    /** A student as the reports show one. */
    public static class Student {
        public String UserId;
        public String UserName;
        public String UserImg;
    }

    /** A funny dub video of a lesson (or a speaking resource: then a sentence of the lesson). */
    public static class Item {
        public String BookID;
        public String FirstTitleID;
        public String SecondTitleID;
        public int VideoNumber;
        public String VideoTitle;
        /** a youxue textbook play (the youxue reports) */
        public boolean youxue;
    }

    /** A student's mark: a dub, a speaking try, an exam hand-in or a contest entry. */
    public static class Mark {
        public String ID;
        public String UserID;
        public String BookID;
        /** the video or resource number, or the exam paper */
        public String of;
        public double score;
        public long time;
    }

    /** An exam paper of a book. */
    public static class Paper {
        public String BookID;
        public String CatalogID;
        public String CatalogName;
    }

    private final Store store;
    /** class → the students seeded for it */
    public final Map<String, List<Student>> rosters = new LinkedHashMap<String, List<Student>>();
    public final List<Item> videos = new ArrayList<Item>();
    public final List<Mark> dubs = new ArrayList<Mark>();
    public final List<Item> speakItems = new ArrayList<Item>();
    public final List<Mark> speakMarks = new ArrayList<Mark>();
    public final List<Paper> papers = new ArrayList<Paper>();
    public final List<Mark> examResults = new ArrayList<Mark>();
    public final List<Mark> contestScores = new ArrayList<Mark>();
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
        addVideo(a, ModuleStore.UNIT_1, ModuleStore.UNIT_1_LESSON_1, 1, "Hello!");
        addVideo(a, ModuleStore.UNIT_1, ModuleStore.UNIT_1_LESSON_1, 2, "Goodbye!");
        addVideo(a, ModuleStore.UNIT_1, ModuleStore.UNIT_1_LESSON_2, 3, "Show me your pencil.");
        addVideo(a, ModuleStore.UNIT_2, ModuleStore.UNIT_2_LESSON_1, 4, "Colours");
        // eleven of class 3-1 dub video 1, the first two twice; three dub video 2
        double[] scores = {95, 92.5, 90, 88, 86, 84, 80, 78.25, 75, 70, 66};
        for (int i = 0; i < scores.length; i++) {
            addDub(String.valueOf(2001001 + i), a, 1, scores[i] - (i < 2 ? 10 : 0));
            if (i < 2) addDub(String.valueOf(2001001 + i), a, 1, scores[i]);
        }
        for (int i = 0; i < 3; i++) addDub(String.valueOf(2001001 + i), a, 2, 85 - i * 5);

        addSpeakItem(a, ModuleStore.UNIT_1, ModuleStore.UNIT_1_LESSON_1, 1, "Hello! I'm Sarah.");
        addSpeakItem(a, ModuleStore.UNIT_1, ModuleStore.UNIT_1_LESSON_1, 2, "Hi, Sarah! I'm Mike.");
        addSpeakItem(a, ModuleStore.RECYCLE_1, null, 3, "Recycle 1 Let's chant");
        for (int i = 0; i < 5; i++) addSpeakMark(String.valueOf(2001001 + i), a, 1, 96 - i * 4);

        addPaper(a, PAPER_1, "\u671f\u672b\u6d4b\u8bd5\u5377\uff08\u4e00\uff09");                    // 期末测试卷（一）
        addPaper(a, PAPER_2, "\u671f\u672b\u6d4b\u8bd5\u5377\uff08\u4e8c\uff09");                    // 期末测试卷（二）
        for (int i = 0; i < 8; i++) addExamResult(String.valueOf(2001001 + i), PAPER_1, 98 - i * 3);
        addExamResult(STUDENT_1, PAPER_1, 90);
    }

    public Student addStudent(String classId, String userId, String name) {
        synchronized (store) {
            Student s = new Student();
            s.UserId = userId;
            s.UserName = name;
            s.UserImg = "http://" + Store.FILE_HOST + "/head/" + userId + ".jpg";
            List<Student> roster = rosters.get(classId);
            if (roster == null) {
                roster = new ArrayList<Student>();
                rosters.put(classId, roster);
            }
            roster.add(s);
            return s;
        }
    }

    /** The class's students: the person centre's, then the seeded ones. */
    public List<Student> studentsOf(String classId) {
        synchronized (store) {
            List<Student> out = new ArrayList<Student>();
            for (String id : store.person.studentsIn(classId)) {
                Store.User u = store.user(id);
                Student s = new Student();
                s.UserId = id;
                s.UserName = u == null ? null : u.TrueName;
                s.UserImg = store.person.profile(id).UserImage;
                out.add(s);
            }
            List<Student> roster = rosters.get(classId);
            if (roster != null) out.addAll(roster);
            return out;
        }
    }

    public Item addVideo(String bookId, String unitId, String lessonId, int number, String title) {
        synchronized (store) {
            Item v = item(bookId, unitId, lessonId, number, title);
            videos.add(v);
            return v;
        }
    }

    public Item addSpeakItem(String bookId, String unitId, String lessonId, int number, String title) {
        synchronized (store) {
            Item v = item(bookId, unitId, lessonId, number, title);
            speakItems.add(v);
            return v;
        }
    }

    public Mark addDub(String userId, String bookId, int videoNumber, double score) {
        synchronized (store) {
            return mark(dubs, userId, bookId, String.valueOf(videoNumber), score);
        }
    }

    public Mark addSpeakMark(String userId, String bookId, int number, double score) {
        synchronized (store) {
            return mark(speakMarks, userId, bookId, String.valueOf(number), score);
        }
    }

    public Paper addPaper(String bookId, String catalogId, String name) {
        synchronized (store) {
            Paper p = new Paper();
            p.BookID = bookId;
            p.CatalogID = catalogId;
            p.CatalogName = name;
            papers.add(p);
            return p;
        }
    }

    public Mark addExamResult(String userId, String catalogId, double score) {
        synchronized (store) {
            String bookId = null;
            for (Paper p : papers) if (p.CatalogID.equals(catalogId)) bookId = p.BookID;
            return mark(examResults, userId, bookId, catalogId, score);
        }
    }

    public Mark addContestScore(String userId, String bookId, double score) {
        synchronized (store) {
            return mark(contestScores, userId, bookId, null, score);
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
        Mark m = new Mark();
        m.ID = "R" + (++ids);
        m.UserID = userId;
        m.BookID = bookId;
        m.of = of;
        m.score = score;
        m.time = clock += 60000;
        marks.add(m);
        return m;
    }
}
