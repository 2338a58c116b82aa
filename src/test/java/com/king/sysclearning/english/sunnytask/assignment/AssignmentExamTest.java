/*
 * Drives the exam-paper module end to end under Robolectric, against a local stub server that the
 * app reaches as its proxy. Each test signs in from the main screen, routes into module 14 with
 * its content unzipped, and moves through the question ViewPager with page and currentPage. It
 * then hands a paper in and checks both the report screen and the server's store. The store is
 * shared state: tests seed it before acting and read it back afterwards. The server must be
 * running before openPapers, because startSignedIn talks to it.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsScreens;
import com.king.sysclearning.platform.app.ui.main.AppMainActivity;
import com.rj.syslearning.host.Host;
import com.sz.syslearning.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stub.server.ExamStore;
import stub.server.PersonStore;
import stub.server.Store;
import stub.server.StubServer;

import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.find;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.next;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.route;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.startSignedIn;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.tap;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.text;
import static com.king.sysclearning.english.sunnytask.SunnytaskTestPages.unzip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Exam papers (module 14), from the app's start against the stand-in server: the book's papers,
 * answering a paper, handing it in, its report and coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignmentExamTest {

    /**
     * Created anew for every test in startServer and stopped in stopServer; helpers and assertions
     * read and seed its store.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // useAsProxy routes the app's network calls to this server, so every screen below loads
        // from its store.
        server = StubServer.start().useAsProxy();
    }

    @After
    public void stopServer() {
        // Runs after every test, including failing ones, so the next test's server can start.
        server.stop();
    }

    /** the module opened from the grid's route, with the content unzipped: the paper list */
    private AssignmentMainActivity openPapers() throws Exception {
        // Needs the server started by startServer, since signing in goes through it.
        AppMainActivity main = startSignedIn(server);
        // The directory name returned here is handed to the module as UnzipFileName, so the module
        // reads the unzipped module 14 content.
        String dir = unzip("assignment", "14");
        // route resolves the ARouter path from the main screen and returns null when no route is
        // registered, which the next assertion reports.
        Intent enter = route(main, ARouter.getInstance().build("/assignment/AssignmentEnterActivity")
                .withString("ModuleID", "14").withString("UnzipFileName", dir)
                .withString("ModuleName", "\u671f\u672b\u6d4b\u8bd5").withString("BookID", Store.BOOK_PEP_3A));
        assertNotNull("no route to the exam papers", enter);
        // The enter activity forwards straight to AssignmentMainActivity, which next picks up as
        // the next started screen.
        AssignmentEnterActivity entry = Host.open(AssignmentEnterActivity.class, enter);
        AssignmentMainActivity papers = next(entry, AssignmentMainActivity.class);
        // Gives the paper list time to load from the server before the tests read it.
        Host.run(1000);
        return papers;
    }

    /**
     * Taps the list row whose visible text is the paper's name, then waits for the question screen
     * to load its pages.
     */
    private static EndTaskDetailActivity openPaper(AssignmentMainActivity papers, String name) {
        tap(papers, name);
        EndTaskDetailActivity task = next(papers, EndTaskDetailActivity.class);
        Host.run(500);
        return task;
    }

    /**
     * Passing false as smoothScroll jumps without animation, and the 400 ms run lets the new page
     * lay out before anything is tapped on it.
     */
    private static void page(EndTaskDetailActivity task, int index) {
        ((ViewPager) task.findViewById(R.id.pager)).setCurrentItem(index, false);
        Host.run(400);
    }

    /** answers paper 1: all right but the second picture (80 of 100) */
    private static void answerPaperOne(EndTaskDetailActivity task) {
        page(task, 0);
        tap(task, "B. dog");
        page(task, 1);
        tap(task, "C. green");
        page(task, 2);
        tap(currentPage(task), "\u221a");
        page(task, 3);
        tap(currentPage(task), "\u221a");
        page(task, 4);
        ((EditText) currentPage(task).findViewById(R.id.question_fill)).setText("Book ");
        Host.run(400);
    }

    /**
     * The ViewPager's children are not ordered by page index, so the shown page is the child whose
     * left edge sits at the pager's scroll position.
     */
    private static View currentPage(EndTaskDetailActivity task) {
        ViewPager pager = (ViewPager) task.findViewById(R.id.pager);
        int current = pager.getCurrentItem();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // A 2 px tolerance absorbs rounding in the layout; with no match the loop falls
            // through to the error.
            if (Math.abs(child.getLeft() - pager.getScrollX()) < 2) {
                return child;
            }
        }
        // current only feeds this message; the lookup itself goes by position.
        throw new AssertionError("no page " + current);
    }

    @Test
    public void aPaperIsAnsweredHandedInAndReported() throws Exception {
        // Puts the student in CLASS_3_1, so the teacher's records at the end of this test list the
        // hand-in under that class.
        server.store().person.profile(Store.STUDENT_ID).ClassID = PersonStore.CLASS_3_1;
        AssignmentMainActivity papers = openPapers();
        // The title is the ModuleName passed in the route, and the list holds the book's two
        // papers, with a handed-in count of zero.
        assertEquals("\u671f\u672b\u6d4b\u8bd5", text(papers, R.id.tv_account_manager_title));
        assertEquals(2, ((ListView) papers.findViewById(R.id.listview)).getAdapter().getCount());
        assertNotNull(find(papers.getWindow().getDecorView(), "\u5df2\u4ea4\u5377\uff1a0\u4eba"));

        EndTaskDetailActivity task = openPaper(papers, "\u671f\u672b\u6d4b\u8bd5\u5377\uff08\u4e00\uff09");
        answerPaperOne(task);
        // All five questions are answered, so handing in goes straight on with no question about
        // undone items (compare the next test).
        tap(task, "\u4ea4\u5377");
        // Handing in opens a new AssignmentMainActivity that shows the report rather than the
        // list.
        AssignmentMainActivity report = next(task, AssignmentMainActivity.class);
        Host.run(1500);

        assertEquals("80", text(report, R.id.totalscore));
        assertNotNull(find(report.getWindow().getDecorView(), "\u4e00\u3001\u542c\u5f55\u97f3\uff0c\u9009\u51fa\u4f60\u542c\u5230\u7684\u5355\u8bcd"));
        // The coupon dialog is the latest dialog shown after the hand-in.
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon.isShowing());
        assertNotNull(coupon.findViewById(R.id.tips));
        // The server keeps the attempt, and its best total matches the 80 on screen.
        assertEquals(80.0, server.store().exam.best(Store.STUDENT_ID, ExamStore.PAPER_1).total, 0);

        // the teacher's report of 小明's class lists the paper handed in
        RecordsMainActivity students = RecordsScreens.open(RecordsScreens.open(RecordsScreens.modules(server.store()),
                "\u6d4b\u8bd5\u5377"), "\u671f\u672b\u6d4b\u8bd5\u5377\uff08\u4e00\uff09");                  // 测试卷, 期末测试卷（一）
        // Collects the texts of the records screen for the paper, opened through the modules of
        // the server's store.
        List<String> texts = RecordsScreens.texts(students);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("9/13", "\u5c0f\u660e", "80\u5206")));     // 小明, 80分
    }

    @Test
    public void theUndoneAreCountedAndTheFirstIsJumpedTo() throws Exception {
        // A fresh paper counts all five questions as undone.
        EndTaskDetailActivity task = openPaper(openPapers(), "\u671f\u672b\u6d4b\u8bd5\u5377\uff08\u4e00\uff09");
        assertEquals("5", text(task, R.id.undoNum));
        // Answering the first page brings the count down by one.
        tap(currentPage(task), "B. dog");
        assertEquals("4", text(task, R.id.undoNum));
        // From page 3, the undone bar jumps back to the first unanswered page; page 0 is answered,
        // so it lands on index 1.
        page(task, 3);
        task.findViewById(R.id.undoLayout).performClick();
        Host.run(400);
        assertEquals(1, ((ViewPager) task.findViewById(R.id.pager)).getCurrentItem());

        // handing in with undone questions asks first; going on keeps the answers
        tap(task, "\u4ea4\u5377");
        // Choosing to go on editing leaves no submit fragment behind, and nothing reaches the
        // server.
        tap(task, "\u7ee7\u7eed\u7f16\u8f91");
        assertEquals(null, task.getSupportFragmentManager().findFragmentByTag("submmitFragment"));
        assertTrue(server.store().exam.attemptsOf(Store.STUDENT_ID, ExamStore.PAPER_1).isEmpty());
    }

    /** hands paper 2 in from its question page, both answers right or both wrong, and opens the report */
    private AssignmentMainActivity handInPaperTwo(EndTaskDetailActivity task, boolean right) {
        // Paper 2 has two questions: both right scores 100 and both wrong scores 0, as the tests
        // assert.
        page(task, 0);
        tap(currentPage(task), right ? "C. duck" : "A. ruler");
        page(task, 1);
        tap(currentPage(task), right ? "C. hand" : "A. one");
        // Both questions are answered, so the hand-in goes through without a confirmation.
        tap(task, "\u4ea4\u5377");
        AssignmentMainActivity report = next(task, AssignmentMainActivity.class);
        Host.run(1500);
        return report;
    }

    /**
     * Asserts that the latest dialog is showing and returns its large title, which tells a newly
     * earned coupon from one already held.
     */
    private static String couponTitle() {
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon.isShowing());
        return ((android.widget.TextView) coupon.findViewById(R.id.tv_title_big)).getText().toString();
    }

    @Test
    public void aGoodScoreEarnsACouponWhichLaterReportsShow() throws Exception {
        // Full marks on paper 2 earns a coupon, and the store now holds it for this student and
        // book.
        AssignmentMainActivity report = handInPaperTwo(openPaper(openPapers(), "\u671f\u672b\u6d4b\u8bd5\u5377\uff08\u4e8c\uff09"), true);
        assertEquals("100", text(report, R.id.totalscore));
        assertEquals("\u606d\u559c\u83b7\u5f97\u4f18\u60e0\u5238", couponTitle());           // 恭喜获得优惠券
        assertNotNull(server.store().exam.couponOf(Store.STUDENT_ID, Store.BOOK_PEP_3A));
        // Dismissed so that later checks see only dialogs shown after the retry.
        ShadowDialog.getLatestDialog().dismiss();

        // again: the coupon held is shown with its dates
        tap(report, "\u518d\u6765\u4e00\u6b21");
        // The report's retry button opens the question screen again; this time both answers are
        // wrong and score 0.
        report = handInPaperTwo(next(report, EndTaskDetailActivity.class), false);
        assertEquals("0", text(report, R.id.totalscore));
        assertEquals("\u4f60\u6709\u4e00\u5f20\u4f18\u60e0\u5238", couponTitle());           // 你有一张优惠券
        // The held coupon's dialog also carries its validity dates under R.id.valid_date.
        String dates = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.valid_date)).getText().toString();
        assertTrue(dates, dates.startsWith("\u6709\u6548\u671f\uff1a"));
        // the best attempt stays the report's best
        assertEquals(100.0, server.store().exam.best(Store.STUDENT_ID, ExamStore.PAPER_2).total, 0);
    }

    @Test
    public void aUsedCouponIsShownAndAnExpiredOneIsNot() throws Exception {
        // Seeds a coupon before the hand-in with 10 and true, which the test treats as used; the
        // full-marks hand-in then shows the held-coupon title, not the newly earned one.
        server.store().exam.grantCoupon(Store.STUDENT_ID, Store.BOOK_PEP_3A, 10, true);
        AssignmentMainActivity report = handInPaperTwo(openPaper(openPapers(), "\u671f\u672b\u6d4b\u8bd5\u5377\uff08\u4e8c\uff09"), true);
        assertEquals("\u4f60\u6709\u4e00\u5f20\u4f18\u60e0\u5238", couponTitle());           // 你有一张优惠券
        Dialog used = ShadowDialog.getLatestDialog();
        used.dismiss();

        // Empties the coupons and grants one with -1 and false, which the test treats as expired.
        server.store().exam.coupons.clear();
        server.store().exam.grantCoupon(Store.STUDENT_ID, Store.BOOK_PEP_3A, -1, false);
        tap(report, "\u518d\u6765\u4e00\u6b21");
        handInPaperTwo(next(report, EndTaskDetailActivity.class), true);
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes when no new dialog appeared (the latest is still the dismissed one) or when the
        // new dialog carries no coupon title.
        assertTrue("an expired coupon shows no dialog", latest == used || latest.findViewById(R.id.tv_title_big) == null);
    }

    @Test
    public void aHandedInPaperOpensItsReportFromTheServerAndItsAnswers() throws Exception {
        AssignmentMainActivity papers = openPapers();
        // Handing in reloads the list that stays underneath, so papers can be checked again
        // afterwards.
        handInPaperTwo(openPaper(papers, "\u671f\u672b\u6d4b\u8bd5\u5377\uff08\u4e8c\uff09"), false);
        ShadowDialog.getLatestDialog().dismiss();

        // the list reloaded: the paper is handed in, and opens its report from the server
        assertNotNull(find(papers.getWindow().getDecorView(), "\u5df2\u4ea4\u5377\uff1a1\u4eba"));
        // A paper already handed in now opens its report, loaded from the server, instead of the
        // questions.
        tap(papers, "\u671f\u672b\u6d4b\u8bd5\u5377\uff08\u4e8c\uff09");
        AssignmentMainActivity report = next(papers, AssignmentMainActivity.class);
        Host.run(1500);
        assertEquals("0", text(report, R.id.totalscore));
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_bestscore).getVisibility());
        // The report lists the given answer per question; here the wrong first answer of paper 2.
        assertNotNull(find(report.getWindow().getDecorView(), "1.A"));

        // The view-answers button reopens the paper read-only: the result button is hidden, and
        // the page marks the answer as wrong.
        tap(report, "\u67e5\u770b");
        EndTaskDetailActivity answers = next(report, EndTaskDetailActivity.class);
        Host.run(1000);
        assertEquals(View.GONE, answers.findViewById(R.id.item_homework_public_resultbtn).getVisibility());
        assertNotNull(find(currentPage(answers), "\u56de\u7b54\u9519\u8bef"));                // 回答错误
    }

    @Test
    public void aStudentsReportFromTheClassReportsHasNoButtons() throws Exception {
        AssignmentMainActivity papers = openPapers();
        // Builds a one-answer hand-in for another student, 1000002, giving "3" to question Q1 of
        // paper 2.
        com.google.gson.JsonArray answers = com.google.gson.JsonParser.parseString(
                "[{\"QuestionID\":\"EX-3A-2-Q1\",\"Answer\":\"3\"}]").getAsJsonArray();
        server.store().exam.hand("1000002", ExamStore.PAPER_2, answers, false);
        // Opens that student's report directly through the service, as the class reports do. One
        // right of two gives 50, and the bottom buttons are hidden.
        com.king.sysclearning.english.sunnytask.assignment.logic.AssignmentGoToService.goAndViewEndAssignmentReportFragment(
                papers, "1000002", Store.BOOK_PEP_3A, ExamStore.PAPER_2, "\u671f\u672b\u6d4b\u8bd5\u5377\uff08\u4e8c\uff09");
        AssignmentMainActivity report = next(papers, AssignmentMainActivity.class);
        Host.run(1500);
        assertEquals("50", text(report, R.id.totalscore));
        assertEquals(View.GONE, report.findViewById(R.id.prl_bottom).getVisibility());
    }

    @Test
    public void pullingTheListDownLoadsItAgain() throws Exception {
        AssignmentMainActivity papers = openPapers();
        // Seeds a hand-in after the list has already loaded, so the count of 1 can only come from
        // a reload.
        server.store().exam.hand("1000002", ExamStore.PAPER_2, new com.google.gson.JsonArray(), false);
        View spring = papers.findViewById(R.id.springview);
        // Touch events share the down time t and are 50 ms apart: a down at y 100, moves to y 200
        // and then 600, and an up, a 500 px pull that triggers the refresh.
        long t = android.os.SystemClock.uptimeMillis();
        spring.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        spring.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 200, 0));
        spring.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 100, 600, 0));
        spring.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, 100, 600, 0));
        Host.run(1500);
        assertNotNull(find(papers.getWindow().getDecorView(), "\u5df2\u4ea4\u5377\uff1a1\u4eba"));
    }
}
