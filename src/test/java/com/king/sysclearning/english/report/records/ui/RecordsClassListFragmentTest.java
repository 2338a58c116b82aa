/*
 * Runs the records feature's class list end to end under Robolectric, against a StubServer that is
 * started before each test and stopped after it. Each test reaches the list through RecordsScreens
 * helpers, starting at the person centre with book PEP 3A. The tests check the page title and
 * rows, check that a pull to refresh picks up a class added to the store after the first load, and
 * check that the entry page finishes without starting another page when user 1000009 is signed in.
 */
package com.king.sysclearning.english.report.records.ui;

import com.king.sysclearning.english.report.records.RecordsEnterActivity;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsScreens;
import com.king.sysclearning.platform.person.PersonMainActivity;
import com.king.sysclearning.platform.person.PersonTestPages;
import com.rj.syslearning.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stub.server.PersonStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The teacher's classes: from the person centre's "学习报告" through the entry page, pulled to refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class RecordsClassListFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // useAsProxy sends the app's requests to this server, so every screen below loads what
        // server.store() holds. stopServer must run after each test so that the next start can
        // take its place.
        server = StubServer.start().useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void learningReportsOpenTheTeachersClasses() {
        // The texts include the page title as well as the rows, which is why 学习报告 is expected both
        // as the title and as the first text.
        RecordsMainActivity classes = RecordsScreens.classList(RecordsScreens.centre(server.store(), Store.BOOK_PEP_3A));
        assertEquals("学习报告", classes.getTitle());
        assertEquals(Arrays.asList("学习报告", "三年级1班", "三年级2班"), RecordsScreens.texts(classes));
    }

    @Test
    public void pullingTheListDownLoadsTheClassesAgain() {
        RecordsMainActivity classes = RecordsScreens.classList(RecordsScreens.centre(server.store(), Store.BOOK_PEP_3A));
        // The class is added only after the first load, so the list can show it only once the pull
        // makes the page ask the server again. The expected three rows are the seed's two classes
        // plus this one, appended last as index 2.
        server.store().person.addClass("3003", "三年级3班", PersonStore.TEACHER_ID);
        RecordsScreens.pull(classes);
        // The refreshed reply arrives asynchronously, so the row count is polled for up to 5000
        // ms. Checking straight after pull could still see two rows.
        assertTrue(Host.until(() -> RecordsScreens.rows(classes) == 3, 5000));
        assertEquals("三年级3班", classes.getClassEntitys().get(2).ClassName);
    }

    @Test
    public void whenTheClassesCannotBeHadTheEntryPageCloses() {
        PersonMainActivity centre = RecordsScreens.centre(server.store(), Store.BOOK_PEP_3A);
        // The sign-in replaces the teacher the centre was opened for, so the tap on 学习报告 below
        // runs as user 1000009.
        PersonTestPages.signIn("1000009", "12");
        PersonTestPages.tap(centre, "学习报告");
        RecordsEnterActivity enter = PersonTestPages.next(centre, RecordsEnterActivity.class);
        assertTrue(Host.until(enter::isFinishing, 5000));
        // A null from nextStarted within 500 ms means the entry page closed without opening the
        // class list.
        assertNull(Host.nextStarted(enter, 500));
    }
}
