package com.king.sysclearning.english.report.records.ui.dubbing;

import android.widget.TextView;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsScreens;
import com.king.sysclearning.report.R;
import com.rj.syslearning.host.Host;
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
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Dubbing reports of class 3-1 in PEP 3A: units, a unit's videos, a video's students ranked, a
 * student's dub; the students' list is paged and loads more at its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class RecordsDubbingReportTest {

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
        RecordsMainActivity units = RecordsScreens.open(RecordsScreens.modules(server.store()), "课本剧");
        RecordsMainActivity videos = RecordsScreens.open(units, LESSON_1);
        RecordsMainActivity students = RecordsScreens.open(videos, "Hello!");
        List<String> texts = RecordsScreens.texts(students);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("三年级1班 > 三年级上册 > " + LESSON_1,
                "平均分 ：82.25 ", "最高分 ：95 ", "最低分 ：66 ", "11/12", "张伟", "配音次数 ：2   2019-01-01", "95分")));

        RecordsScreens.tap(students, "张伟");
        assertTrue(Host.until(() -> MainlistGridScreen.routedTo("/funnydub/FunnydubVideoDetailActivity"), 5000));
    }

    @Test
    public void unitsAndStudentsWithoutDubsDoNotOpen() {
        RecordsMainActivity units = RecordsScreens.open(RecordsScreens.modules(server.store()), "课本剧");
        RecordsScreens.tap(units, "Unit 1 Hello! Lesson 2 Let's learn");
        assertNull(Host.nextStarted(units, 500));

        // three of the class dubbed Goodbye!
        RecordsMainActivity students = RecordsScreens.open(RecordsScreens.open(units, LESSON_1), "Goodbye!");
        RecordsScreens.tap(students, "刘洋");
        Host.run(500);
        assertFalse(MainlistGridScreen.routedTo("/funnydub/FunnydubVideoDetailActivity"));
    }

    @Test
    public void studentsComeTenToAPageAndMoreLoadAtTheEnd() {
        RecordsMainActivity videos = RecordsScreens.open(RecordsScreens.open(RecordsScreens.modules(server.store()), "课本剧"), LESSON_1);
        RecordsMainActivity students = RecordsScreens.open(videos, "Hello!");
        assertEquals(10, RecordsScreens.rows(students));
        assertEquals("上拉继续加载", footer(students));

        RecordsScreens.dragUp(students);
        assertTrue(Host.until(() -> RecordsScreens.rows(students) == 12, 5000));
        assertEquals("加载完毕", footer(students));

        RecordsScreens.pull(students);
        assertTrue(Host.until(() -> RecordsScreens.rows(students) == 10, 5000));
        assertEquals("上拉继续加载", footer(students));
    }

    @Test
    public void unitsLoadedPageByPageJoinTheirUnitsRow() {
        ModuleStore.Unit unit = server.store().modules.addUnit("1101", "110104", "Unit 4", 20, 40);
        for (int i = 1; i <= 14; i++) {
            server.store().modules.addLesson(unit, "110104" + (10 + i), "Lesson " + i, 20 + i, 20 + i);
            server.store().records.addVideo("1101", "110104", "110104" + (10 + i), 10 + i, "Video " + i);
        }
        // page 0: three lessons of units 1 and 2, seven of unit 4
        RecordsMainActivity units = RecordsScreens.open(RecordsScreens.modules(server.store()), "课本剧");
        assertTrue(RecordsScreens.shows(units, "Unit 4 Lesson 7"));
        RecordsScreens.dragUp(units);
        assertTrue(RecordsScreens.shows(units, "Unit 4 Lesson 14"));
        assertEquals(3, RecordsScreens.rows(units));
        // back to the first page: the row of fourteen lessons makes way for one of seven
        RecordsScreens.pull(units);
        assertTrue(Host.until(() -> !RecordsScreens.texts(units).contains("Unit 4 Lesson 14"), 5000));
    }

    private static String footer(RecordsMainActivity page) {
        return ((TextView) page.findViewById(R.id.default_footer_title)).getText().toString();
    }
}
