/*
 * Tests the e-book reader reached by installing and opening the book module from the grid. Each
 * test signs in, picks a book, and uses MainlistModuleOpener to get a resumed
 * PointreadMainActivity. Teardown destroys it, stops the media player, clears the controller's
 * static permission map and stops the server. Touches are synthetic MotionEvents given in
 * fractions of the page widget's size. Playback is checked by comparing the player's data source
 * with a file under the book's unzip directory.
 */
package com.zalrino.synstudy.english.function.pointread.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.gson.Gson;
import com.king.sysclearning.platform.app.logic.interceptor.DefaultModuleActionController;
import com.rj.syslearning.host.Host;
import com.visualing.kinsun.net.core.AccessPermissionEntity;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleService;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistMainActivity;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistModuleOpener;
import com.zalrino.synstudy.english.function.pointread.PointreadPageWidget;
import com.king.sysclearning.paypkg.oldpay.OldpayMainActivity;
import com.king.sysclearning.platform.person.PersonTestPages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import stub.server.ModuleStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The e-book opened from the module grid (module 1), over the stand-in's package: pages 2-7, two
 * hotspots each; the catalogue's Unit 1 has Lesson 1 (pages 2-6) and Lesson 2 (from page 7).
 */
@RunWith(RobolectricTestRunner.class)
public class PointreadMainActivityTest {

    private StubServer server;
    private ActivityController<? extends Activity> page;
    private PointreadMainActivity book;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        // Every data source reports 600 ms of duration and no preparation delay, so a page's
        // sounds end and the play modes move on within the polling waits.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        MainlistGridScreen.signIn("26");
    }

    @After
    public void stopServer() {
        // page stays null if open was never reached or failed before assigning it.
        if (page != null) {
            page.pause().stop().destroy();
        }
        // Stops the player behind MediaPlayerUtil.getInstance so playback from one test does not
        // carry into the next.
        MediaPlayerUtil.stop();
        forgetPermissions();
        server.stop();
    }

    /** the student's PEP 3A e-book is bought; 3B's is not */
    private void open(String bookId) {
        MainlistGridScreen.chooseBook(server.store(), bookId);
        MainlistMainActivity grid = MainlistGridScreen.open();
        // Installs the book module for the chosen book and follows transparent pages to the
        // reader; the cast fails if the last page reached is another activity.
        page = MainlistModuleOpener.installAndOpen(grid, ModuleStore.POINTREAD);
        book = (PointreadMainActivity) page.get();
        // Gives the reader 300 ms to lay out and load its pages before tests read position, size
        // or title.
        Host.run(300);
    }

    private PointreadPageWidget widget() {
        return book.pageWidght();
    }

    /** the absolute page shown */
    private int shownPage() {
        // Widget positions start at the package's first page, 2, so position 0 is page 2 and
        // position 4 is page 6.
        return widget().getCurrentPosition() + 2;
    }

    private String title() {
        return ((TextView) book.findViewById(R.id.tv_title)).getText().toString();
    }

    private String bookDir() {
        // Reads the unzip dir under the PEP 3A key whatever book is open; only the PEP 3A tests
        // use it.
        return MainlistModuleService.getInstance().iStorage().sharePreGet(Store.BOOK_PEP_3A + ModuleStore.POINTREAD + "up");
    }

    private boolean playing(String bookDir, String sound) {
        // True only while the player's current source is exactly this file and it is playing, so a
        // finished or stopped sound reads false even when the source is right.
        return DataSource.toDataSource(new File(bookDir, sound).getPath())
                .equals(shadowOf(MediaPlayerUtil.getInstance()).getDataSource())
                && MediaPlayerUtil.getInstance().isPlaying();
    }

    private void touch(float[][] steps) {
        long t = SystemClock.uptimeMillis();
        for (float[] step : steps) {
            // Each step is {action, x fraction, y fraction}. The action is cast to int and the
            // fractions are scaled by the widget's current size. All events share one down time
            // and one event time.
            MotionEvent event = MotionEvent.obtain(t, t, (int) step[0], step[1] * widget().getWidth(), step[2] * widget().getHeight(), 0);
            widget().dispatchTouchEvent(event);
            event.recycle();
        }
        // 50 ms of run time lets the widget act on the gesture (turning a page, playing a hotspot)
        // before the assertions run.
        Host.run(50);
    }

    /** a tap at a point of the page, in fractions of its width and height */
    private void tap(float x, float y) {
        touch(new float[][]{{MotionEvent.ACTION_DOWN, x, y}, {MotionEvent.ACTION_UP, x, y}});
    }

    private void swipeToNextPage() {
        // A leftward drag along the bottom edge, from 90% to 10% of the width, turns to the next
        // page.
        touch(new float[][]{{MotionEvent.ACTION_DOWN, 0.9f, 0.95f}, {MotionEvent.ACTION_MOVE, 0.5f, 0.95f},
                {MotionEvent.ACTION_MOVE, 0.1f, 0.95f}, {MotionEvent.ACTION_UP, 0.1f, 0.95f}});
    }

    /** hotspot 1 covers 60..680 x 150..350 of the 747 x 1046 page, hotspot 2 60..680 x 600..800 */
    private void tapHotspot(int hotspot) {
        // Aims at each hotspot's centre: x is (60+680)/2 = 370, and y is (150+350)/2 = 250 or
        // (600+800)/2 = 700, each divided by the page size.
        tap(370 / 747f, (hotspot == 1 ? 250 : 700) / 1046f);
    }

    private void chooseMode(int id) {
        book.findViewById(id).performClick();
    }

    private void play() {
        book.findViewById(R.id.btn_pointread_play).performClick();
    }

    @Test
    public void gridOpensTheBookAtTheLessonAndAHotspotPlaysItsSound() {
        open(Store.BOOK_PEP_3A);
        // The grid opens the book at Lesson 1's first page, and the title shows unit and lesson.
        assertEquals(2, shownPage());
        assertEquals("Unit 1/Lesson 1", title());

        tapHotspot(2);
        assertTrue(playing(bookDir(), "sound/p002_2.mp3"));

        swipeToNextPage();
        assertEquals(3, shownPage());
        assertFalse("the turn stops the sound", MediaPlayerUtil.getInstance().isPlaying());
        tapHotspot(1);
        assertTrue(playing(bookDir(), "sound/p003_1.mp3"));
    }

    @Test
    public void aTapPlaysOnlyInsideAHotspotsRectangle() {
        open(Store.BOOK_PEP_3A);
        tap(50 / 747f, 250 / 1046f);                                   // left of hotspot 1
        tap(370 / 747f, 470 / 1046f);                                  // between the two
        assertFalse(playing(bookDir(), "sound/p002_1.mp3") || playing(bookDir(), "sound/p002_2.mp3"));
        tap(675 / 747f, 345 / 1046f);                                  // hotspot 1's lower right corner
        assertTrue(playing(bookDir(), "sound/p002_1.mp3"));
        tap(65 / 747f, 605 / 1046f);                                   // hotspot 2's upper left corner
        assertTrue(playing(bookDir(), "sound/p002_2.mp3"));
    }

    @Test
    public void modeOneStopsAfterThePage() {
        open(Store.BOOK_PEP_3A);
        play();
        // Mode one plays the page's hotspots in order; the play button deselects when the last one
        // ends, and the page stays at 2.
        assertTrue(Host.until(() -> playing(bookDir(), "sound/p002_2.mp3"), 3000));
        assertTrue(Host.until(() -> !book.findViewById(R.id.btn_pointread_play).isSelected(), 3000));
        assertEquals(2, shownPage());
    }

    @Test
    public void modeTwoGoesBackToTheLessonsFirstPageAfterItsLast() {
        open(Store.BOOK_PEP_3A);
        // Mode two continues through the lesson: after page 6 it wraps back to page 2 and plays
        // that page's first hotspot.
        chooseMode(R.id.rb_pointread_mode_unit);
        book.ScrollPage(4);                                            // page 6, Lesson 1's last
        play();
        assertTrue(Host.until(() -> shownPage() == 2, 4000));
        assertTrue(Host.until(() -> playing(bookDir(), "sound/p002_1.mp3"), 3000));
    }

    @Test
    public void modeThreeRepeatsTheChosenRange() {
        open(Store.BOOK_PEP_3A);
        chooseMode(R.id.rb_pointread_mode_repeat);
        swipeToNextPage();
        swipeToNextPage();
        tapHotspot(1);                                                 // page 4, hotspot 1: the range's end
        book.ScrollPage(1);
        tapHotspot(2);                                                 // page 3, hotspot 2: its start
        // Once both ends of the range are chosen, the test expects the notice to read 3.
        assertEquals("3", ((TextView) book.findViewById(R.id.tv_pointread_notic)).getText().toString());

        // Playback loops over the range (start, end, start again) and the shown page follows it
        // back to 3.
        assertTrue(Host.until(() -> playing(bookDir(), "sound/p003_2.mp3"), 5000));
        assertTrue(Host.until(() -> playing(bookDir(), "sound/p004_1.mp3"), 3000));
        assertTrue(Host.until(() -> playing(bookDir(), "sound/p003_2.mp3"), 3000));
        assertEquals(3, shownPage());
    }

    @Test
    public void modeFourReadsOnToTheEndOfTheBook() {
        open(Store.BOOK_PEP_3A);
        chooseMode(R.id.rb_pointread_mode_book);
        book.ScrollPage(4);                                            // page 6
        play();
        // Mode four crosses the lesson boundary: page 7 belongs to Lesson 2, so the title changes.
        // Page 7 is the package's last, so play stops there.
        assertTrue(Host.until(() -> shownPage() == 7 && playing(bookDir(), "sound/p007_1.mp3"), 4000));
        assertEquals("Unit 1/Lesson 2", title());
        assertTrue(Host.until(() -> !book.findViewById(R.id.btn_pointread_play).isSelected(), 3000));
        assertEquals(7, shownPage());
    }

    @Test
    public void translationShowsThePlayingHotspotsText() {
        open(Store.BOOK_PEP_3A);
        TextView translation = (TextView) book.findViewById(R.id.tv_diandu_translate);
        // The toggle turns translation on, and a hotspot then shows its text. A second click hides
        // the text while the toggle itself stays visible.
        book.findViewById(R.id.tb_pointread_translate).performClick();
        tapHotspot(2);
        assertEquals(View.VISIBLE, translation.getVisibility());
        assertEquals("你好！我是萨拉。", translation.getText().toString());

        book.findViewById(R.id.tb_pointread_translate).performClick();
        assertEquals(View.GONE, translation.getVisibility());
        assertEquals(View.VISIBLE, book.findViewById(R.id.tb_pointread_translate).getVisibility());
    }

    @Test
    public void catalogueAndThumbnailsTurnToTheirPage() {
        open(Store.BOOK_PEP_3A);
        book.findViewById(R.id.img_btn).performClick();
        ExpandableListView catalogue = (ExpandableListView) book.findViewById(R.id.elv_pointread_catalogue);
        assertEquals(View.VISIBLE, book.findViewById(R.id.catalogue_list).getVisibility());
        // Positions are flat: 0 is the Unit 1 group, which expands on click so that flat positions
        // 1 and 2 become its lessons.
        catalogue.performItemClick(null, 0, 0);                        // Unit 1 opens its lessons
        catalogue.performItemClick(null, 2, 0);                        // Lesson 2
        assertEquals(7, shownPage());
        assertEquals("Unit 1/Lesson 2", title());
        assertEquals(View.GONE, book.findViewById(R.id.catalogue_list).getVisibility());

        // A drag up from the bottom edge to the middle, without a sideways move, opens the
        // thumbnail strip instead of turning a page.
        touch(new float[][]{{MotionEvent.ACTION_DOWN, 0.5f, 0.95f}, {MotionEvent.ACTION_MOVE, 0.5f, 0.5f},
                {MotionEvent.ACTION_UP, 0.5f, 0.5f}});                 // a swipe up shows the thumbnails
        assertEquals(View.VISIBLE, book.findViewById(R.id.catalogue_img).getVisibility());
        ((Gallery) book.findViewById(R.id.gl_pointread_thumbnails)).performItemClick(null, 1, 0);
        assertEquals(3, shownPage());
        assertEquals(View.GONE, book.findViewById(R.id.catalogue_img).getVisibility());
    }

    @Test
    public void aPagePastTheFreeRangeAsksForPurchase() {
        open(Store.BOOK_PEP_3B);
        assertEquals(2, shownPage());
        swipeToNextPage();
        assertEquals(3, shownPage());
        swipeToNextPage();                                             // page 4 is past the free pages 2-3
        // The turn is refused and the page stays at 3. Instead the reader starts the pay activity
        // with the module id and name.
        assertEquals(3, shownPage());
        Intent pay = Host.nextStarted(book, 3000);
        assertEquals(OldpayMainActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("ModuleId"));
        assertEquals("E-Book", pay.getStringExtra("PayModuleName"));
    }

    @Test
    public void aPaidPermissionIsSavedAndOpensThePage() {
        open(Store.BOOK_PEP_3B);
        swipeToNextPage();
        swipeToNextPage();
        Intent pay = Host.nextStarted(book, 3000);

        // the pay screen hands back the permissions the server confirmed
        AccessPermissionEntity bought = new AccessPermissionEntity(Store.BOOK_PEP_3B, "1");
        bought.UserID = Store.STUDENT_ID;
        // Valid for 180 days from now, in Unix seconds (180 × 86400 = 15552000 s added), which
        // matches the six months set below.
        bought.EndDate = System.currentTimeMillis() / 1000 + 180 * 24 * 3600;
        bought.Months = 6;
        // Delivers the pay result as a JSON list of permissions under ROUTER_RESULT. The reader
        // keeps it, so the next swipe reaches page 4.
        shadowOf(book).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra(VisualingCoreModuleService.ROUTER_RESULT,
                new Gson().toJson(Collections.singletonList(bought))));
        swipeToNextPage();
        assertEquals(4, shownPage());
    }

    @Test
    @Config(qualifiers = "h1200dp")                                    // the person centre shows 设置
    public void signedOutTheBoughtPagesPastTheFreeRangeLockAgain() {
        open(Store.BOOK_PEP_3A);
        // Read before signing out, because the playing check below needs the path after the
        // sign-out.
        String bookDir = bookDir();
        book.ScrollPage(2);                                            // page 4, open while the book is bought
        // The pause and resume around the sign-out send the reader back through its resume path.
        // After that, page 4's hotspot plays nothing.
        page.pause();
        PersonTestPages.signOut();                                     // no user, no chosen book
        page.resume();
        tapHotspot(1);
        assertFalse(playing(bookDir, "sound/p004_1.mp3"));
    }

    /** the app's controller keeps granted permissions in a static memory, which outlives the test */
    private static void forgetPermissions() {
        try {
            // The private static field combos is found by reflection and cleared in place, so the
            // controller keeps its own map instance. A renamed field fails teardown with
            // IllegalStateException.
            Field combos = DefaultModuleActionController.class.getDeclaredField("combos");
            combos.setAccessible(true);
            ((Map<?, ?>) combos.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
