package com.king.sysclearning.english.sunnytask.assignment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.king.sysclearning.platform.app.ui.main.AppMainActivity;
import com.rj.syslearning.host.Host;
import com.sz.syslearning.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ExamStore;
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

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** the module opened from the grid's route, with the content unzipped: the paper list */
    private AssignmentMainActivity openPapers() throws Exception {
        AppMainActivity main = startSignedIn(server);
        String dir = unzip("assignment", "14");
        Intent enter = route(main, ARouter.getInstance().build("/assignment/AssignmentEnterActivity")
                .withString("ModuleID", "14").withString("UnzipFileName", dir)
                .withString("ModuleName", "\u671f\u672b\u6d4b\u8bd5").withString("BookID", Store.BOOK_PEP_3A));
        assertNotNull("no route to the exam papers", enter);
        AssignmentEnterActivity entry = Host.open(AssignmentEnterActivity.class, enter);
        AssignmentMainActivity papers = next(entry, AssignmentMainActivity.class);
        Host.run(1000);
        return papers;
    }

    private static EndTaskDetailActivity openPaper(AssignmentMainActivity papers, String name) {
        tap(papers, name);
        EndTaskDetailActivity task = next(papers, EndTaskDetailActivity.class);
        Host.run(500);
        return task;
    }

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
        tap(task.findViewById(R.id.pager).findViewWithTag("1").getRootView(), "\u221a");
        page(task, 3);
        ((ViewPager) task.findViewById(R.id.pager)).getChildAt(0);
        tap(currentPage(task), "\u221a");
        page(task, 4);
        ((EditText) currentPage(task).findViewById(R.id.question_fill)).setText("Book ");
        Host.run(400);
    }

    private static View currentPage(EndTaskDetailActivity task) {
        ViewPager pager = (ViewPager) task.findViewById(R.id.pager);
        int current = pager.getCurrentItem();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (Math.abs(child.getLeft() - pager.getScrollX()) < 2) {
                return child;
            }
        }
        throw new AssertionError("no page " + current);
    }

    @Test
    public void aPaperIsAnsweredHandedInAndReported() throws Exception {
        AssignmentMainActivity papers = openPapers();
        assertEquals("\u671f\u672b\u6d4b\u8bd5", text(papers, R.id.tv_account_manager_title));
        assertEquals(2, ((ListView) papers.findViewById(R.id.listview)).getAdapter().getCount());
        assertNotNull(find(papers.getWindow().getDecorView(), "\u5df2\u4ea4\u5377\uff1a0\u4eba"));

        EndTaskDetailActivity task = openPaper(papers, "\u671f\u672b\u6d4b\u8bd5\u5377\uff08\u4e00\uff09");
        answerPaperOne(task);
        tap(task, "\u4ea4\u5377");
        AssignmentMainActivity report = next(task, AssignmentMainActivity.class);
        Host.run(1500);

        assertEquals("80", text(report, R.id.totalscore));
        assertNotNull(find(report.getWindow().getDecorView(), "\u4e00\u3001\u542c\u5f55\u97f3\uff0c\u9009\u51fa\u4f60\u542c\u5230\u7684\u5355\u8bcd"));
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon.isShowing());
        assertNotNull(coupon.findViewById(R.id.tips));
        assertEquals(80.0, server.store().exam.best(Store.STUDENT_ID, ExamStore.PAPER_1).total, 0);
    }
}
