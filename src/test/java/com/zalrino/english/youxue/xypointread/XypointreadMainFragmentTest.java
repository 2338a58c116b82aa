/*
 * Robolectric tests that open a youxue book through YouxueBook, take the reader fragment from the
 * book activity's mainContent slot and drive its page widget with synthetic touches. Each test
 * starts a StubServer used as proxy and makes every MediaPlayer source report 600 ms. Teardown
 * runs in order: it destroys the page, stops the shared player, clears the permission controller's
 * static maps and stops the server. The tests cover sound played from the decrypted copy, the pay
 * screen past the free pages, a stored permission record and two refusals from the server.
 */
package com.zalrino.english.youxue.xypointread;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.king.sysclearning.paypkg.oldpay.OldpayMainActivity;
import com.king.sysclearning.platform.person.PersonTestPages;
import com.rj.syslearning.host.Host;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.zalrino.english.tempay.pay.entity.activation.PayMessage;
import com.zalrino.english.youxue.xymainlist.XymainlistMainActivity;
import com.zalrino.english.youxue.xymainlist.YouxueBook;
import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xypointread.logic.XypointreadAppCipher;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading the youxue textbook (PEP 3A point-read, PEP 3B listen-read): pages and sounds decrypted
 * with the book's key, and the page gate: the free pages 2-3, then the permission record, the
 * activation server's re-check (refused) and the pay screen.
 */
@RunWith(RobolectricTestRunner.class)
public class XypointreadMainFragmentTest {

    private StubServer server;
    private ActivityController<? extends Activity> page;
    private XypointreadView reader;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        // Every data source reports a 600 ms duration with no preparation delay, so the player can
        // start on any sound the reader points it at.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
    }

    @After
    public void stopServer() {
        // page stays null when a test fails before a book opens, so teardown skips the lifecycle
        // calls in that case.
        if (page != null) {
            page.pause().stop().destroy();
        }
        MediaPlayerUtil.stop();
        YouxueBook.forgetPermissionChecks();
        server.stop();
    }

    private XymainlistMainActivity open(String bookId) {
        // Always plants the book key, so the reader can decrypt the content.
        return open(YouxueBook.open(server, bookId, true));
    }

    private XymainlistMainActivity open(ActivityController<? extends Activity> opened) {
        page = opened;
        XymainlistMainActivity book = (XymainlistMainActivity) page.get();
        // The reader is whatever fragment sits in mainContent. The tests check its concrete type:
        // point-read for PEP 3A, listen-read for PEP 3B.
        reader = (XypointreadView) book.getSupportFragmentManager().findFragmentById(com.zalrino.english.R.id.mainContent);
        return book;
    }

    private int shownPosition() {
        return reader.pageWidght().getCurrentPosition();
    }

    /**
     * Each step is {action, x fraction, y fraction}, and the fractions are scaled by the widget's
     * size. For example, 0.5 on a widget 747 wide lands at 373.5. All events share one timestamp,
     * and Host.run(50) follows so the widget reacts before the caller asserts.
     */
    private void touch(float[][] steps) {
        XypointreadPageWidget widget = reader.pageWidght();
        long t = SystemClock.uptimeMillis();
        for (float[] step : steps) {
            MotionEvent event = MotionEvent.obtain(t, t, (int) step[0], step[1] * widget.getWidth(), step[2] * widget.getHeight(), 0);
            widget.dispatchTouchEvent(event);
            event.recycle();
        }
        Host.run(50);
    }

    private void swipeToNextPage() {
        // A right-to-left drag from 90% to 10% of the width at 95% of the height. On the 1046-high
        // page that is about 994, below hotspot 1.
        touch(new float[][]{{MotionEvent.ACTION_DOWN, 0.9f, 0.95f}, {MotionEvent.ACTION_MOVE, 0.5f, 0.95f},
                {MotionEvent.ACTION_MOVE, 0.1f, 0.95f}, {MotionEvent.ACTION_UP, 0.1f, 0.95f}});
    }

    /** hotspot 1 of each seed page covers 60..680 x 150..350 of the 747 x 1046 page */
    private void tapFirstHotspot() {
        // The point (370, 250) lies inside hotspot 1. It is passed as fractions of the page, about
        // 0.495 and 0.239, because touch() scales by the widget's size.
        touch(new float[][]{{MotionEvent.ACTION_DOWN, 370 / 747f, 250 / 1046f}, {MotionEvent.ACTION_UP, 370 / 747f, 250 / 1046f}});
    }

    private void plantPermission(String bookId, String used, String total) {
        // Writes a PayMessage as JSON under student id, book id and a fixed suffix, as a stored
        // permission record with used and total device counts. The aStoredPermission test plants 1
        // of 2.
        PayMessage message = new PayMessage();
        message.DeviceCount = used;
        message.TotalDeviceCount = total;
        YouxuePermissionsController.getSourceService().iStorage().sharePreSave(Store.STUDENT_ID + "_" + bookId
                + "_PermissionsActionControllerUserPermissions", new Gson().toJson(message));
    }

    @Test
    public void pagesTurnAndTheirHotspotsPlayFromTheDecryptedCopy() {
        XymainlistMainActivity book = open(Store.BOOK_PEP_3A);
        assertTrue(reader instanceof XypointreadMainFragment);
        tapFirstHotspot();
        // The book's resource directory comes from the launching intent. The decrypted copy
        // repeats its absolute path under the decrypted root for "xypointread".
        File bookDir = new File(book.getIntent().getStringExtra("module_resource_url"));
        File decrypted = new File(XypointreadAppCipher.getDecryptedRoot(book, "xypointread"), bookDir.getAbsolutePath());
        // Hotspot 1 of the first shown page plays p002_1.mp3 from the decrypted copy, not from the
        // encrypted book. So position 0 shows page 2.
        assertEquals(DataSource.toDataSource(new File(decrypted, "sound/p002_1.mp3").getPath()),
                shadowOf(MediaPlayerUtil.getInstance()).getDataSource());
        assertTrue(MediaPlayerUtil.getInstance().isPlaying());
        swipeToNextPage();
        // One swipe moves from position 0 to position 1.
        assertEquals(1, shownPosition());
    }

    @Test
    public void aPagePastTheFreeRangeIsCheckedWithTheServerThenAsksForPurchase() {
        XymainlistMainActivity book = open(Store.BOOK_PEP_3A);
        swipeToNextPage();
        swipeToNextPage();                                             // page 4 is past the free pages 2-3
        // The second turn is held back, so the widget stays on position 1 while the server is
        // asked.
        assertEquals(1, shownPosition());
        // Waits up to 5000 for the next activity the book starts. It must be the pay screen, with
        // activation allowed.
        Intent pay = Host.nextStarted(book, 5000);
        assertEquals(OldpayMainActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("allowActivation", false));
    }

    @Test
    @Config(qualifiers = "h1200dp")                                    // the person centre shows 设置
    public void aStoredPermissionOpensEveryPageUntilTheUserSignsOut() {
        // The grid is opened separately so the permission record can be planted before the
        // textbook starts.
        MainlistMainActivity grid = YouxueBook.grid(server, Store.BOOK_PEP_3A, true);
        plantPermission(Store.BOOK_PEP_3A, "1", "2");
        open(YouxueBook.open(grid));
        swipeToNextPage();
        swipeToNextPage();
        // With a stored record of 1 of 2 devices, two swipes reach position 2, the page past the
        // free range.
        assertEquals(2, shownPosition());
        tapFirstHotspot();
        assertTrue(MediaPlayerUtil.getInstance().isPlaying());
        PersonTestPages.signOut();                                     // no user, no chosen book
        tapFirstHotspot();
        // The same hotspot no longer plays once the user has signed out.
        assertFalse(MediaPlayerUtil.getInstance().isPlaying());
    }

    @Test
    public void deviceLimitRefusalsStopTheCheckWithoutPurchase() {
        // Makes the server refuse with code 110. The test expects the first try and a second try
        // to show different toasts.
        server.store().youxue.refusalCode = "110";
        XymainlistMainActivity book = open(Store.BOOK_PEP_3B);
        assertTrue(reader instanceof XyListenreadMainFragment);
        swipeToNextPage();
        swipeToNextPage();                                             // picture 4 is past the free pictures 2-3
        assertTrue(Host.until(() -> ShadowToast.showedToast("激活码无效"), 5000));
        Host.run(1100);
        swipeToNextPage();                                             // a second try within 5 minutes
        assertTrue(Host.until(() -> ShadowToast.showedToast("用户使用设备超出限制"), 5000));
        // Nothing starts within 300 ms, so these refusals end without the pay screen.
        assertNull(Host.nextStarted(book, 300));
    }
}
