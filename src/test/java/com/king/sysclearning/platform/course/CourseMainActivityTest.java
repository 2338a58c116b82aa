/*
 * Exercises course choice against a fresh StubServer: a test picks a version in the popup list,
 * then a book, and checks the result handed back, the book held by CourseModuleService, and the
 * record kept on the server or on the device. Signing in is explicit through signIn, and
 * aGuestsChoiceStaysOnTheDevice never calls it. A page is opened either from the main screen, as a
 * student reaches it, or directly with the mClassifyID and mClassifyName extras the main screen
 * puts on its intent. Every step that loads data is followed by a fixed Host run before the next
 * assertion reads views.
 */
package com.king.sysclearning.platform.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.app.AppLaunchActivity;
import com.king.sysclearning.platform.app.ui.main.AppMainActivity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.rj.syslearning.host.Host;
import com.visualing.kinsun.core.VisualingCoreDigitalBook;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleService;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course choice, opened from the main screen of a signed-in student, against the stand-in server.
 * English has two versions here (PEP with books 3A and 3B, and 北京版 with 3A), so the version popup
 * opens for a choice when no book is chosen yet.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseMainActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // A new server is made for each test, so stored recent books and store edits never carry
        // over between tests.
        server = StubServer.start().useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets ID and type on the shared user object, so the launch, the main screen and the course
     * page all see the same student.
     */
    private static void signIn() {
        PersonModuleService.getInstance().iUser().setUserID(Store.STUDENT_ID);
        PersonModuleService.getInstance().iUser().setUserType("26");
    }

    /** the main screen, from the app's start */
    private static AppMainActivity openMain() {
        AppLaunchActivity launch = Host.open(AppLaunchActivity.class, new Intent());
        AppMainActivity main = Host.open(AppMainActivity.class, Host.nextStarted(launch, 10000));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // Waits for row 1 to have a view holder, not just for the adapter to hold rows, so callers
        // can click its animation at once; it gives up after 100 runs of 50 ms.
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(1) == null; i++) {
            Host.run(50);
        }
        return main;
    }

    private static CourseMainActivity openCourse(Intent intent) {
        CourseMainActivity course = Host.open(CourseMainActivity.class, intent);
        // Leaves 1.5 s for the versions and books to come back from the server before a test reads
        // the popup or the book list.
        Host.run(1500);
        return course;
    }

    private static RecyclerView versions(CourseMainActivity course) {
        return (RecyclerView) course.findViewById(R.id.versionRecyclerView);
    }

    private static RecyclerView books(CourseMainActivity course) {
        return (RecyclerView) course.findViewById(R.id.recyclerView);
    }

    /**
     * Positions count from 0 in the adapter; a row that is not laid out has no view holder, so
     * this call throws instead of returning null.
     */
    private static View book(CourseMainActivity course, int position) {
        return books(course).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View bookRow) {
        return ((TextView) bookRow.findViewById(R.id.course_main_activity_item_name)).getText().toString();
    }

    @Test
    public void choosingABookStoresItAndTheMainScreenGoesOn() {
        signIn();
        AppMainActivity main = openMain();
        RecyclerView subjects = (RecyclerView) main.findViewById(R.id.recyclerView);
        // Row 1 is the first subject, 英语, and clicking its animation starts course choice.
        subjects.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.animation_view).performClick();
        Intent opened = Host.nextStarted(main, 5000);
        // The intent is kept so it can be passed back later as the request in receiveResult.
        CourseMainActivity course = openCourse(opened);

        // no book yet: the popup stays open with the versions of 英语
        assertEquals(View.VISIBLE, course.findViewById(R.id.versionPopupWindow).getVisibility());
        assertEquals(2, versions(course).getAdapter().getItemCount());
        // Position 0 is the PEP version, which has two books, so the list below holds 3A at row 0
        // and 3B at row 1.
        versions(course).findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.run(1500);
        assertEquals("人教PEP", ((TextView) course.findViewById(R.id.toolTitle)).getText().toString());
        assertEquals(2, books(course).getAdapter().getItemCount());
        // the student's permission covers 3A only
        assertEquals(View.VISIBLE, book(course, 0).findViewById(R.id.course_main_activity_item_buy).getVisibility());
        assertEquals(View.GONE, book(course, 1).findViewById(R.id.course_main_activity_item_buy).getVisibility());

        assertEquals("三年级下册", name(book(course, 1)));
        // Row 1 (三年级下册, the 3B book) is chosen through its default control; the course page then
        // finishes with RESULT_OK and the choice shows up in three places, checked below.
        book(course, 1).findViewById(R.id.course_main_activity_item_default).performClick();
        Host.run(1500);
        assertTrue(course.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(course).getResultCode());
        Intent result = shadowOf(course).getResultIntent();
        // The ROUTER_RESULT extra carries the version ID, while the book ID is read from
        // CourseModuleService and from the server's recent-book record.
        assertEquals(Store.VERSION_PEP, result.getStringExtra(VisualingCoreModuleService.ROUTER_RESULT));
        assertEquals(Store.BOOK_PEP_3B, CourseModuleService.getInstance().iDigitalBooks().getBookID());
        assertEquals(Store.BOOK_PEP_3B, server.store().recentBook(Store.STUDENT_ID).CourseID);

        // with the book chosen, the main screen opens the module grid
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, result);
        assertEquals(MainlistMainActivity.class.getName(), Host.nextStarted(main, 3000).getComponent().getClassName());
    }

    @Test
    public void theCurrentBooksVersionIsChosenAndTheBookMarked() {
        signIn();
        // The recent book is seeded before the main screen opens, so the book is already current
        // when course choice loads.
        server.store().setRecentBook(Store.STUDENT_ID, Store.SUBJECT_ENGLISH, Store.VERSION_PEP, Store.BOOK_PEP_3B);
        openMain();
        // Opened directly with the same two extras the main screen would put on its intent.
        CourseMainActivity course = openCourse(new Intent()
                .putExtra("mClassifyID", Store.SUBJECT_ENGLISH).putExtra("mClassifyName", "英语"));

        // With a current book, the popup is INVISIBLE rather than GONE, and the toolbar already
        // names the version.
        assertEquals(View.INVISIBLE, course.findViewById(R.id.versionPopupWindow).getVisibility());
        assertEquals("人教PEP", ((TextView) course.findViewById(R.id.toolTitle)).getText().toString());
        // The current book's row (3B, row 1) shows its name in the theme white, and row 0 does
        // not, which is how the current book is marked.
        int white = CourseModuleService.getInstance().iResource().getColor("course_theme_white");
        assertEquals(white, ((TextView) book(course, 1).findViewById(R.id.course_main_activity_item_name)).getCurrentTextColor());
        assertTrue(white != ((TextView) book(course, 0).findViewById(R.id.course_main_activity_item_name)).getCurrentTextColor());

        // the menu opens the popup again
        course.findViewById(R.id.toolMenu).performClick();
        // Leaves 800 ms for the popup to show after the menu tap.
        Host.run(800);
        assertEquals(View.VISIBLE, course.findViewById(R.id.versionPopupWindow).getVisibility());
    }

    @Test
    public void theChosenBookComesBackAtTheNextLaunch() {
        signIn();
        CourseMainActivity course = openCourse(new Intent()
                .putExtra("mClassifyID", Store.SUBJECT_ENGLISH).putExtra("mClassifyName", "英语"));
        // Position 1 is 北京版, which has only 3A, so row 0 is the only book.
        versions(course).findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.run(1500);
        book(course, 0).findViewById(R.id.course_main_activity_item_default).performClick();
        Host.run(1500);
        assertTrue(course.isFinishing());

        // Clears the course state held in memory, and the assertNull proves nothing is left there,
        // so the book found after openMain must come from the launch.
        CourseModuleService.getInstance().clearCourseInfo();
        assertNull(CourseModuleService.getInstance().iDigitalBooks());
        openMain();
        // The launch restores the book from the server's record for this student; the version ID
        // comes back in getDigitalBookAppId.
        VisualingCoreDigitalBook book = CourseModuleService.getInstance().iDigitalBooks();
        assertNotNull("the launch restores no book", book);
        assertEquals(Store.BOOK_BJ_3A, book.getBookID());
        assertEquals(Store.VERSION_BJ, book.getDigitalBookAppId());
    }

    @Test
    public void aGuestsChoiceStaysOnTheDevice() {
        // Nobody is signed in, so the choice is stored under "guide_book_service_info" on the
        // device and the server's recent-book list stays empty.
        CourseMainActivity course = openCourse(new Intent()
                .putExtra("mClassifyID", Store.SUBJECT_ENGLISH).putExtra("mClassifyName", "英语"));
        versions(course).findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.run(1500);
        book(course, 0).findViewById(R.id.course_main_activity_item_default).performClick();
        Host.run(1500);

        assertEquals(Activity.RESULT_OK, shadowOf(course).getResultCode());
        assertEquals(Store.BOOK_PEP_3A, CourseModuleService.getInstance().iDigitalBooks().getBookID());
        assertNotNull(CourseModuleService.getInstance().iStorage().sharePreGet("guide_book_service_info"));
        assertTrue(server.store().recentBooks.isEmpty());
    }
}
