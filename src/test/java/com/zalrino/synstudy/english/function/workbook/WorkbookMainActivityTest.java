/*
 * Checks the workbook reached from the module grid. A student is signed in, PEP 3A is chosen, the
 * grid is opened and the workbook module is installed from the stub package before each test. The
 * helpers read the visible page list and each page's exercise list. They detect playback by
 * comparing the shared MediaPlayerUtil's data source with a sound file under the module's unpacked
 * directory, and they detect the playing look by the title's text color. Teardown destroys the
 * page unless a test already did, then stops the shared player and the server.
 */
package com.zalrino.synstudy.english.function.workbook;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rj.syslearning.host.Host;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistModuleOpener;
import com.zalrino.synstudy.english.function.workbook.entity.WorkBookSonItemFromAcEventMsg;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import stub.server.ModuleStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workbook opened from the module grid (module 13) in Unit 1 Lesson 1 of PEP 3A, over the
 * stand-in's package: page "Let's talk" with two exercises, page "Let's play" with one.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbookMainActivityTest {

    private StubServer server;
    private ActivityController<? extends Activity> page;
    private WorkbookMainActivity workbook;

    @Before
    public void openWorkbook() throws Exception {
        server = StubServer.start().useAsProxy();
        // Every media source lasts 600 ms with no preparation delay, so a played exercise finishes
        // well within the three-second wait in the first test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3A);
        // installAndOpen returns the controller of the page the module opened, so the test can
        // drive that page's lifecycle itself.
        page = MainlistModuleOpener.installAndOpen(MainlistGridScreen.open(), ModuleStore.WORKBOOK);
        workbook = (WorkbookMainActivity) page.get();
        // The page fills its lists after it opens, and the wait lets that finish before any child
        // views are read.
        Host.run(300);
    }

    @After
    public void stopServer() {
        // The last test has already destroyed the page, and driving it through destroy a second
        // time is avoided.
        if (!workbook.isDestroyed()) {
            page.pause().stop().destroy();
        }
        // MediaPlayerUtil is reached through a single getInstance, so it is stopped here and the
        // next test starts with nothing playing.
        MediaPlayerUtil.stop();
        server.stop();
    }

    private ListView pages() {
        return (ListView) workbook.findViewById(R.id.list);
    }

    private ListView exercises(int page) {
        // getChildAt returns only laid-out rows; both pages of this lesson are on screen, so index
        // 0 or 1 is enough.
        return (ListView) pages().getChildAt(page).findViewById(R.id.content);
    }

    private void tapExercise(int page, int pos) {
        exercises(page).getChildAt(pos).findViewById(R.id.layout_son).performClick();
        Host.run(50);
    }

    private boolean playing(String sound) {
        // The module's unpacked directory is read from storage under the key made of the book id,
        // the workbook module id and "up".
        String dir = MainlistModuleService.getInstance().iStorage().sharePreGet(Store.BOOK_PEP_3A + ModuleStore.WORKBOOK + "up");
        return DataSource.toDataSource(new File(dir, sound).getPath()).equals(shadowOf(MediaPlayerUtil.getInstance()).getDataSource())
                && MediaPlayerUtil.getInstance().isPlaying();
    }

    private boolean shownPlaying(int page, int pos) {
        Host.run(50);
        TextView title = (TextView) exercises(page).getChildAt(pos).findViewById(R.id.tv_son_content);
        // The title counts as showing the playing state only while its text has exactly this ARGB
        // color.
        return title.getCurrentTextColor() == 0xFF1C9EEA;
    }

    private View button(int id) {
        return workbook.findViewById(id);
    }

    @Test
    public void gridOpensTheLessonsPagesAndAnExercisePlaysItsSound() {
        assertEquals("Unit 1/Lesson 1", ((TextView) workbook.findViewById(R.id.tv_exercise_title)).getText().toString());
        assertEquals(2, pages().getChildCount());
        assertEquals("Let's talk | Page2-3", ((TextView) pages().getChildAt(0).findViewById(R.id.tv_parent)).getText().toString());
        assertEquals("2. Listen and tick", ((TextView) ((ViewGroup) exercises(0).getChildAt(1)).findViewById(R.id.tv_son_content)).getText().toString());

        tapExercise(0, 1);
        assertTrue(playing("sound/u1l1p1_2.mp3"));
        assertTrue(shownPlaying(0, 1));
        assertTrue(button(R.id.ib_exercise_play).isSelected());

        // After the 600 ms source ends, the play button is no longer selected and the title loses
        // the playing color.
        assertTrue(Host.until(() -> !button(R.id.ib_exercise_play).isSelected(), 3000));
        assertFalse(shownPlaying(0, 1));
    }

    @Test
    public void nextAndPreviousGoThroughTheExercisesOfAllPages() {
        tapExercise(0, 1);
        // Exercise 1 is the last one on the first page, so next moves on to the first exercise of
        // the second page.
        button(R.id.ib_exercise_next).performClick();
        assertTrue(playing("sound/u1l1p2_1.mp3"));
        assertTrue(shownPlaying(1, 0));
        assertFalse(shownPlaying(0, 1));

        button(R.id.ib_exercise_next).performClick();
        // Next on the final exercise only shows a toast and keeps the current sound playing.
        assertEquals("已经是最后一题了", ShadowToast.getTextOfLatestToast());
        assertTrue(playing("sound/u1l1p2_1.mp3"));

        button(R.id.ib_exercise_previous).performClick();
        assertTrue(playing("sound/u1l1p1_2.mp3"));
    }

    @Test
    public void playStopsTheExerciseAndPlaysItAgain() {
        // With no exercise tapped, play starts the first exercise of the first page. A second
        // press stops it and a third plays it again.
        button(R.id.ib_exercise_play).performClick();
        assertTrue(playing("sound/u1l1p1_1.mp3"));
        button(R.id.ib_exercise_play).performClick();
        assertFalse(MediaPlayerUtil.getInstance().isPlaying());
        assertFalse(shownPlaying(0, 0));
        button(R.id.ib_exercise_play).performClick();
        assertTrue(playing("sound/u1l1p1_1.mp3"));
    }

    @Test
    public void aClosedWorkbookLeavesNoPageListening() {
        tapExercise(0, 1);
        page.pause().stop().destroy();
        // Destroying the page must unregister every page from the default EventBus, so nothing is
        // left subscribed to the exercise event.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(WorkBookSonItemFromAcEventMsg.class));
    }
}
