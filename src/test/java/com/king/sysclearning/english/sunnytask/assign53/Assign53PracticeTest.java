/*
 * Drives 53 practice under Robolectric, from the signed-in main screen into the books screen,
 * against a StubServer that is started before each test and stopped after it. openBooks unzips the
 * module package, follows the ARouter route to Assign53EnterActivity and moves on to
 * Assign53MainSelectActivity, which every test starts from. currentPage and page are used with the
 * task screen's ViewPager: page jumps to an item, and currentPage finds the view on screen so that
 * taps and lookups hit that question. The lesson test counts Timer- threads before opening the
 * audio panel and after closing it.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.king.sysclearning.platform.app.ui.main.AppMainActivity;
import com.rj.syslearning.host.Host;
import com.sz.syslearning.R;
import com.zalrino.sunnytask.utils.MediaPlayerUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import stub.server.ExamStore;
import stub.server.Store;
import stub.server.StubServer;

import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.find;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.next;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.route;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.startSignedIn;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.tap;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.tapRow;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.text;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.unzip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 53 practice (module 12), from the app's start against the stand-in server: the three books,
 * a catalogue entry answered and handed in, its report; the lesson and the evaluation tab.
 */
@RunWith(RobolectricTestRunner.class)
public class Assign53PracticeTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Assign53MainSelectActivity openBooks() throws Exception {
        AppMainActivity main = startSignedIn(server);
        // Unpacks the assign53 package for module 12. The resulting directory name is passed to
        // the entry screen as currUnzipFileName.
        String dir = unzip("assign53", "12");
        Intent enter = route(main, ARouter.getInstance().build("/assign53/Assign53EnterActivity")
                .withString("currUnzipFileName", dir));
        // route gives null when ARouter cannot resolve the path, and that case fails here.
        assertNotNull("no route to 53 practice", enter);
        Assign53EnterActivity entry = Host.open(Assign53EnterActivity.class, enter);
        Assign53MainSelectActivity books = next(entry, Assign53MainSelectActivity.class);
        // Gives the books screen time to load its lists before the tests tap rows.
        Host.run(2500);
        return books;
    }

    private static View currentPage(Assign53TaskDetailActivity task) {
        ViewPager pager = (ViewPager) task.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The ViewPager keeps neighbouring pages as children, so a child's index is not the
            // current item. The child on screen is the one whose left edge lies within 2 px of the
            // scroll offset. For example, on a 480 px wide pager showing item 1, scrollX is 480
            // and that page's left is 480.
            if (Math.abs(child.getLeft() - pager.getScrollX()) < 2) {
                return child;
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    private static void page(Assign53TaskDetailActivity task, int index) {
        ((ViewPager) task.findViewById(R.id.pager)).setCurrentItem(index, false);
        Host.run(400);
    }

    @Test
    public void anEntryIsAnsweredHandedInAndReported() throws Exception {
        Assign53MainSelectActivity books = openBooks();
        assertEquals(ExamStore.BOOK_53_DAILY, text(books, R.id.rb_tt));
        assertEquals(ExamStore.BOOK_53_TEST, text(books, R.id.rb_cp));
        assertEquals(ExamStore.BOOK_53_SPEAK, text(books, R.id.rb_ky));

        tapRow(books, "Part B \u7ec3\u4e00\u7ec3");
        Assign53TaskDetailActivity task = next(books, Assign53TaskDetailActivity.class);
        page(task, 0);
        tap(currentPage(task), "A. apple");
        page(task, 1);
        tap(currentPage(task), "B. yellow");

        // one undone: the sheet asks, and handing in goes on
        tap(task, "\u4ea4\u5377");
        tap(task, "\u63d0\u4ea4");
        Assign53TTReportActivity report = next(task, Assign53TTReportActivity.class);
        Host.run(1500);

        assertEquals("Part B \u7ec3\u4e00\u7ec3", text(report, R.id.title));
        // Checks the server's stored best result for the practice, not only what the report shows.
        // A delta of 0 requires exactly 33.
        assertEquals(33.0, server.store().exam.best(Store.STUDENT_ID, ExamStore.TT_PRACTICE).total, 0);
        assertEquals(1, ((RatingBar) report.findViewById(R.id.tb_hisscore)).getNumStars());
        assertEquals(3, ((ListView) report.findViewById(R.id.my_list2)).getAdapter().getCount());

        // again: the answers of this device are cleared and the questions open to answer
        tap(report, "\u518d\u6765\u4e00\u6b21");
        Assign53TaskDetailActivity again = next(report, Assign53TaskDetailActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.item_homework_public_resultbtn).getVisibility());
        // An unchecked option shows that the questions are open again, not shown as answered.
        assertTrue(((android.widget.RadioButton) find(currentPage(again), "A. apple")).isChecked() == false);
    }

    @Test
    public void aLessonOpensItsPlayerOverTheCatalogue() throws Exception {
        // Every media source reports a duration of 3600000 ms (one hour) and no preparation delay,
        // so the audio is still playing while the test checks it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        Assign53MainSelectActivity books = openBooks();
        // java.util.Timer names its threads Timer-N, so this count is the baseline that the count
        // after closing must return to.
        int timers = timerThreads();
        tapRow(books, "Part A \u542c\u4e00\u542c");
        assertNotNull(books.getSupportFragmentManager().findFragmentByTag("walkVoiceFrament"));
        assertEquals("Part A \u542c\u4e00\u542c", text(books, R.id.voice_title));
        // Host.until returns false if the player has not started within 3000 ms.
        assertTrue(Host.until(() -> MediaPlayerUtil.getInstance().isPlaying(), 3000));

        // closed: its player's ticks end with it
        books.findViewById(R.id.voice_close).performClick();
        Host.run(500);
        // An equal count means the panel's timer thread ended with the panel.
        assertEquals(timers, timerThreads());
    }

    private static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theEvaluationTabListsItsPapers() throws Exception {
        Assign53MainSelectActivity books = openBooks();
        books.findViewById(R.id.rb_cp).performClick();
        Host.run(800);
        // The tap on the second button must move the pager to item 1.
        assertEquals(1, ((ViewPager) books.findViewById(R.id.viewpager)).getCurrentItem());
        tapRow(books, "\u7b2c\u4e00\u5355\u5143\u6d4b\u8bc4");
        Assign53TaskDetailActivity task = next(books, Assign53TaskDetailActivity.class);
        assertNotNull(find(currentPage(task), "\u221a"));
    }
}
