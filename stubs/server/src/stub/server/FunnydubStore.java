// Stand-in for the app's back end (its real server can't be had): the funny dub's data.
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What the funny dub endpoints answer from: the videos of the lessons (seeded; their files are in
 * the module package seed/modules/funnydub/&lt;VideoNumber&gt;/) and the users' dubs, added by
 * publishing, with their likes. Record classes carry the app's field names (FunnydubVideoInfo,
 * FunnydubVideoDialogInfo). Methods are synchronized on the store.
 */
public class FunnydubStore {

    public static final String MODULE = "2";
    public static final String LESSON_FIRST = "11010101";   // ModuleStore.UNIT_1_LESSON_1
    public static final String UNIT_FIRST = "110101";       // ModuleStore.UNIT_1

    /** A dialogue line: its time in the video in seconds. */
    public static class Dialogue {
        public String ID;
        public String VideoID;
        public int DialogueNumber;
        public float StartTime;
        public float EndTime;
        public String DialogueText;
    }

    /** A video of a lesson; its files are named as in the module package. */
    public static class Video {
        public String ID;
        public String BookID;
        public String FirstTitleID;
        public String SecondTitleID;
        public String FirstModularID;
        public String VideoTitle;
        public String VideoDesc;
        public int VideoDifficulty;
        public int VideoNumber;
        public String VideoCover;
        public String CompleteVideo;
        public String BackgroundAudio;
        public List<Dialogue> children = new ArrayList<Dialogue>();
    }

    /** A user's dub of a video. State 1 published, 0 deleted. */
    public static class Dub {
        public String ID;
        public String UserID;
        public String AppID;
        public String BookID;
        public String VideoID;
        public int VideoNumber;
        public String VideoFileId;
        public String VideoImageAddress;
        public double TotalScore;
        public int State = 1;
        public Date created = new Date();
        /** DialogueNumber → DialogueScore, in line order */
        public List<double[]> lines = new ArrayList<double[]>();
        public final Set<String> likes = new LinkedHashSet<String>();

        public String createTime() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(created);
        }
    }

    private final Store store;
    public final List<Video> videos = new ArrayList<Video>();
    public final List<Dub> dubs = new ArrayList<Dub>();
    private int dubIds;

    FunnydubStore(Store store) {
        this.store = store;
        addVideo(Store.BOOK_PEP_3A, UNIT_FIRST, LESSON_FIRST, 1, "Hello!", "Sarah meets her new classmates.", 2,
                new float[]{0.5f, 1.7f, 2.2f, 3.4f}, "Hello! I'm Sarah.", "Hi, Sarah! I'm Mike.");
        addVideo(Store.BOOK_PEP_3A, UNIT_FIRST, LESSON_FIRST, 2, "Goodbye!", "The children go home.", 1,
                new float[]{0.4f, 1.2f, 1.6f, 2.4f}, "Goodbye, Miss White!", "Bye, Mike!");
    }

    /** A video with its lines: times holds each line's start and end. */
    public Video addVideo(String bookId, String unitId, String lessonId, int number, String title, String desc,
                          int difficulty, float[] times, String... lines) {
        synchronized (store) {
            Video v = new Video();
            v.ID = "video-" + bookId + "-" + number;
            v.BookID = bookId;
            v.FirstTitleID = unitId;
            v.SecondTitleID = lessonId;
            v.FirstModularID = MODULE;
            v.VideoTitle = title;
            v.VideoDesc = desc;
            v.VideoDifficulty = difficulty;
            v.VideoNumber = number;
            v.VideoCover = "cover.png";
            v.CompleteVideo = "video.mp4";
            v.BackgroundAudio = "background.mp3";
            for (int i = 0; i < lines.length; i++) {
                Dialogue d = new Dialogue();
                d.ID = v.ID + "-" + (i + 1);
                d.VideoID = v.ID;
                d.DialogueNumber = i + 1;
                d.StartTime = times[2 * i];
                d.EndTime = times[2 * i + 1];
                d.DialogueText = lines[i];
                v.children.add(d);
            }
            videos.add(v);
            return v;
        }
    }

    public List<Video> videos(String bookId, String unitId, String lessonId, String moduleId) {
        synchronized (store) {
            List<Video> out = new ArrayList<Video>();
            for (Video v : videos) {
                if (v.BookID.equals(bookId) && v.FirstTitleID.equals(unitId) && v.FirstModularID.equals(moduleId)
                        && (v.SecondTitleID == null ? lessonId == null || lessonId.isEmpty() : v.SecondTitleID.equals(lessonId))) {
                    out.add(v);
                }
            }
            return out;
        }
    }

    public Video video(String id) {
        synchronized (store) {
            for (Video v : videos) {
                if (v.ID.equals(id)) return v;
            }
            return null;
        }
    }

    /** A published dub of the video with these line scores (the total is their mean). */
    public Dub addDub(String userId, String videoId, String fileUrl, String coverUrl, double... lineScores) {
        synchronized (store) {
            Video v = video(videoId);
            Dub d = new Dub();
            d.ID = String.valueOf(++dubIds);
            d.UserID = userId;
            d.BookID = v == null ? null : v.BookID;
            d.VideoID = videoId;
            d.VideoNumber = v == null ? 0 : v.VideoNumber;
            d.VideoFileId = fileUrl;
            d.VideoImageAddress = coverUrl;
            double sum = 0;
            for (int i = 0; i < lineScores.length; i++) {
                d.lines.add(new double[]{i + 1, lineScores[i]});
                sum += lineScores[i];
            }
            d.TotalScore = lineScores.length == 0 ? 0 : sum / lineScores.length;
            // a dub published later is newer, even within the same millisecond
            if (!dubs.isEmpty()) {
                long last = dubs.get(dubs.size() - 1).created.getTime();
                if (d.created.getTime() <= last) d.created = new Date(last + 1000);
            }
            dubs.add(d);
            return d;
        }
    }

    public Dub dub(String id) {
        synchronized (store) {
            for (Dub d : dubs) {
                if (d.ID.equals(id)) return d;
            }
            return null;
        }
    }

    /** The published dubs of a video of the book, newest first. */
    public List<Dub> published(String bookId, int videoNumber) {
        synchronized (store) {
            List<Dub> out = new ArrayList<Dub>();
            for (Dub d : dubs) {
                if (d.State == 1 && d.VideoNumber == videoNumber && bookId.equals(d.BookID)) out.add(0, d);
            }
            return out;
        }
    }

    /** The user's published dubs, newest first. */
    public List<Dub> publishedBy(String userId) {
        synchronized (store) {
            List<Dub> out = new ArrayList<Dub>();
            for (Dub d : dubs) {
                if (d.State == 1 && d.UserID.equals(userId)) out.add(0, d);
            }
            return out;
        }
    }

    /** Each user's best dub among the dubs, best first (an earlier dub first among equal scores). */
    public List<Dub> ranked(List<Dub> of, Set<String> users) {
        synchronized (store) {
            List<Dub> best = new ArrayList<Dub>();
            for (Dub d : of) {
                if (!users.contains(d.UserID)) continue;
                Dub mine = null;
                for (Dub b : best) {
                    if (b.UserID.equals(d.UserID)) mine = b;
                }
                if (mine == null) {
                    best.add(d);
                } else if (d.TotalScore > mine.TotalScore
                        || d.TotalScore == mine.TotalScore && d.created.before(mine.created)) {
                    best.set(best.indexOf(mine), d);
                }
            }
            best.sort((a, b) -> a.TotalScore != b.TotalScore ? Double.compare(b.TotalScore, a.TotalScore)
                    : a.created.compareTo(b.created));
            return best;
        }
    }

    /** The users in the class (its students, as the person centre keeps them). */
    public Set<String> classmates(String classId) {
        return new LinkedHashSet<String>(store.person.studentsIn(classId));
    }

    /** The users of the school: everyone whose profile names it. */
    public Set<String> schoolmates(String schoolId) {
        synchronized (store) {
            Set<String> out = new LinkedHashSet<String>();
            for (Store.User u : store.users) {
                if (schoolId != null && schoolId.equals(store.person.profile(u.UserID).SchoolID)) out.add(u.UserID);
            }
            return out;
        }
    }

    static List<String> ids(String idStr) {
        List<String> out = new ArrayList<String>();
        for (String id : Arrays.asList(idStr == null ? new String[0] : idStr.split(","))) {
            if (!id.trim().isEmpty()) out.add(id.trim());
        }
        return out;
    }
}
