/*
 * Tests the module grid and its catalogue with a student signed in and book PEP 3A chosen before
 * each test, while the StubServer acts as proxy. Each test opens the grid through
 * MainlistGridScreen.open and checks titles, module names and the keys the grid saves in the
 * mainlist storage (CurrStairID, CurrSecondaryID, currStairIndex and CurrBookID). The catalogue
 * tests tap ib_catalogue and wait 300 ms for the second fragment before clicking rows in its
 * expandable list.
 */
package com.zalrino.synstudy.english.function.mainlist.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.rj.syslearning.host.Host;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.server.ModuleStore;
import stub.server.Store;
import stub.server.StubServer;

import static com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen.catalogue;
import static com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen.moduleList;
import static com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen.moduleNames;
import static com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The module grid and its catalogue, opened as the main screen opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainlistMainActivityTest {

    private StubServer server;
    /**
     * The storage the grid saves its choices to; the tests read it back to check what was saved.
     */
    private final VisualingCoreStorageSpace storage = MainlistModuleService.getInstance().iStorage();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3A);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void gridShowsTheFirstLessonsModulesAndBackCloses() {
        MainlistMainActivity grid = MainlistGridScreen.open();
        assertEquals("Unit 1/Lesson 1", title(moduleList(grid)));
        // module 1 is the E-Book; module 99 is not one the app knows
        assertEquals(Arrays.asList("E-Book", "趣配音", "随身听", "说说看", "练习册", "53天天练", "期末测试", "听读"), moduleNames(grid));
        assertEquals(ModuleStore.UNIT_1, storage.sharePreGet("CurrStairID"));
        assertEquals(ModuleStore.UNIT_1_LESSON_1, storage.sharePreGet("CurrSecondaryID"));
        // the permissions loaded as the grid resumed give the student the book's E-Book
        assertTrue(Host.until(() -> MainlistGridScreen.module(grid, "1").getData().isAccess(), 3000));

        moduleList(grid).findViewById(R.id.ib_back).performClick();
        // Back on the module list finishes the activity.
        assertTrue(grid.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsTheModules() {
        MainlistMainActivity grid = MainlistGridScreen.open();
        ModuleStore modules = server.store().modules;
        // Module "16" is added on the server after the grid has loaded, so only a refresh can show
        // it.
        modules.addModules(modules.units.get(0), modules.units.get(0).configlist.get(0), "16");
        MainlistGridScreen.pull(moduleList(grid));
        assertTrue(Host.until(() -> moduleNames(grid).size() == 9, 5000));
        // The new cell comes ninth, after the eight first shown, with the name the store gives it.
        assertEquals("模块16", moduleNames(grid).get(8));
    }

    @Test
    public void chosenLessonIsSavedAndLoadsItsModules() {
        MainlistMainActivity grid = MainlistGridScreen.open();
        moduleList(grid).findViewById(R.id.ib_catalogue).performClick();
        // Lets 300 ms pass so the catalogue fragment is added before it is read.
        Host.run(300);
        View page = catalogue(grid);
        assertEquals("三年级上册", title(page));
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.pelv_content);
        // Unit 1 (2 lessons), Unit 2 (1 lesson), Recycle 1 (no lessons), all expanded
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(1));

        // Child (1,0) is Unit 2 Lesson 1.
        clickChild(list, 1, 0);
        // The result of this wait is not asserted; the test goes on after at most 2000 ms either
        // way.
        Host.until(() -> grid.getFragments().get(0).isVisible(), 2000);
        assertEquals(ModuleStore.UNIT_2_LESSON_1, storage.sharePreGet("CurrSecondaryID"));
        // currStairIndex is saved as "1", the group index of Unit 2.
        assertEquals("1", storage.sharePreGet("currStairIndex"));
        assertTrue(Host.until(() -> "Unit 2/Lesson 1".equals(title(moduleList(grid)))
                && MainlistGridScreen.module(grid, "10").getData().getSecondTitleID().equals(ModuleStore.UNIT_2_LESSON_1), 5000));

        // opened again, the grid starts at the chosen lesson
        grid.finish();
        MainlistMainActivity again = MainlistGridScreen.open();
        assertTrue(Host.until(() -> "Unit 2/Lesson 1".equals(title(moduleList(again)))
                && MainlistGridScreen.module(again, "10").getData().getSecondTitleID().equals(ModuleStore.UNIT_2_LESSON_1), 5000));
        assertEquals(ModuleStore.UNIT_2_LESSON_1, storage.sharePreGet("CurrSecondaryID"));
    }

    @Test
    public void unitWithoutLessonsIsChosenByItself() {
        MainlistMainActivity grid = MainlistGridScreen.open();
        moduleList(grid).findViewById(R.id.ib_catalogue).performClick();
        Host.run(300);
        ExpandableListView list = (ExpandableListView) catalogue(grid).findViewById(R.id.pelv_content);
        // Group 2 has no lessons, so a click on its header row chooses the unit itself.
        list.performItemClick(list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2))),
                list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)), 2);
        // With no lesson chosen, nothing is saved under CurrSecondaryID.
        assertNull(storage.sharePreGet("CurrSecondaryID"));
        assertTrue(Host.until(() -> "Recycle 1".equals(title(moduleList(grid)))
                && moduleNames(grid).equals(Arrays.asList("E-Book", "随身听", "说说看", "听读")), 5000));
    }

    @Test
    public void changeBookOpensCourseChoice() {
        MainlistMainActivity grid = MainlistGridScreen.open();
        moduleList(grid).findViewById(R.id.ib_catalogue).performClick();
        Host.run(300);
        catalogue(grid).findViewById(R.id.ib_course).performClick();
        Host.run(300);
        // routedTo accepts either a started activity or the route reported lost in the navigation
        // log.
        assertTrue(MainlistGridScreen.routedTo("/course/CourseMainActivity"));
    }

    @Test
    public void changedBookClearsTheSavedLessonOnReturn() {
        MainlistMainActivity grid = MainlistGridScreen.open();
        // A lesson of book 3A is saved first, so the test can see it replaced once the book
        // changes.
        storage.sharePreSave("CurrSecondaryID", ModuleStore.UNIT_1_LESSON_2);
        // course choice, opened over the grid, chooses the other book
        MainlistGridScreen.leaveAndComeBack(() -> MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3B));
        // Waits until the grid shows Unit 1/Lesson 1 with a module 10 that belongs to book 3B.
        assertTrue(Host.until(() -> "Unit 1/Lesson 1".equals(title(moduleList(grid)))
                && MainlistGridScreen.modules(grid).stream().anyMatch(m -> "10".equals(m.getData().getModuleID())
                        && Store.BOOK_PEP_3B.equals(m.getData().getBookID())), 5000));
        assertEquals(ModuleStore.B_UNIT_1_LESSON_1, storage.sharePreGet("CurrSecondaryID"));
        assertEquals(Store.BOOK_PEP_3B, storage.sharePreGet("CurrBookID"));
    }

    private static void clickChild(ExpandableListView list, int group, int child) {
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // The flat position less the first visible position is the row's index among the list's
        // child views; for example, child (1,0) with group 0 holding two lessons is flat 4 (header
        // 0, children 1 and 2, header 3), so at the top it is child view 4.
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, child);
    }
}
