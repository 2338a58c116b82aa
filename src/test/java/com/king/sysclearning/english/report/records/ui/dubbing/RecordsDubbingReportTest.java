/*
 * Runs the 趣配音 reports of class 3-1 in PEP 3A from units down to one student's dub in the funny
 * dub module, against a StubServer started and stopped around each test. Store changes made before
 * the pages open (a student moved into the class who publishes a dub, extra videos, extra lessons)
 * show up in the lists. Other tests check that taps on entries without dubs start nothing, and
 * that the students list and the units list page on drag and reset on pull.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

import android.app.Activity;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsScreens;
import com.king.sysclearning.report.R;
import com.rj.syslearning.host.Host;
import com.zalrino.synstudy.english.function.funnydub.FunnydubPages;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubVideoDetailActivity;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stub.server.ModuleStore;
import stub.server.PersonStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Dubbing reports of class 3-1 in PEP 3A (趣配音, as PEP's app id names it): units, a unit's videos,
 * a video's students ranked, a student's dub (the funny dub's published dub); the students' list is
 * paged and loads more at its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class RecordsDubbingReportTest {

    /**
     * The title of the units row and the videos page opened from it, shared by several tests.
     */
    private static final String LESSON_1 = "Unit 1 Hello! Lesson 1 Let's talk";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void dubbingReportDownToAStudentsDub() {
        RecordsMainActivity units = RecordsScreens.open(RecordsScreens.modules(server.store()), "趣配音");
        RecordsMainActivity videos = RecordsScreens.open(units, LESSON_1);
        RecordsMainActivity students = RecordsScreens.open(videos, "Hello!");
        List<String> texts = RecordsScreens.texts(students);
        // These are exact texts, including trailing spaces. 11/12 and the averages come from the
        // seed's dubs of Hello!.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("三年级1班 > 三年级上册 > " + LESSON_1,
                "平均分 ：82.25 ", "最高分 ：95 ", "最低分 ：66 ", "11/12", "张伟", "配音次数 ：2   2019-01-01", "95分")));

        RecordsScreens.tap(students, "张伟");
        FunnydubVideoDetailActivity dub = FunnydubPages.next(FunnydubVideoDetailActivity.class);
        // The dub page fills its score after loading, so the score view is polled until it is
        // non-empty.
        assertTrue(Host.until(() -> !text(dub, R.id.tv_resut).isEmpty(), 5000));
        assertEquals("95", text(dub, R.id.tv_resut));
        assertEquals("张伟", text(dub, R.id.tv_name));
        assertEquals("2", text(dub, R.id.tv_perfect_num));
    }

    @Test
    public void aDubPublishedFromTheFunnyDubShowsInTheReport() throws Exception {
        // 小明 of class 3-1 publishes his dub of Hello! from the funny dub's result page
        server.store().person.profile(Store.STUDENT_ID).ClassID = PersonStore.CLASS_3_1;
        FunnydubPages.openModule(server, "26");
        // dubbed(90, 70) makes a result with two line scores, and the students list below shows
        // their mean as 80分, since (90 + 70) / 2 = 80.
        FunnydubPages.openResult(FunnydubPages.dubbed(90, 70)).findViewById(R.id.btn_publish).performClick();
        // Publishing is asynchronous, so the store is polled until it holds the student's dub
        // before the report is opened.
        assertTrue(Host.until(() -> !server.store().funnydub.publishedBy(Store.STUDENT_ID).isEmpty(), 5000));

        RecordsMainActivity videos = RecordsScreens.open(RecordsScreens.open(RecordsScreens.modules(server.store()), "趣配音"), LESSON_1);
        RecordsMainActivity students = RecordsScreens.open(videos, "Hello!");
        List<String> texts = RecordsScreens.texts(students);
        // Twelve of thirteen have now dubbed Hello!, up from the seed's 11/12.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("12/13", "小明", "80分")));
    }

    @Test
    public void unitsAndStudentsWithoutDubsDoNotOpen() {
        // Lesson 2 gets a video, so it appears among the units, but no student has dubbed it.
        // Tapping it must therefore start nothing within 500 ms.
        server.store().funnydub.addVideo(Store.BOOK_PEP_3A, ModuleStore.UNIT_1, ModuleStore.UNIT_1_LESSON_2, 3,
                "Show me your pencil.", "", 1, new float[]{0.5f, 1.5f}, "Show me your pencil.");
        RecordsMainActivity units = RecordsScreens.open(RecordsScreens.modules(server.store()), "趣配音");
        RecordsScreens.tap(units, "Unit 1 Hello! Lesson 2 Let's learn");
        assertNull(Host.nextStarted(units, 500));

        // three of the class dubbed Goodbye!
        RecordsMainActivity students = RecordsScreens.open(RecordsScreens.open(units, LESSON_1), "Goodbye!");
        RecordsScreens.tap(students, "刘洋");
        Host.run(500);
        // The check is on the route, because this tap would open the funny dub module's page
        // rather than a records page.
        assertFalse(MainlistGridScreen.routedTo("/funnydub/FunnydubVideoDetailActivity"));
    }

    @Test
    public void studentsComeTenToAPageAndMoreLoadAtTheEnd() {
        RecordsMainActivity videos = RecordsScreens.open(RecordsScreens.open(RecordsScreens.modules(server.store()), "趣配音"), LESSON_1);
        RecordsMainActivity students = RecordsScreens.open(videos, "Hello!");
        // The first page holds ten of the twelve students, and the footer invites a drag up.
        assertEquals(10, RecordsScreens.rows(students));
        assertEquals("上拉继续加载", footer(students));

        RecordsScreens.dragUp(students);
        // A drag loads the remaining two, so 10 + 2 = 12 rows, and the footer then reads 加载完毕.
        assertTrue(Host.until(() -> RecordsScreens.rows(students) == 12, 5000));
        assertEquals("加载完毕", footer(students));

        RecordsScreens.pull(students);
        // A pull reloads from page 0, which drops back to ten rows and restores the footer.
        assertTrue(Host.until(() -> RecordsScreens.rows(students) == 10, 5000));
        assertEquals("上拉继续加载", footer(students));
    }

    @Test
    public void unitsLoadedPageByPageJoinTheirUnitsRow() {
        ModuleStore.Unit unit = server.store().modules.addUnit("1101", "110104", "Unit 4", 20, 40);
        for (int i = 1; i <= 14; i++) {
            // Lesson ids are 110104 followed by 10 + i; for example, i = 1 gives 11010411. Each
            // lesson also gets a video, so all fourteen are listed among the units.
            server.store().modules.addLesson(unit, "110104" + (10 + i), "Lesson " + i, 20 + i, 20 + i);
            server.store().funnydub.addVideo("1101", "110104", "110104" + (10 + i), 10 + i, "Video " + i, "", 1,
                    new float[]{0.5f, 1.5f}, "Line " + i);
        }
        // page 0: the lesson of unit 1 with videos, nine of unit 4
        RecordsMainActivity units = RecordsScreens.open(RecordsScreens.modules(server.store()), "趣配音");
        // Page 0 ends at Unit 4 Lesson 9, so the next page holds lessons 10 to 14 of the same
        // unit.
        assertTrue(RecordsScreens.shows(units, "Unit 4 Lesson 9"));
        RecordsScreens.dragUp(units);
        assertTrue(RecordsScreens.shows(units, "Unit 4 Lesson 14"));
        // Still two rows after the second page: unit 1's lesson and one unit 4 row that now holds
        // all fourteen lessons, rather than a new row per page.
        assertEquals(2, RecordsScreens.rows(units));
        // back to the first page: the row of fourteen lessons makes way for one of nine
        RecordsScreens.pull(units);
        // After the pull the row goes back to nine lessons, so Lesson 14 disappears once the
        // reload lands.
        assertTrue(Host.until(() -> !RecordsScreens.texts(units).contains("Unit 4 Lesson 14"), 5000));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String footer(RecordsMainActivity page) {
        return ((TextView) page.findViewById(R.id.default_footer_title)).getText().toString();
    }
}
