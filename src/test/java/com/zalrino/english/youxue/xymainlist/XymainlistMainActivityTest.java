/*
 * Opens the youxue book page through YouxueBook with the stub server as proxy and checks what the
 * content key decides. With a key, the point-read or listen-read fragment shows and the switch is
 * enabled. Without a key, or with an expired one, the status view shows and no read fragment
 * exists. MediaPlayer is given fixed media info so pages with audio can prepare. Two tests build
 * their own activity to check back presses and a missing user, and they tear it down themselves.
 */
package com.zalrino.english.youxue.xymainlist;

import android.app.Activity;
import android.view.View;

import com.rj.syslearning.host.Host;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.english.youxue.xypointread.XyListenreadMainFragment;
import com.zalrino.english.youxue.xypointread.XypointreadMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Opening the youxue textbook from the grid: the content key and the read page it decides.
 */
@RunWith(RobolectricTestRunner.class)
public class XymainlistMainActivityTest {

    private StubServer server;
    /**
     * Kept so stopServer can pause, stop and destroy the page. It stays null when a test builds
     * only its own controller.
     */
    private ActivityController<? extends Activity> page;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        // Every source gets the same media info, so preparing audio doesn't depend on real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
    }

    @After
    public void stopServer() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * plantKey decides whether a cached key is in place before the page opens.
     */
    private XymainlistMainActivity open(String bookId, boolean plantKey) {
        page = YouxueBook.open(server, bookId, plantKey);
        return (XymainlistMainActivity) page.get();
    }

    @Test
    public void aCachedKeyOpensTheBookAtPointRead() {
        XymainlistMainActivity book = open(Store.BOOK_PEP_3A, true);

        assertEquals(YouxueBook.KEY, XymainlistModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey());
        assertNotNull(book.mPointreadMain);
        assertTrue(book.mPointreadMain.isVisible());
        assertTrue(book.findViewById(com.zalrino.english.R.id.tool_switch).isEnabled());
    }

    @Test
    public void withoutAKeyTheRefusalShowsTheErrorAndNoSwitch() {
        XymainlistMainActivity book = open(Store.BOOK_PEP_3A, false);

        assertTrue(Host.until(() -> book.findViewById(com.visualing.zalrino.ui.core.R.id.core_base_status).getVisibility() == View.VISIBLE, 5000));
        assertFalse(book.findViewById(com.zalrino.english.R.id.tool_switch).isEnabled());
        assertNull(book.mPointreadMain);
        assertNull(XymainlistModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey());
    }

    @Test
    public void anExpiredKeyIsAskedForAgainAndRefused() {
        page = YouxueBook.open(server, Store.BOOK_PEP_3A, false);
        XymainlistMainActivity book = (XymainlistMainActivity) page.get();
        // Waits for the first load, refused because no key is planted, to finish. A key is then
        // planted with a date in the past and the page refreshed, and a second wait covers the
        // refreshed request.
        assertTrue(Host.until(() -> !book.isLoading, 5000));
        YouxueBook.plantKey(YouxueBook.KEY, "2000/01/01 10:00:00");
        book.onRefresh();
        Host.run(300);
        assertTrue(Host.until(() -> !book.isLoading, 5000));

        assertEquals(View.VISIBLE, book.findViewById(com.visualing.zalrino.ui.core.R.id.core_base_status).getVisibility());
        assertNull(book.mPointreadMain);
    }

    @Test
    public void aBookWithAListenReadConfigOpensAtListenRead() {
        XymainlistMainActivity book = open(Store.BOOK_PEP_3B, true);

        assertNotNull(book.mListenreadMain);
        assertTrue(book.mListenreadMain.isVisible());
    }

    @Test
    public void aFreeRangeEndingBeforeTheFirstListenPageStillOpensListenRead() {
        // Shrinks the stub's free range to page 1 before the book opens.
        server.store().youxue.freeRange.put("PageNumber", 1);
        XymainlistMainActivity book = open(Store.BOOK_PEP_3B, true);

        assertNotNull(book.mListenreadMain);
        assertTrue(book.mListenreadMain.isVisible());
    }

    @Test
    public void outsideTheSdkBackLeavesOnlyWhenPressedTwice() {
        XymainlistMainActivity book = open(Store.BOOK_PEP_3A, true);
        // Built directly rather than through YouxueBook, with only module_resource_url copied from
        // the opened book. The first back press only shows the toast, and the second finishes.
        ActivityController<XymainlistMainActivity> own = org.robolectric.Robolectric.buildActivity(XymainlistMainActivity.class,
                new android.content.Intent(book, XymainlistMainActivity.class)
                        .putExtra("module_resource_url", book.getIntent().getStringExtra("module_resource_url"))).setup();
        Host.run(500);
        own.get().onBackPressed();
        assertEquals("再按一次退出优学", ShadowToast.getTextOfLatestToast());
        assertFalse(own.get().isFinishing());
        own.get().onBackPressed();
        assertTrue(own.get().isFinishing());
        own.pause().stop().destroy();
    }

    @Test
    public void withoutAUserNothingIsAsked() {
        YouxueBook.grid(server, Store.BOOK_PEP_3A, true);
        // The grid is prepared with a key first, then the user id is emptied. The activity is
        // built with no extras, must show the toast and must never start loading.
        com.king.sysclearning.platform.person.logic.PersonModuleService.getInstance().iUser().setUserID("");
        ActivityController<XymainlistMainActivity> own = org.robolectric.Robolectric.buildActivity(XymainlistMainActivity.class).setup();
        Host.run(300);

        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
        assertNull(own.get().mPointreadMain);
        assertFalse(own.get().isLoading);
        own.pause().stop().destroy();
    }
}
