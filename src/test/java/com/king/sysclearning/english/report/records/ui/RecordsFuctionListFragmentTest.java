/*
 * Runs a class's module page under Robolectric: which book is chosen by default, changing the
 * book, the module names that each seed app id gives, and opening the last row's reports. Pages
 * are reached through RecordsScreens from a StubServer started and stopped around each test. The
 * module rows arrive after the page opens, so each check first polls until four rows are laid out.
 * The private readers take the tips text and the name of each visible row.
 */
package com.king.sysclearning.english.report.records.ui;

import android.widget.ListView;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsScreens;
import com.king.sysclearning.platform.person.PersonTestPages;
import com.king.sysclearning.report.R;
import com.rj.syslearning.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A class's page: the book chooser with the book of the class's grade and term chosen, and the
 * report modules, as the monitored reply names them and as the app id (the seed's PEP and 北京版)
 * adds or renames them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class RecordsFuctionListFragmentTest {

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
    public void aClassOpensWithTheBookOfItsGradeAndTermChosen() {
        RecordsMainActivity classes = RecordsScreens.classList(RecordsScreens.centre(server.store(), Store.BOOK_PEP_3A));
        RecordsMainActivity modules = RecordsScreens.open(classes, "三年级1班");
        assertEquals("三年级1班", modules.getTitle());
        // Calendar.MONTH counts from zero, so the +1 gives 1 to 12.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Months 3 to 8 expect the 下册 book and every other month expects 上册. For example, in May
        // month is 5 and the expected tip is 三年级下册; in October it is 三年级上册.
        String term = month >= 3 && month <= 8 ? "下册" : "上册";
        assertTrue(Host.until(() -> modules(modules).size() == 4, 5000));
        assertEquals("三年级" + term, tips(modules));

        // The other term's book is chosen so the tip has to change. In May the default is 三年级下册,
        // so the test picks 三年级上册 and expects that as the new tip.
        RecordsScreens.chooseBook(modules, "上册".equals(term) ? "三年级下册" : "三年级上册");
        assertEquals("上册".equals(term) ? "三年级下册" : "三年级上册", tips(modules));
    }

    @Test
    public void theAppIdAddsTheContestOrRenamesThePlay() {
        // Same class, same four-row count, different app id. BJ puts 课本剧 first and adds 配音比赛. PEP
        // names its first row 趣配音 and ends with 课本剧.
        assertEquals(Arrays.asList("课本剧", "测试卷", "说说看", "配音比赛"), modulesOf(Store.BOOK_BJ_3A));
        assertEquals(Arrays.asList("趣配音", "测试卷", "说说看", "课本剧"), modulesOf(Store.BOOK_PEP_3A));
    }

    @Test
    public void theYouxuePlayOpensTheYouxueReports() {
        RecordsMainActivity modules = RecordsScreens.modules(server.store());
        assertTrue(Host.until(() -> modules(modules).size() == 4, 5000));
        // the last row is the youxue play, shown as 课本剧: the youxue dubbing's videos
        RecordsScreens.list(modules).getChildAt(3).findViewById(R.id.clickLayout).performClick();
        // Tapping the row's clickLayout opens another RecordsMainActivity, and this test reads
        // that page's grade parameter rather than the intent.
        RecordsMainActivity units = PersonTestPages.next(modules, RecordsMainActivity.class);
        assertEquals(57, units.getGradeParamEntity().flavorDimensions);
        assertTrue(RecordsScreens.shows(units, "Unit 1 Hello! Lesson 1 Let's talk"));
    }

    /** the modules of class 3-1 for a seed book of grade 3 */
    private List<String> modulesOf(String bookId) {
        RecordsMainActivity modules = RecordsScreens.open(RecordsScreens.classList(RecordsScreens.centre(server.store(),
                bookId)), "三年级1班");
        // Returning before four rows are laid out would hand the assertions a partial list.
        assertTrue(Host.until(() -> modules(modules).size() == 4, 5000));
        return modules(modules);
    }

    private static String tips(RecordsMainActivity modules) {
        // R.id.tips holds the name of the chosen book, which is the text the chooser changes.
        return ((TextView) modules.findViewById(R.id.tips)).getText().toString();
    }

    private static List<String> modules(RecordsMainActivity page) {
        List<String> names = new ArrayList<>();
        ListView list = RecordsScreens.list(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }
}
