// Stand-in for the app's back end (its real server can't be had): the readers' books and videos.
package stub.server;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * What the readers' endpoints answer from: the picture books of a textbook (ReadersBookInfo) and each
 * book's page videos (ReaderVideoInfo), served as files on the file host (the seed video). A textbook
 * with readers sells them (module 100) in Store#payments.
 * Methods are synchronized on the store.
 */
public class ReadersStore {

    /** A picture book. */
    public static class Book {
        public String ReaderID;
        public String BookID;
        public String FirstCatalogID;
        public String SecondCatalogID;
        public String SecondCatalog;
        public String Title;
        public String CoverURL;
        public String BookIntroduce;
        public String GuidanceIntroduce;
    }

    /** A page of a book: its video. */
    public static class Video {
        public String VedioID;
        public String ReaderID;
        public String Sort;
        public String Scale;
        public String URL;
    }

    private final Store store;
    public final List<Book> books = new ArrayList<Book>();
    public final List<Video> videos = new ArrayList<Video>();

    ReadersStore(Store store) {
        this.store = store;
        addBook(Store.BOOK_PEP_3A, "1", ModuleStore.UNIT_1, "Unit 1", "Hello, friends", 3);
        addBook(Store.BOOK_PEP_3A, "2", ModuleStore.UNIT_2, "Unit 2", "My colours", 2);
        addBook(Store.BOOK_PEP_3A, "3", ModuleStore.UNIT_2, "Unit 2", "At the zoo", 2);
    }

    /** A book of the textbook with its pages, each page a video on the file host; the textbook's readers are sold. */
    public Book addBook(String bookId, String readerId, String unitId, String unit, String title, int pages) {
        if (store.payments.combosOf(bookId, ModuleStore.READERS).isEmpty()) {
            store.payments.addCombo(bookId, ModuleStore.READERS, 0, 20.0, 9.9);
        }
        synchronized (store) {
            Book b = new Book();
            b.ReaderID = readerId;
            b.BookID = bookId;
            b.FirstCatalogID = unitId;
            b.SecondCatalog = unit;
            b.Title = title;
            b.CoverURL = "http://" + Store.FILE_HOST + "/readers/" + readerId + "/cover.png";
            b.BookIntroduce = title + ": a picture book for " + unit + ".";
            b.GuidanceIntroduce = "Read and watch.";
            store.putFile(b.CoverURL, seed("cover.png"));
            for (int i = 1; i <= pages; i++) {
                Video v = new Video();
                v.VedioID = readerId + "-" + i;
                v.ReaderID = readerId;
                v.Sort = String.valueOf(i);
                v.Scale = "16:9";
                v.URL = "http://" + Store.FILE_HOST + "/readers/" + readerId + "/page" + i + ".mp4";
                store.putFile(v.URL, seed("video.mp4"));
                videos.add(v);
            }
            books.add(b);
            return b;
        }
    }

    public List<Book> books(String bookId) {
        synchronized (store) {
            List<Book> out = new ArrayList<Book>();
            for (Book b : books) if (b.BookID.equals(bookId)) out.add(b);
            return out;
        }
    }

    /** the book's pages in their order */
    public List<Video> videos(String readerId) {
        synchronized (store) {
            List<Video> out = new ArrayList<Video>();
            for (Video v : videos) if (v.ReaderID.equals(readerId)) out.add(v);
            out.sort((a, b) -> Integer.parseInt(a.Sort) - Integer.parseInt(b.Sort));
            return out;
        }
    }

    static byte[] seed(String name) {
        try {
            return Files.readAllBytes(Paths.get(ModuleStore.class.getClassLoader().getResource("stub/server/seed/modules/funnydub/1/" + name).toURI()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
