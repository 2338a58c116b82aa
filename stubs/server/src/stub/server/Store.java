// Stand-in for the app's back end (its real server can't be had): the server's in-memory store.
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Everything the stand-in answers from. Record classes carry the field names of the app's entity
 * classes, so Gson writes them as the app reads them. Methods are synchronized; a test may call
 * them at any time.
 */
public class Store {

    /** Host of the app's API (BuildConfig.ipAddress). */
    public static final String APP_HOST = "h5.example";
    /** Host of the course module (CourseConstant.MODULE_IP_ADRESS, port 8085). */
    public static final String COURSE_HOST = "203.0.113.10";
    /** Host the update files are served from (BuildConfig.fileSercice). */
    public static final String FILE_HOST = "file.example";

    // Seed values.
    public static final String STUDENT_ID = "1000001";
    public static final String STUDENT_PHONE = "13800000001";
    public static final String STUDENT_NAME = "\u5c0f\u660e";           // 小明
    public static final String SUBJECT_ENGLISH = "3";                    // 英语
    public static final String SUBJECT_MATH = "2";                       // 数学
    /** book version (app) IDs: PEP's is one of the PEP ids the learning reports name, BJ's the one with the dub contest */
    public static final String VERSION_PEP = "5373bbc9-49d4-47df-b5b5-ae196dc23d6d";
    public static final String VERSION_BSD = "MA-BSD";
    public static final String VERSION_BJ = "0a94ceaf-8747-4266-bc05-ed8ae2e7e410";
    public static final String BOOK_PEP_3A = "1101";                     // BookIDs
    public static final String BOOK_PEP_3B = "1102";
    public static final String BOOK_BSD_3A = "2101";
    public static final String BOOK_BJ_3A = "1301";

    /** A user (the fields later login answers will need). UserType "26" = student, "12" = teacher. */
    public static class User {
        public String UserID;
        public String TelePhone;
        public String TrueName;
        public String UserType;
    }

    /** AppSubjectEntity. */
    public static class Subject {
        public String ClassifyID;
        public String ClassifyName;
    }

    /** CourseCategoryEntity: ID is the book version's app ID, url the base of its book list. */
    public static class BookVersion {
        public String ID;
        public String VersionName;
        public String VersionID;
        public String url;
    }

    /** CourseEntity: one book. EditionID is its version's VersionID, SubjectID its subject. */
    public static class Book {
        public String ID;
        public String TeachingNaterialName;
        public String EducationLevel;
        public String StageID;
        public String CourseCategory;
        public String TextbookVersion;
        public String EditionID;
        public String JuniorGrade;
        public String GradeID;
        public String TeachingBooks;
        public String BreelID;
        public String CourseCover;
        public String UserName;
        public String BookID;
        public boolean State;
        public String CreateDate;
        public String SubjectID;
    }

    /** AppPermissionsEntity. EndDate in seconds (10 digits), as the app compares it. */
    public static class Permission {
        public int id;
        public String CourseID;
        public String UserID;
        public String ModuleID;
        public long EndDate;
        public int Months;
    }

    /** AppUpdateEntity. VersionID is the app ID it is for; null = any app. */
    public static class AppVersion {
        public String ID;
        public String VersionID;
        public String VersionType;
        public String VersionNumber;
        public String VersionDescription;
        public boolean State;
        public boolean MandatoryUpdate;
        public String FileAddress;
        public String FileMD5;
    }

    /** A user's last chosen book, as AddUserBookInfo sends it. */
    public static class RecentBook {
        public String SubjectID;
        public String AppID;
        public String CourseID;
    }

    public final List<User> users = new ArrayList<User>();
    public final List<Subject> subjects = new ArrayList<Subject>();
    public final List<BookVersion> versions = new ArrayList<BookVersion>();
    public final List<Book> books = new ArrayList<Book>();
    public final List<Permission> permissions = new ArrayList<Permission>();
    public final List<AppVersion> appVersions = new ArrayList<AppVersion>();
    /** UserID → last chosen book. */
    public final Map<String, RecentBook> recentBooks = new LinkedHashMap<String, RecentBook>();
    /** "host/path" (lower case) → file bytes. */
    public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    /** Sign-in data of the users and the SMS codes sent. */
    public final Accounts accounts = new Accounts(this);
    /** The person centre's data (profiles, areas, schools, classes). */
    public final PersonStore person = new PersonStore(this);
    /** Milliseconds between the 256-byte slices a file is served in (0: all at once), so a download takes time. */
    public volatile int filePaceMillis;
    /** Catalogues, module configurations and module packages (the module grid). */
    public final ModuleStore modules;
    public final YouxueStore youxue;
    /** Pay combos, pay methods and orders. */
    public final Payments payments = new Payments(this);
    /** 随身听's book resources, 说说看's lists and achievements. */
    public final HearStore hear;
    /** The funny dub's videos and the users' dubs. */
    public final FunnydubStore funnydub = new FunnydubStore(this);
    /** Exam papers, 53 practice, the attempts handed in and the coupons. */
    public final ExamStore exam = new ExamStore();
    /** What the learning reports sum up (class rosters, dubs, speaking marks, exam results, contest scores). */
    public final RecordsStore records = new RecordsStore(this);
    /** The dub match's units, videos and entries (the dub contest's). */
    public final DubmatchStore dubmatch;
    /** The readers' books and videos. */
    public final ReadersStore readers = new ReadersStore(this);

    public Store() {
        addUser(STUDENT_ID, STUDENT_PHONE, STUDENT_NAME, "26");
        addSubject(SUBJECT_ENGLISH, "\u82f1\u8bed");                     // 英语
        addSubject(SUBJECT_MATH, "\u6570\u5b66");                        // 数学
        addVersion(VERSION_PEP, "\u4eba\u6559PEP", "101", "http://" + COURSE_HOST + ":8085");  // 人教PEP
        addVersion(VERSION_BSD, "\u5317\u5e08\u5927\u7248", "201", "http://" + COURSE_HOST + ":8085"); // 北师大版
        addVersion(VERSION_BJ, "\u5317\u4eac\u7248", "103", "http://" + COURSE_HOST + ":8085");       // 北京版
        addBook("1", BOOK_PEP_3A, SUBJECT_ENGLISH, VERSION_PEP, "3", "1");
        addBook("2", BOOK_PEP_3B, SUBJECT_ENGLISH, VERSION_PEP, "3", "2");
        addBook("3", BOOK_BSD_3A, SUBJECT_MATH, VERSION_BSD, "3", "1");
        addBook("4", BOOK_BJ_3A, SUBJECT_ENGLISH, VERSION_BJ, "3", "1");
        addPermission(STUDENT_ID, BOOK_PEP_3A, "1", 12);
        modules = new ModuleStore(this);
        dubmatch = new DubmatchStore(this);
        hear = new HearStore(this);
        youxue = new YouxueStore(this);
    }

    // ---- users, subjects, versions, books

    public synchronized User addUser(String userId, String phone, String name, String userType) {
        User u = new User();
        u.UserID = userId;
        u.TelePhone = phone;
        u.TrueName = name;
        u.UserType = userType;
        users.add(u);
        return u;
    }

    public synchronized User user(String userId) {
        for (User u : users) if (u.UserID.equals(userId)) return u;
        return null;
    }

    public synchronized Subject addSubject(String classifyId, String name) {
        Subject s = new Subject();
        s.ClassifyID = classifyId;
        s.ClassifyName = name;
        subjects.add(s);
        return s;
    }

    public synchronized Subject subject(String classifyId) {
        for (Subject s : subjects) if (s.ClassifyID.equals(classifyId)) return s;
        return null;
    }

    public synchronized BookVersion addVersion(String id, String name, String versionId, String url) {
        BookVersion v = new BookVersion();
        v.ID = id;
        v.VersionName = name;
        v.VersionID = versionId;
        v.url = url;
        versions.add(v);
        return v;
    }

    public synchronized BookVersion version(String id) {
        for (BookVersion v : versions) if (v.ID.equals(id)) return v;
        return null;
    }

    /**
     * Adds a book of the given subject and version, grade 1..6, volume "1" (上册) or "2" (下册);
     * names are built from those.
     */
    public synchronized Book addBook(String id, String bookId, String subjectId, String versionId,
                                     String grade, String volume) {
        Subject s = subject(subjectId);
        BookVersion v = version(versionId);
        if (s == null || v == null) throw new IllegalArgumentException("unknown subject or version");
        String gradeName = "\u4e00\u4e8c\u4e09\u56db\u4e94\u516d".charAt(Integer.parseInt(grade) - 1) + "\u5e74\u7ea7"; // X年级
        String volumeName = "1".equals(volume) ? "\u4e0a\u518c" : "\u4e0b\u518c";                                   // 上册 / 下册
        Book b = new Book();
        b.ID = id;
        b.BookID = bookId;
        b.SubjectID = subjectId;
        b.CourseCategory = s.ClassifyName;
        b.TextbookVersion = v.VersionName;
        b.EditionID = v.VersionID;
        b.EducationLevel = "\u5c0f\u5b66";                                // 小学
        b.StageID = "1";
        b.GradeID = grade;
        b.JuniorGrade = gradeName;
        b.BreelID = volume;
        b.TeachingBooks = volumeName;
        b.TeachingNaterialName = s.ClassifyName + "(" + v.VersionName + ")" + gradeName + volumeName;
        b.CourseCover = "http://" + FILE_HOST + "/cover/" + bookId + ".png";
        b.State = true;
        b.CreateDate = "2019-01-01T00:00:00";
        books.add(b);
        return b;
    }

    /** Finds a book by BookID (what the app sends as CourseID), else by ID. */
    public synchronized Book book(String courseId) {
        for (Book b : books) if (b.BookID.equals(courseId)) return b;
        for (Book b : books) if (b.ID.equals(courseId)) return b;
        return null;
    }

    // ---- permissions

    /** Adds a permission of the given length, ending that many months (30 days each) from now. */
    public synchronized Permission addPermission(String userId, String courseId, String moduleId, int months) {
        Permission p = new Permission();
        p.id = permissions.size() + 1;
        p.UserID = userId;
        p.CourseID = courseId;
        p.ModuleID = moduleId;
        p.Months = months;
        p.EndDate = System.currentTimeMillis() / 1000 + months * 30L * 24 * 3600;
        permissions.add(p);
        return p;
    }

    /** The user's permissions, or null for an unknown user. */
    public synchronized List<Permission> permissionsOf(String userId) {
        if (user(userId) == null) return null;
        List<Permission> out = new ArrayList<Permission>();
        for (Permission p : permissions) if (p.UserID.equals(userId)) out.add(p);
        return out;
    }

    // ---- recent book

    /** Records the user's chosen book; false when user, subject, version or book is unknown. */
    public synchronized boolean setRecentBook(String userId, String subjectId, String versionId, String courseId) {
        if (user(userId) == null || subject(subjectId) == null || version(versionId) == null
                || book(courseId) == null) return false;
        RecentBook r = new RecentBook();
        r.SubjectID = subjectId;
        r.AppID = versionId;
        r.CourseID = courseId;
        recentBooks.put(userId, r);
        return true;
    }

    public synchronized RecentBook recentBook(String userId) {
        return recentBooks.get(userId);
    }

    // ---- app versions and files

    /**
     * Adds a newer app version with a generated apk (a small zip naming the version), served at
     * http://file.example/apk/SyscLearning_<version>.apk; FileMD5 is that file's MD5.
     */
    public synchronized AppVersion addNewVersion(String versionNumber, boolean mandatory) {
        byte[] apk = makeApk(versionNumber);
        AppVersion v = new AppVersion();
        v.ID = String.valueOf(appVersions.size() + 1);
        v.VersionType = "Android";
        v.VersionNumber = versionNumber;
        v.VersionDescription = "\u65b0\u7248\u672c " + versionNumber;   // 新版本 x
        v.State = true;
        v.MandatoryUpdate = mandatory;
        v.FileAddress = "http://" + FILE_HOST + "/apk/SyscLearning_" + versionNumber + ".apk";
        v.FileMD5 = md5(apk);
        putFile(v.FileAddress, apk);
        appVersions.add(v);
        return v;
    }

    /** The highest active version for the app that is newer than current, or null. */
    public synchronized AppVersion newerVersion(String appId, String current) {
        AppVersion best = null;
        for (AppVersion v : appVersions) {
            if (!v.State || (v.VersionID != null && !v.VersionID.equals(appId))) continue;
            if (compareVersions(v.VersionNumber, current) <= 0) continue;
            if (best == null || compareVersions(v.VersionNumber, best.VersionNumber) > 0) best = v;
        }
        return best;
    }

    /** Compares dotted numbers ("2.8.12" < "2.9" < "2.10"); missing or non-numeric parts count 0. */
    public static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static long number(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** Serves bytes at an http(s) URL (the scheme is ignored). */
    public synchronized void putFile(String url, byte[] bytes) {
        files.put(url.replaceFirst("^[a-zA-Z]+://", "").toLowerCase(), bytes);
    }

    public synchronized byte[] file(String host, String path) {
        return files.get((host + path).toLowerCase());
    }

    static byte[] makeApk(String versionNumber) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            ZipEntry entry = new ZipEntry("version.txt");
            entry.setTime(1546300800000L);                                // fixed, so the bytes are reproducible
            zip.putNextEntry(entry);
            zip.write(("SyscLearning " + versionNumber + "\n").getBytes("UTF-8"));
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
