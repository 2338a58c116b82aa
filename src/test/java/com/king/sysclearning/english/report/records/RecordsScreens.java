/*
 * Static helpers that walk the report screens the way a user does, built on PersonTestPages and
 * Host. centre signs in the teacher and chooses a book. classList and open tap through to each
 * next RecordsMainActivity, and modules chains them to class 三年级1班 with 三年级上册 chosen. The other
 * helpers read a page's texts and list rows and drive its list with synthetic touches: pull drags
 * down, dragUp drags up from the last row. Each step waits with Host.until or Host.run before
 * returning, so the helpers are called in the order the screens appear.
 */
package com.king.sysclearning.english.report.records;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.king.sysclearning.platform.person.PersonMainActivity;
import com.king.sysclearning.platform.person.PersonTestPages;
import com.king.sysclearning.report.R;
import com.rj.syslearning.host.Host;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;

import java.util.List;

import stub.server.PersonStore;
import stub.server.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The learning reports as a teacher reaches them: signed in, with a book chosen, from the person
 * centre (the main screen's avatar) through "学习报告"; then the report pages as taps open them.
 */
public final class RecordsScreens {

    private RecordsScreens() {
    }

    /** the seed teacher signed in with the book chosen, in the person centre */
    public static PersonMainActivity centre(Store store, String bookId) {
        PersonTestPages.signIn(PersonStore.TEACHER_ID, "12");
        MainlistGridScreen.chooseBook(store, bookId);
        return PersonTestPages.openCentre();
    }

    /** "学习报告" in the person centre: the entry page asks for the classes and opens the class list */
    public static RecordsMainActivity classList(PersonMainActivity centre) {
        PersonTestPages.tap(centre, "学习报告");
        RecordsEnterActivity enter = PersonTestPages.next(centre, RecordsEnterActivity.class);
        RecordsMainActivity list = PersonTestPages.next(enter, RecordsMainActivity.class);
        // The entry page only fetches the classes and hands over, so it must already be finishing
        // once the list is open.
        assertTrue("the entry page stays", enter.isFinishing());
        return list;
    }

    /** taps the text on the page and opens the report page that opens next */
    public static RecordsMainActivity open(Activity page, String text) {
        tap(page, text);
        return PersonTestPages.next(page, RecordsMainActivity.class);
    }

    /** the page of books and modules of class 3-1, PEP 3A (三年级上册) chosen in the book chooser */
    public static RecordsMainActivity modules(Store store) {
        RecordsMainActivity modules = open(classList(centre(store, Store.BOOK_PEP_3A)), "三年级1班");
        chooseBook(modules, "三年级上册");
        return modules;
    }

    /** opens the book chooser and taps the book (a tap on the chosen one closes it) */
    public static void chooseBook(RecordsMainActivity modules, String bookName) {
        // topIndex opens the chooser; the 500 ms wait lets it appear before the grid is read.
        modules.findViewById(R.id.topIndex).performClick();
        Host.run(500);
        GridView grid = (GridView) modules.findViewById(R.id.gridview);
        // Item views are taken with getChildAt(i), so i serves as both child index and adapter
        // position. The first match is clicked with position and id both i.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getChildAt(i);
            if (PersonTestPages.find(item, bookName) != null) {
                // performItemClick goes through the grid's item click listener, as a tap on the
                // cell would, then waits 500 ms for the chooser to close.
                grid.performItemClick(item, i, i);
                Host.run(500);
                return;
            }
        }
        throw new AssertionError("no book " + bookName + " in the chooser");
    }

    /** waits for the text on the page, then taps it */
    public static void tap(Activity page, String text) {
        // shows waits up to 5000 ms; on failure the message lists every text the page shows.
        assertTrue("no \"" + text + "\" on " + texts(page), shows(page, text));
        PersonTestPages.tap(page, text);
    }

    /** whether the page shows the text (or comes to within five seconds) */
    public static boolean shows(Activity page, String text) {
        return Host.until(() -> PersonTestPages.find(page.getWindow().getDecorView(), text) != null, 5000);
    }

    public static List<String> texts(Activity page) {
        return PersonTestPages.texts(page.getWindow().getDecorView());
    }

    /** the rows the page's list holds (without the load-more footer) */
    public static int rows(Activity page) {
        ListView list = list(page);
        // Rows are the count minus footer views, so 11 items with one load-more footer give 10. A
        // list with no adapter yet gives 0.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    public static ListView list(Activity page) {
        View list = page.findViewById(R.id.listview);
        assertNotNull("no list on the page", list);
        return (ListView) list;
    }

    /** pulls the page's list down and lets go */
    public static void pull(Activity page) {
        // Drags the springview from y 10 through 200 to 600, moving 590 px downward at the view's
        // horizontal centre.
        drag(page.findViewById(R.id.springview), 10, 200, 600);
        Host.run(500);
    }

    /** drags the page's list up from its last row and lets go, as a finger reaching its end does */
    public static void dragUp(Activity page) {
        ListView list = list(page);
        View last = list.getChildAt(list.getChildCount() - 1);
        // Starts at the vertical middle of the last visible child. For example, a row from 800 to
        // 900 gives 850, then the drag moves to 750 and 650, 200 px upward.
        float from = (last.getTop() + last.getBottom()) / 2f;
        drag(list, from, from - 100, from - 200);
        Host.run(500);
    }

    private static void drag(View view, float from, float via, float to) {
        // All four events use t as both down time and event time, so the whole gesture takes no
        // time.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Each step pairs a MotionEvent action, stored as a float and cast back to int, with its y
        // value. UP repeats the final y, so the finger lifts where it stopped.
        float[][] steps = {{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, via},
                {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}};
        for (float[] step : steps) {
            MotionEvent event = MotionEvent.obtain(t, t, (int) step[0], x, step[1], 0);
            view.dispatchTouchEvent(event);
            // Each event comes from obtain's pool and is recycled as soon as it has been
            // dispatched.
            event.recycle();
        }
    }
}
