// Stand-in for the app's back end (its real server can't be had): books' catalogues, module configurations and module packages.
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * What the module grid is answered from. Record classes carry the field names of the app's mainlist
 * entities (MainlistCatalogueInfor, MainlistSecondCatalogueInfor, MainlistModuleInfo). Packages are
 * zips of a seed folder (stubs/server/seed/modules/&lt;seed&gt;) plus a version.txt naming the
 * package, served through the store's files. Methods are synchronized; a test may call them at any time.
 */
public class ModuleStore {

    /** Host of the TTL (53) question bank (BuildConfig.TtlAddress). */
    public static final String TTL_HOST = "ttl.example";

    // Seed ids: units (FirstTitileID) and lessons (SecondTitleID) of PEP 3A and 3B.
    public static final String UNIT_1 = "110101";
    public static final String UNIT_1_LESSON_1 = "11010101";
    public static final String UNIT_1_LESSON_2 = "11010102";
    public static final String UNIT_2 = "110102";
    public static final String UNIT_2_LESSON_1 = "11010201";
    public static final String RECYCLE_1 = "110103";
    public static final String B_UNIT_1 = "110201";
    public static final String B_UNIT_1_LESSON_1 = "11020101";

    public static final String POINTREAD = "1";
    public static final String FUNNYDUB = "2";
    public static final String LISTEN = "8";
    public static final String SPEAK = "10";
    public static final String WORKBOOK = "13";
    public static final String STUDYFILM = "15";
    public static final String PRACTICE53 = "12";
    public static final String EXAM = "14";
    public static final String DUBMATCH = "23";
    public static final String READERS = "100";

    /** Modules whose packages belong to the whole book (MainlistConstant.LARGE_MODULAR_IDS). */
    static final List<String> BOOK_MODULES = Arrays.asList("1", "18", "12", "13", "20", "14", "100", "23");

    /** MainlistSecondCatalogueInfor: a lesson. */
    public static class Lesson {
        public String SecondTitleID;
        public String SecondTitle;
        public int StartingPage;
        public int EndingPage;
    }

    /** MainlistCatalogueInfor: a unit and its lessons (FirstTitileID is spelled as the app reads it). */
    public static class Unit {
        public String FirstTitileID;
        public String FirstTitle;
        public String BookID;
        public String TeachingNaterialName;
        public int StartingPage;
        public int EndingPage;
        public List<Lesson> configlist = new ArrayList<Lesson>();
    }

    /** MainlistModuleInfo: a module shown for a unit or lesson. */
    public static class Module {
        public String ModuleID;
        public String ModuleName;
        public String BookID;
        public String FirstTitleID;
        public String FirstTitle;
        public String SecondTitleID;
        public String SecondTitle;
        public String ModuleSort;
        public String IsActive = "1";
    }

    /** A module package: for a book (FirstTitleID and SecondTitleID null) or for a unit or lesson. */
    public static class Package {
        public String BookID;
        public String ModuleID;
        public String FirstTitleID;
        public String SecondTitleID;
        public String ModuleVersion;
        public String ModuleAddress;
        /** the MD5 the server announces; a test may set another to send a wrong one */
        public String MD5;
        public byte[] zip;
    }

    private final Store store;
    public final List<Unit> units = new ArrayList<Unit>();
    public final List<Module> modules = new ArrayList<Module>();
    public final List<Package> packages = new ArrayList<Package>();

    ModuleStore(Store store) {
        this.store = store;
        Unit u1 = addUnit(Store.BOOK_PEP_3A, UNIT_1, "Unit 1 Hello!", 2, 11);
        addLesson(u1, UNIT_1_LESSON_1, "Lesson 1 Let's talk", 2, 6);
        addLesson(u1, UNIT_1_LESSON_2, "Lesson 2 Let's learn", 7, 11);
        Unit u2 = addUnit(Store.BOOK_PEP_3A, UNIT_2, "Unit 2 Colours", 12, 17);
        addLesson(u2, UNIT_2_LESSON_1, "Lesson 1 Let's talk", 12, 17);
        addUnit(Store.BOOK_PEP_3A, RECYCLE_1, "Recycle 1", 18, 19);
        Unit b1 = addUnit(Store.BOOK_PEP_3B, B_UNIT_1, "Unit 1 Welcome back to school!", 2, 7);
        addLesson(b1, B_UNIT_1_LESSON_1, "Lesson 1 Let's talk", 2, 7);

        for (String book : new String[]{Store.BOOK_PEP_3A, Store.BOOK_PEP_3B}) {
            addPackage(book, POINTREAD, null, null, "1.0", "pointread");
            addPackage(book, PRACTICE53, null, null, "1.0", "assign53");
            addPackage(book, EXAM, null, null, "1.0", "assignment");
            addPackage(book, WORKBOOK, null, null, "1.0", "workbook");
        }
        for (Unit unit : new ArrayList<Unit>(units)) {
            if (unit.configlist.isEmpty()) {
                addModules(unit, null, POINTREAD, LISTEN, SPEAK);
                addPackage(unit.BookID, SPEAK, unit.FirstTitileID, null, "1.0", "speak");
            }
            for (Lesson lesson : unit.configlist) {
                // "99" is a module the app does not know: the grid leaves it out
                addModules(unit, lesson, POINTREAD, FUNNYDUB, LISTEN, SPEAK, WORKBOOK, PRACTICE53, EXAM, "99");
                addPackage(unit.BookID, SPEAK, unit.FirstTitileID, lesson.SecondTitleID, "1.0", "speak");
                addPackage(unit.BookID, FUNNYDUB, unit.FirstTitileID, lesson.SecondTitleID, "1.0", "funnydub");
            }
        }
        // the dub match and the readers have no package (MainlistConstant.UNZIP_MODULAR_IDS)
        addModules(u1, u1.configlist.get(1), DUBMATCH, READERS);
        // the live class (no package) in Unit 2 Lesson 1 of PEP 3A
        addModules(u2, u2.configlist.get(0), STUDYFILM);
    }

    // ---- catalogues and module configurations

    public synchronized Unit addUnit(String bookId, String unitId, String title, int from, int to) {
        Store.Book book = store.book(bookId);
        Unit u = new Unit();
        u.BookID = bookId;
        u.FirstTitileID = unitId;
        u.FirstTitle = title;
        u.TeachingNaterialName = book == null ? null : book.TeachingNaterialName;
        u.StartingPage = from;
        u.EndingPage = to;
        units.add(u);
        return u;
    }

    public synchronized Lesson addLesson(Unit unit, String lessonId, String title, int from, int to) {
        Lesson l = new Lesson();
        l.SecondTitleID = lessonId;
        l.SecondTitle = title;
        l.StartingPage = from;
        l.EndingPage = to;
        unit.configlist.add(l);
        return l;
    }

    public synchronized List<Unit> catalogue(String bookId) {
        List<Unit> out = new ArrayList<Unit>();
        for (Unit u : units) if (u.BookID.equals(bookId)) out.add(u);
        return out;
    }

    /** Adds the modules, in this order, to a unit (lesson null) or a lesson. */
    public synchronized void addModules(Unit unit, Lesson lesson, String... moduleIds) {
        for (String id : moduleIds) {
            Module m = new Module();
            m.ModuleID = id;
            m.ModuleName = moduleName(id);
            m.BookID = unit.BookID;
            m.FirstTitleID = unit.FirstTitileID;
            m.FirstTitle = unit.FirstTitle;
            m.SecondTitleID = lesson == null ? null : lesson.SecondTitleID;
            m.SecondTitle = lesson == null ? null : lesson.SecondTitle;
            m.ModuleSort = String.valueOf(modules.size() + 1);
            modules.add(m);
        }
    }

    /** The modules of a unit (secondTitleId null) or of one of its lessons. */
    public synchronized List<Module> modules(String bookId, String firstTitleId, String secondTitleId) {
        List<Module> out = new ArrayList<Module>();
        for (Module m : modules) {
            if (m.BookID.equals(bookId) && m.FirstTitleID.equals(firstTitleId)
                    && Objects.equals(blankToNull(m.SecondTitleID), blankToNull(secondTitleId))) out.add(m);
        }
        return out;
    }

    static String moduleName(String id) {
        switch (id) {
            case POINTREAD: return "\u70b9\u8bfb";                        // 点读
            case FUNNYDUB: return "\u8da3\u914d\u97f3";                   // 趣配音
            case LISTEN: return "\u968f\u8eab\u542c";                     // 随身听
            case SPEAK: return "\u8bf4\u8bf4\u770b";                      // 说说看
            case WORKBOOK: return "\u7ec3\u4e60\u518c";                   // 练习册
            case STUDYFILM: return "\u5916\u6559\u76f4\u64ad";             // 外教直播
            case PRACTICE53: return "53\u5929\u5929\u7ec3";               // 53天天练
            case EXAM: return "\u671f\u672b\u6d4b\u8bd5";                 // 期末测试
            case DUBMATCH: return "\u914d\u97f3\u8d5b";                  // 配音赛
            case READERS: return "\u914d\u5957\u9605\u8bfb";             // 配套阅读
            case YouxueStore.TEXTBOOK: return YouxueStore.moduleName(id);    // the youxue textbook
            default: return "\u6a21\u5757" + id;                          // 模块x
        }
    }

    // ---- packages

    /**
     * Adds a package built from the seed folder, served at
     * http://file.example/modules/&lt;book&gt;/&lt;module&gt;/&lt;unit&gt;_&lt;lesson&gt;_&lt;version&gt;.zip.
     * Book modules take no unit or lesson.
     */
    public synchronized Package addPackage(String bookId, String moduleId, String firstTitleId, String secondTitleId,
                                           String version, String seed) {
        Package p = new Package();
        p.BookID = bookId;
        p.ModuleID = moduleId;
        p.FirstTitleID = firstTitleId;
        p.SecondTitleID = secondTitleId;
        p.ModuleVersion = version;
        String name = (firstTitleId == null ? "book" : firstTitleId) + (secondTitleId == null ? "" : "_" + secondTitleId)
                + "_" + version;
        p.ModuleAddress = "http://" + Store.FILE_HOST + "/modules/" + bookId + "/" + moduleId + "/" + name + ".zip";
        p.zip = zipSeed(seed, "module " + moduleId + " of book " + bookId + " (" + name + ")\n");
        p.MD5 = Store.md5(p.zip);
        store.putFile(p.ModuleAddress, p.zip);
        packages.add(p);
        return p;
    }

    /**
     * The package of highest version for the module (book modules: by book alone; others: by unit
     * and lesson) that is newer than the given version (null: any), or null.
     */
    public synchronized Package newest(String bookId, String moduleId, String firstTitleId, String secondTitleId,
                                       String newerThan) {
        boolean book = BOOK_MODULES.contains(moduleId);
        Package best = null;
        for (Package p : packages) {
            if (!p.BookID.equals(bookId) || !p.ModuleID.equals(moduleId)) continue;
            if (!book && (!Objects.equals(p.FirstTitleID, blankToNull(firstTitleId))
                    || !Objects.equals(p.SecondTitleID, blankToNull(secondTitleId)))) continue;
            if (newerThan != null && Store.compareVersions(p.ModuleVersion, newerThan) <= 0) continue;
            if (best == null || Store.compareVersions(p.ModuleVersion, best.ModuleVersion) > 0) best = p;
        }
        return best;
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s;
    }

    /** The seed folder's files (paths relative to it) and version.txt, zipped with fixed times. */
    static byte[] zipSeed(String seed, String versionText) {
        try {
            URL url = ModuleStore.class.getClassLoader().getResource("stub/server/seed/modules/" + seed);
            if (url == null || !"file".equals(url.getProtocol())) {
                throw new IllegalStateException("no seed folder " + seed);
            }
            File root = new File(url.toURI());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                add(zip, root, "");
                ZipEntry entry = new ZipEntry("version.txt");
                entry.setTime(1546300800000L);
                zip.putNextEntry(entry);
                zip.write(versionText.getBytes("UTF-8"));
            }
            return bytes.toByteArray();
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void add(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            String name = prefix + f.getName();
            if (f.isDirectory()) {
                ZipEntry entry = new ZipEntry(name + "/");
                entry.setTime(1546300800000L);
                zip.putNextEntry(entry);
                add(zip, f, name + "/");
            } else {
                ZipEntry entry = new ZipEntry(name);
                entry.setTime(1546300800000L);
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(f.toPath()));
            }
        }
    }
}
