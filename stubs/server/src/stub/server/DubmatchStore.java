// Stand-in for the app's back end (its real server can't be had): the dub match's data.
package stub.server;

import java.util.ArrayList;
import java.util.List;

/**
 * What the dub-match endpoints answer from: the contest's units of a book (each a package zipped from
 * seed/modules/dubmatch, one &lt;VideoNumber&gt;/ folder per video, unpacked by the app into
 * book/unit/lesson/module) with their videos' lines, and the users' entries, added by
 * InsertUserContentsRecord. Methods are synchronized on the store.
 */
public class DubmatchStore {

    public static final String MODULE = "23";

    /** A dialogue line of a contest video (DubmatchVideoDialogInfo). */
    public static class Dialogue {
        public int DialogueNumber;
        public float StartTime;
        public float EndTime;
        public String DialogueText;
    }

    /** A contest video of a unit. */
    public static class Video {
        public String VideoTitle;
        public int VideoNumber;
        public List<Dialogue> lines = new ArrayList<Dialogue>();
    }

    /** A unit of the contest and its package (DubmatchDownloadListDataBean). */
    public static class Unit {
        public String BookID;
        public String FirstTitleID;
        public String FirstTitle;
        public String SecondTitleID;
        public String SecondTitle;
        /** the unit's own module id (its package's folder), as "230510032" in the app's sample */
        public int FirstModularID;
        public String ModuleAddress;
        public String MD5;
        public String ModuleVersion = "1.0";
        public List<Video> videos = new ArrayList<Video>();
    }

    /** A user's published dub of a video (DubmatchUploadEntity as posted). */
    public static class Entry {
        public String UserID;
        public String BookId;
        public int VideoNumber;
        public String DubbingFilePath;
        public String VideoImageAddress;
        public double DubbingScore;
        public String children;
        public long time = System.currentTimeMillis();
    }

    private final Store store;
    public final List<Unit> units = new ArrayList<Unit>();
    public final List<Entry> entries = new ArrayList<Entry>();

    DubmatchStore(Store store) {
        this.store = store;
        Unit u1 = addUnit(Store.BOOK_PEP_3A, ModuleStore.UNIT_1, "Unit 1 Hello!", ModuleStore.UNIT_1_LESSON_1, "Lesson 1 Let's talk");
        addVideo(u1, 1, "Hello!", new float[]{0.5f, 1.7f, 2.2f, 3.4f}, "Hello! I'm Sarah.", "Hi, Sarah! I'm Mike.");
        addVideo(u1, 2, "Goodbye!", new float[]{0.4f, 1.2f, 1.6f, 2.4f}, "Goodbye, Miss White!", "Bye, Mike!");
        Unit u2 = addUnit(Store.BOOK_PEP_3A, ModuleStore.UNIT_2, "Unit 2 Colours", ModuleStore.UNIT_2_LESSON_1, "Lesson 1 Let's talk");
        addVideo(u2, 3, "Colours", new float[]{0.5f, 1.5f}, "I see red.");
        // the dub contest of 北京版 3A, entered by two of class 3-1
        Unit bj = addUnit(Store.BOOK_BJ_3A, "130101", "Unit 1 Hello!", "13010101", "Lesson 1");
        addVideo(bj, 1, "Hello!", new float[]{0.5f, 1.7f, 2.2f, 3.4f}, "Hello! I'm Sarah.", "Hi, Sarah! I'm Mike.");
        addEntry(RecordsStore.STUDENT_1, Store.BOOK_BJ_3A, 1, 90, 86);
        addEntry("2001002", Store.BOOK_BJ_3A, 1, 95, 92);
    }

    /** A published entry of the video with these line scores (the entry's score is their mean), in 2019. */
    private void addEntry(String userId, String bookId, int number, double... lineScores) {
        Entry e = new Entry();
        e.UserID = userId;
        e.BookId = bookId;
        e.VideoNumber = number;
        e.DubbingFilePath = "http://" + Store.FILE_HOST + "/oss/seed-entry-" + (entries.size() + 1);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < lineScores.length; i++) {
            e.DubbingScore += lineScores[i] / lineScores.length;
            lines.append(i == 0 ? "[" : ",").append("{\"DialogueNumber\":").append(i + 1).append(",\"DialogueScore\":").append(lineScores[i]).append("}");
        }
        e.children = lines.append("]").toString();
        e.time = 1546300800000L + entries.size() * 60000L;
        add(e);
    }

    public Unit addUnit(String bookId, String unitId, String unitTitle, String lessonId, String lessonTitle) {
        synchronized (store) {
            Unit u = new Unit();
            u.BookID = bookId;
            u.FirstTitleID = unitId;
            u.FirstTitle = unitTitle;
            u.SecondTitleID = lessonId;
            u.SecondTitle = lessonTitle;
            u.FirstModularID = Integer.parseInt(MODULE + "0" + (units.size() + 1));
            u.ModuleAddress = "http://" + Store.FILE_HOST + "/modules/" + bookId + "/" + u.FirstModularID + "/" + unitId + "_" + lessonId + ".zip";
            byte[] zip = ModuleStore.zipSeed("dubmatch", "contest unit " + unitId + " of book " + bookId + "\n");
            u.MD5 = Store.md5(zip);
            store.putFile(u.ModuleAddress, zip);
            units.add(u);
            return u;
        }
    }

    /** A video with its lines: times holds each line's start and end in seconds. */
    public Video addVideo(Unit unit, int number, String title, float[] times, String... lines) {
        synchronized (store) {
            Video v = new Video();
            v.VideoNumber = number;
            v.VideoTitle = title;
            for (int i = 0; i < lines.length; i++) {
                Dialogue d = new Dialogue();
                d.DialogueNumber = i + 1;
                d.StartTime = times[2 * i];
                d.EndTime = times[2 * i + 1];
                d.DialogueText = lines[i];
                v.lines.add(d);
            }
            unit.videos.add(v);
            return v;
        }
    }

    public List<Unit> units(String bookId) {
        synchronized (store) {
            List<Unit> out = new ArrayList<Unit>();
            for (Unit u : units) if (u.BookID.equals(bookId)) out.add(u);
            return out;
        }
    }

    public Video video(String bookId, int number) {
        synchronized (store) {
            for (Unit u : units(bookId)) for (Video v : u.videos) if (v.VideoNumber == number) return v;
            return null;
        }
    }

    /** the user's latest entry for the video, or null */
    public Entry entry(String userId, String bookId, int number) {
        synchronized (store) {
            Entry found = null;
            for (Entry e : entries) {
                if (e.UserID.equals(userId) && e.BookId.equals(bookId) && e.VideoNumber == number) found = e;
            }
            return found;
        }
    }

    public void add(Entry e) {
        synchronized (store) {
            entries.add(e);
        }
    }
}
