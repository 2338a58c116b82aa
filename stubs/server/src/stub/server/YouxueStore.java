package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The youxue textbook's content (module 18 of the grid) and its own modules (XymainlistModuleInfo
 * per unit or lesson: 18 listen-read, 17 funny dub, 19 and 66 listen, 20 workbook), on the book's
 * catalogue. The textbook package is the e-book seed (PEP 3A point-read; PEP 3B with td_config.json,
 * listen-read) whose pages and sounds are encrypted as the app's XypointreadAppCipher reads them, for
 * the book's secret key. That key comes from the licence server, whose stand-in refuses: until a
 * test hands its own key in ({@link #encryptFor}), the content is encrypted for a random key no one
 * knows.
 */
public class YouxueStore {

    public static final String TEXTBOOK = "18";
    public static final String DUB = "17";
    public static final String LISTEN = "19";
    /** the first-level listen: a package of the book's own */
    public static final String LISTEN_LOCAL = "66";
    public static final String WORKBOOK = "20";

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** the e-books' free range (SetEbookConfig): type 1, the first two pages */
    public final Map<String, Integer> freeRange = new LinkedHashMap<String, Integer>();
    /** the code the licence server's stand-in refuses with: "403", or "110"/"111" (devices used up) */
    public volatile String refusalCode = "403";
    /** youxue modules per unit and lesson: the grid's module shape */
    public final List<ModuleStore.Module> modules = new ArrayList<ModuleStore.Module>();

    YouxueStore(Store store) {
        this.store = store;
        freeRange.put("Type", 1);
        freeRange.put("PageNumber", 2);
        freeRange.put("FirstUnit", 1);
        freeRange.put("SecondUnit", 0);
        encryptFor(new BigInteger(130, random).toString(32));
        for (ModuleStore.Unit unit : new ArrayList<ModuleStore.Unit>(store.modules.units)) {
            if (unit.configlist.isEmpty()) {
                store.modules.addModules(unit, null, TEXTBOOK);
                addModules(unit, null, TEXTBOOK, LISTEN, LISTEN_LOCAL, WORKBOOK);
            }
            for (ModuleStore.Lesson lesson : unit.configlist) {
                store.modules.addModules(unit, lesson, TEXTBOOK);
                addModules(unit, lesson, TEXTBOOK, DUB, LISTEN, LISTEN_LOCAL, WORKBOOK, "99");
                store.modules.addPackage(unit.BookID, DUB, unit.FirstTitileID, lesson.SecondTitleID, "1.0", "funnydub");
            }
        }
        for (String book : new String[]{Store.BOOK_PEP_3A, Store.BOOK_PEP_3B}) {
            store.modules.addPackage(book, WORKBOOK, null, null, "1.0", "workbook");
            // the listen screen takes its sounds from the book's resource address, not from this package
            store.modules.addPackage(book, LISTEN_LOCAL, null, null, "1.0", "youxuelisten");
        }
        // the funny dub's videos of a lesson, also as the youxue dubbing's (module 17)
        for (FunnydubStore.Video v : new ArrayList<FunnydubStore.Video>(store.funnydub.videos)) {
            float[] times = new float[2 * v.children.size()];
            String[] lines = new String[v.children.size()];
            for (int i = 0; i < lines.length; i++) {
                times[2 * i] = v.children.get(i).StartTime;
                times[2 * i + 1] = v.children.get(i).EndTime;
                lines[i] = v.children.get(i).DialogueText;
            }
            store.funnydub.addVideo(v.BookID, v.FirstTitleID, v.SecondTitleID, v.VideoNumber, v.VideoTitle, v.VideoDesc,
                    v.VideoDifficulty, times, lines).FirstModularID = DUB;
        }
    }

    /**
     * (Re)builds both books' textbook packages, encrypted for the key: a test's own planted key,
     * the one that opens them in the app.
     */
    public synchronized void encryptFor(String key) {
        byte[] aesKey = aesKey(key);
        for (String book : new String[]{Store.BOOK_PEP_3A, Store.BOOK_PEP_3B}) {
            List<String> seeds = Store.BOOK_PEP_3B.equals(book) ? Arrays.asList("pointread", "youxuelisten")
                    : Arrays.asList("pointread");
            ModuleStore.Package p = new ModuleStore.Package();
            p.BookID = book;
            p.ModuleID = TEXTBOOK;
            p.ModuleVersion = "1.0";
            p.ModuleAddress = "http://" + Store.FILE_HOST + "/modules/" + book + "/" + TEXTBOOK + "/book_1.0.zip";
            p.zip = zipEncrypted(seeds, aesKey, book);
            p.MD5 = Store.md5(p.zip);
            synchronized (store.modules) {
                // an earlier build for another key goes
                for (ModuleStore.Package old : new ArrayList<ModuleStore.Package>(store.modules.packages)) {
                    if (old.BookID.equals(book) && TEXTBOOK.equals(old.ModuleID)) {
                        store.modules.packages.remove(old);
                    }
                }
                store.modules.packages.add(p);
            }
            store.putFile(p.ModuleAddress, p.zip);
        }
    }

    private void addModules(ModuleStore.Unit unit, ModuleStore.Lesson lesson, String... ids) {
        for (String id : ids) {
            ModuleStore.Module m = new ModuleStore.Module();
            m.ModuleID = id;
            m.ModuleName = moduleName(id);
            m.BookID = unit.BookID;
            m.FirstTitleID = unit.FirstTitileID;
            m.FirstTitle = unit.FirstTitle;
            m.SecondTitleID = lesson == null ? "" : lesson.SecondTitleID;
            m.SecondTitle = lesson == null ? "" : lesson.SecondTitle;
            m.ModuleSort = String.valueOf(modules.size() + 1);
            modules.add(m);
        }
    }

    public synchronized List<ModuleStore.Module> modules(String bookId, String firstTitleId, String secondTitleId) {
        List<ModuleStore.Module> out = new ArrayList<ModuleStore.Module>();
        String second = secondTitleId == null ? "" : secondTitleId.trim();
        for (ModuleStore.Module m : modules) {
            if (m.BookID.equals(bookId) && m.FirstTitleID.equals(firstTitleId) && m.SecondTitleID.equals(second)) out.add(m);
        }
        return out;
    }

    static String moduleName(String id) {
        switch (id) {
            case TEXTBOOK: return "\u542c\u8bfb";                         // 听读
            case DUB: return "\u8bfe\u672c\u5267";                        // 课本剧
            case LISTEN:
            case LISTEN_LOCAL: return "\u540c\u6b65\u542c";               // 同步听
            case WORKBOOK: return "\u6d3b\u52a8\u624b\u518c";             // 活动手册
            default: return "\u6a21\u5757" + id;                          // 模块x
        }
    }

    // ---- encryption: AES/CBC/PKCS5Padding, key = first 16 bytes of SHA-256(secret), IV in front

    static byte[] aesKey(String secret) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    byte[] encrypt(byte[] plain, byte[] key) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                    new javax.crypto.spec.IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain);
            byte[] out = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the seed folders merged; page pictures, hotspots and sounds encrypted, the JSON files plain */
    private byte[] zipEncrypted(List<String> seeds, byte[] key, String book) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (String seed : seeds) {
                    URL url = YouxueStore.class.getClassLoader().getResource("stub/server/seed/modules/" + seed);
                    if (url == null || !"file".equals(url.getProtocol())) {
                        throw new IllegalStateException("no seed folder " + seed);
                    }
                    add(zip, new File(url.toURI()), "", key);
                }
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(("youxue textbook of book " + book + "\n").getBytes(StandardCharsets.UTF_8));
            }
            return bytes.toByteArray();
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void add(ZipOutputStream zip, File dir, String prefix, byte[] key) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            String name = prefix + f.getName();
            if (f.isDirectory()) {
                add(zip, f, name + "/", key);
            } else {
                byte[] data = Files.readAllBytes(f.toPath());
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.endsWith(".json") ? data : encrypt(data, key));
            }
        }
    }
}
