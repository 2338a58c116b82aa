// Stand-in for the app's back end (its real server can't be had): 随身听's book resources and 说说看's
// lists and achievements.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the HearResources endpoints are answered from. Listen: per book a resource address under
 * which pageConfigs.json (one entry per page of the catalogue, from its first page on) and the pages'
 * sounds (short silent MP3s) are served. Speak: the four sub-modules of every unit and lesson, their
 * items naming the pictures and sounds of the speak package (seed folder "speak"), and the
 * achievements the marks submitted so far give. Record classes carry the field names of the app's
 * entities. Methods are synchronized; a test may call them at any time.
 */
public class HearStore {

    public static final String WORDS = "1001";
    public static final String SENTENCES = "1002";
    public static final String TEXT = "1003";
    public static final String PHONICS = "1004";
    /** times each sub-module is to be read */
    public static final int REQUIRED_TIMES = 3;
    /** length of each page sound */
    public static final int PAGE_SOUND_MILLIS = 300;

    /** ListenPageConfig: a page and its sounds ({soundFilePath}). */
    public static class PageConfig {
        public int page;
        public List<Map<String, String>> buttonConfigs = new ArrayList<Map<String, String>>();
    }

    /** SpeakListEntity.GetListenSpeakListEntityDataList: an item to read. */
    public static class Item {
        public int SerialNumber;
        public int TextSerialNumber;
        public String Content;
        public String Audio;
        public String Image;
        public String AdditionInfo;
    }

    /** A sub-module: its names and items. */
    public static class SubModule {
        public String SecondModuleID;
        public String SecondModuleName;
        public String EnglishName;
        public List<Item> items = new ArrayList<Item>();
    }

    /** One submitted reading of a sub-module. */
    public static class History {
        public Float AverageScore;
        public String Date;
    }

    /** SummitOralMarks' Achievement entry. */
    public static class Mark {
        public Integer SerialNumber;
        public Integer TextSerialNumber;
        public Float Score;
        public String AudioFileID;
    }

    private final Store store;
    /** BookID → the address of its listen resources */
    public final Map<String, String> listenResources = new LinkedHashMap<String, String>();
    public final List<SubModule> subModules = new ArrayList<SubModule>();
    /** "user/book/unit/lesson/sub-module" → the readings submitted, oldest first */
    public final Map<String, List<History>> readings = new LinkedHashMap<String, List<History>>();
    /** "user/book/unit/lesson" → item serial number → the item's last mark */
    public final Map<String, Map<Integer, Mark>> lastMarks = new LinkedHashMap<String, Map<Integer, Mark>>();
    /** uploaded recordings */
    int uploads;

    HearStore(Store store) {
        this.store = store;
        for (String book : new String[]{Store.BOOK_PEP_3A, Store.BOOK_PEP_3B}) {
            addListenResources(book);
        }
        SubModule words = addSubModule(WORDS, "\u5355\u8bcd\u8ddf\u8bfb", "Words");                    // 单词跟读
        addItem(words, 1, 0, "hello", "hello.mp3", "hello.png", null);
        addItem(words, 2, 0, "hi", "hi.mp3", "hi.png", null);
        SubModule sentences = addSubModule(SENTENCES, "\u53e5\u5b50\u8ddf\u8bfb", "Sentences");        // 句子跟读
        addItem(sentences, 11, 0, "Hello, I'm Miss White.", "sentence1.mp3", "sentence1.png", null);
        SubModule text = addSubModule(TEXT, "\u8bfe\u6587\u6717\u8bfb", "Text");                      // 课文朗读
        addItem(text, 21, 1, "Hello, I'm Miss White.", "text1.mp3", null, "Miss White");
        addItem(text, 22, 2, "Hello, I'm Wu Yifan.", "text2.mp3", null, "Wu Yifan");
        SubModule phonics = addSubModule(PHONICS, "\u8bed\u97f3\u8ddf\u8bfb", "Phonics");             // 语音跟读
        addItem(phonics, 31, 0, "A a", "letter_a.mp3", "letter_a.png", null);
    }

    // ---- listen

    /**
     * Serves the book's listen resources at http://file.example/listen/&lt;book&gt;: a page config for each
     * page of its catalogue, with one sound for each page of a lesson (none for a unit without lessons).
     */
    public synchronized String addListenResources(String bookId) {
        String base = "http://" + Store.FILE_HOST + "/listen/" + bookId;
        List<ModuleStore.Unit> units = store.modules.catalogue(bookId);
        int first = Integer.MAX_VALUE, last = Integer.MIN_VALUE;
        for (ModuleStore.Unit u : units) {
            first = Math.min(first, u.StartingPage);
            last = Math.max(last, u.EndingPage);
        }
        List<PageConfig> pages = new ArrayList<PageConfig>();
        for (int page = first; page <= last; page++) {
            PageConfig config = new PageConfig();
            config.page = page;
            if (inLesson(units, page)) {
                String path = String.format("sound/page%03d.mp3", page);
                Map<String, String> button = new LinkedHashMap<String, String>();
                button.put("soundFilePath", path);
                config.buttonConfigs.add(button);
                store.putFile(base + "/" + path, silence(PAGE_SOUND_MILLIS));
            }
            pages.add(config);
        }
        store.putFile(base + "/pageConfigs.json", Reply.GSON.toJson(pages).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        listenResources.put(bookId, base);
        return base;
    }

    private static boolean inLesson(List<ModuleStore.Unit> units, int page) {
        for (ModuleStore.Unit u : units) {
            for (ModuleStore.Lesson l : u.configlist) {
                if (page >= l.StartingPage && page <= l.EndingPage) return true;
            }
        }
        return false;
    }

    /** A silent MP3 of about the given length: MPEG-1 layer III frames, 128 kbit/s, 44.1 kHz (26.1 ms each). */
    public static byte[] silence(int millis) {
        int frames = Math.max(1, Math.round(millis / (1152 * 1000f / 44100)));
        byte[] bytes = new byte[frames * 417];
        for (int i = 0; i < frames; i++) {
            bytes[i * 417] = (byte) 0xff;
            bytes[i * 417 + 1] = (byte) 0xfb;
            bytes[i * 417 + 2] = (byte) 0x90;
            bytes[i * 417 + 3] = (byte) 0xc0;
        }
        return bytes;
    }

    // ---- speak

    public synchronized SubModule addSubModule(String id, String name, String englishName) {
        SubModule s = new SubModule();
        s.SecondModuleID = id;
        s.SecondModuleName = name;
        s.EnglishName = englishName;
        subModules.add(s);
        return s;
    }

    public synchronized Item addItem(SubModule subModule, int serialNumber, int textSerialNumber, String content,
                                     String audio, String image, String additionInfo) {
        Item item = new Item();
        item.SerialNumber = serialNumber;
        item.TextSerialNumber = textSerialNumber;
        item.Content = content;
        item.Audio = audio;
        item.Image = image;
        item.AdditionInfo = additionInfo;
        subModule.items.add(item);
        return item;
    }

    public synchronized SubModule subModule(String id) {
        for (SubModule s : subModules) if (s.SecondModuleID.equals(id)) return s;
        return null;
    }

    /** the sub-module an item's serial number belongs to, or null */
    public synchronized SubModule subModuleOf(Integer serialNumber) {
        for (SubModule s : subModules) {
            for (Item i : s.items) if (serialNumber != null && i.SerialNumber == serialNumber) return s;
        }
        return null;
    }

    static String key(String userId, String bookId, String firstTitleId, String secondTitleId, String subModuleId) {
        return lessonKey(userId, bookId, firstTitleId, secondTitleId) + "/" + subModuleId;
    }

    static String lessonKey(String userId, String bookId, String firstTitleId, String secondTitleId) {
        return userId + "/" + bookId + "/" + firstTitleId + "/" + (secondTitleId == null ? "" : secondTitleId);
    }

    /** the user's last mark of the item in the unit or lesson, or null */
    public synchronized Mark lastMark(String userId, String bookId, String firstTitleId, String secondTitleId,
                                      int serialNumber) {
        Map<Integer, Mark> marks = lastMarks.get(lessonKey(userId, bookId, firstTitleId, secondTitleId));
        return marks == null ? null : marks.get(serialNumber);
    }

    /** the readings of a sub-module submitted so far, oldest first */
    public synchronized List<History> readingsOf(String userId, String bookId, String firstTitleId, String secondTitleId,
                                                 String subModuleId) {
        List<History> list = readings.get(key(userId, bookId, firstTitleId, secondTitleId, subModuleId));
        return list == null ? new ArrayList<History>() : new ArrayList<History>(list);
    }

    /**
     * Records a reading: the marks are grouped by the sub-module of their items; each sub-module read
     * gets a reading whose average is that of its scored marks.
     */
    public synchronized List<String> submit(String userId, String bookId, String firstTitleId, String secondTitleId,
                                            List<Mark> submitted, String date) {
        Map<String, List<Float>> scores = new LinkedHashMap<String, List<Float>>();
        String lesson = lessonKey(userId, bookId, firstTitleId, secondTitleId);
        if (!lastMarks.containsKey(lesson)) lastMarks.put(lesson, new LinkedHashMap<Integer, Mark>());
        for (Mark m : submitted) {
            SubModule s = subModuleOf(m.SerialNumber);
            if (s == null) continue;
            lastMarks.get(lesson).put(m.SerialNumber, m);
            List<Float> list = scores.get(s.SecondModuleID);
            if (list == null) scores.put(s.SecondModuleID, list = new ArrayList<Float>());
            if (m.Score != null && m.Score >= 0) list.add(m.Score);
        }
        for (Map.Entry<String, List<Float>> e : scores.entrySet()) {
            History h = new History();
            float sum = 0;
            for (Float f : e.getValue()) sum += f;
            h.AverageScore = e.getValue().isEmpty() ? null : sum / e.getValue().size();
            h.Date = date;
            String key = key(userId, bookId, firstTitleId, secondTitleId, e.getKey());
            List<History> list = readings.get(key);
            if (list == null) readings.put(key, list = new ArrayList<History>());
            list.add(h);
        }
        return new ArrayList<String>(scores.keySet());
    }
}
