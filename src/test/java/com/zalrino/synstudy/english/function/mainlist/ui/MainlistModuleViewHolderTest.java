/*
 * Exercises a grid module's download, install, update and open against packages served by
 * StubServer, which each test starts as proxy and stops afterwards. Every test begins on connected
 * Wi-Fi, signed in, with book PEP 3A chosen and the grid open. Tests then tap module cells and
 * poll the cell's downloading state with Host.until. Installation is checked through the module
 * service's shared preferences, where keys are a book+lesson+module prefix (or book+module for
 * book-wide modules) with the suffixes up, ds and vc, and also through the unzipped files, toasts
 * and dialogs. Tests change the served store (pace, checksums, packages) before tapping to steer
 * the outcome.
 */
package com.zalrino.synstudy.english.function.mainlist.ui;

import android.content.Intent;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.king.sysclearning.english.sunnytask.assign53.Assign53EnterActivity;
import com.king.sysclearning.english.sunnytask.assignment.AssignmentEnterActivity;
import com.rj.syslearning.host.Host;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.zalrino.synstudy.english.function.speak.logic.SpeakModuleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.server.ModuleStore;
import stub.server.Store;
import stub.server.StubServer;

import static com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen.module;
import static com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A module of the grid: download, install, update and open, against the stand-in server's packages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainlistModuleViewHolderTest {

    /** the pref key prefix of module 10 in Unit 1 Lesson 1 of PEP 3A: book + lesson + module */
    private static final String SPEAK_PREFIX = Store.BOOK_PEP_3A + ModuleStore.UNIT_1_LESSON_1 + ModuleStore.SPEAK;

    private StubServer server;
    private MainlistMainActivity grid;
    /**
     * Storage of the mainlist module service, read from its singleton, so the test reads the same
     * install records the app writes.
     */
    private final VisualingCoreStorageSpace storage = MainlistModuleService.getInstance().iStorage();

    @Before
    public void openGrid() throws Exception {
        // Started before the grid opens so that every request the grid makes goes through this
        // server; stopServer stops it after each test.
        server = StubServer.start().useAsProxy();
        network(ConnectivityManager.TYPE_WIFI);
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3A);
        grid = MainlistGridScreen.open();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) VisualingCoreApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Looks the cell up again on each call, so a polled lambda sees the current data rather than a
     * holder fetched earlier.
     */
    private int state(String moduleId) {
        return module(grid, moduleId).getData().getDownloadingState();
    }

    private void install(String moduleId) {
        tap(module(grid, moduleId));
        // Waits up to 15 s for state 8, the state every test here treats as installed.
        assertTrue("module " + moduleId + " not installed", Host.until(() -> state(moduleId) == 8, 15000));
    }

    @Test
    public void downloadInstallsTheLessonsPackage() {
        install(ModuleStore.SPEAK);
        // The up entry holds the unzip directory: resources dir / book / unit / lesson / module
        // with a trailing slash, so the File lookups below resolve inside it.
        String unzipped = storage.sharePreGet(SPEAK_PREFIX + "up");
        File resources = SpeakModuleService.getInstance().iStorage().getResourceDir();
        assertEquals(resources + "/" + Store.BOOK_PEP_3A + "/" + ModuleStore.UNIT_1 + "/" + ModuleStore.UNIT_1_LESSON_1
                + "/" + ModuleStore.SPEAK + "/", unzipped);
        assertTrue(new File(unzipped, "img/hello.png").isFile());
        assertTrue(new File(unzipped, "sound/hello.mp3").isFile());
        // ds holds the download state as text and vc holds the installed version. The temp dir
        // must be empty afterwards, so the downloaded archive is removed after unzipping.
        assertEquals("8", storage.sharePreGet(SPEAK_PREFIX + "ds"));
        assertEquals("1.0", storage.sharePreGet(SPEAK_PREFIX + "vc"));
        assertEquals(0, SpeakModuleService.getInstance().iStorage().getTempDir().list().length);
        assertEquals("安装成功", ShadowToast.getTextOfLatestToast());
        // Once the module is installed, the cell's download button is hidden (INVISIBLE, so it
        // still takes up its space).
        assertEquals(View.INVISIBLE, module(grid, ModuleStore.SPEAK).itemView.findViewById(R.id.ib_item_grid_module).getVisibility());
    }

    @Test
    public void bookModuleIsAskedForByBookAndUnzippedForTheBook() {
        install(ModuleStore.POINTREAD);
        // The book module is keyed by book alone: the prefix has no unit or lesson, and its unzip
        // dir ends at book/module.
        String prefix = Store.BOOK_PEP_3A + ModuleStore.POINTREAD;
        assertTrue(storage.sharePreGet(prefix + "up").endsWith("/" + Store.BOOK_PEP_3A + "/" + ModuleStore.POINTREAD + "/"));
        assertTrue(new File(storage.sharePreGet(prefix + "up"), "page002/page002.jpg").isFile());
    }

    @Test
    public void tapPausesTheDownloadAndTapResumesIt() {
        // Slows the served file so that the download is still running when the second tap lands.
        server.store().filePaceMillis = 300;
        tap(module(grid, ModuleStore.SPEAK));
        assertTrue(Host.until(() -> state(ModuleStore.SPEAK) == 2, 5000));
        tap(module(grid, ModuleStore.SPEAK));
        // The pausing tap changes the state at once, and the state stays 3 through 800 ms of run
        // time while the progress already fetched is kept.
        assertEquals(3, state(ModuleStore.SPEAK));
        Host.run(800);
        assertEquals(3, state(ModuleStore.SPEAK));
        assertTrue(module(grid, ModuleStore.SPEAK).getData().getProgress() > 0);

        // With the pace removed, the resumed download can finish within the 10 s wait.
        server.store().filePaceMillis = 0;
        tap(module(grid, ModuleStore.SPEAK));
        assertTrue(Host.until(() -> state(ModuleStore.SPEAK) == 8, 10000));
        assertTrue(new File(storage.sharePreGet(SPEAK_PREFIX + "up"), "sound/hello.mp3").isFile());
    }

    @Test
    public void mobileDataPausesUntilTheUserAgrees() {
        network(ConnectivityManager.TYPE_MOBILE);
        server.store().filePaceMillis = 300;
        tap(module(grid, ModuleStore.SPEAK));
        // On mobile data the download is held in state 3 with a question dialog showing.
        assertTrue(Host.until(() -> state(ModuleStore.SPEAK) == 3, 5000));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        server.store().filePaceMillis = 0;
        // the paused request's connection ends while the user reads the question
        Host.run(800);
        // clickText clicks every TextView in the dialog's tree whose text is exactly this label.
        clickText(ask.getWindow().getDecorView(), "确定");
        assertTrue(Host.until(() -> state(ModuleStore.SPEAK) == 8, 10000));
    }

    @Test
    public void packageWithWrongMd5IsRefused() {
        // Overwrites the checksum of the newest lesson package the server lists. The test then
        // expects a failure toast, the state back at 0, no ds record and an emptied temp dir.
        server.store().modules.newest(Store.BOOK_PEP_3A, ModuleStore.SPEAK, ModuleStore.UNIT_1,
                ModuleStore.UNIT_1_LESSON_1, null).MD5 = "00000000000000000000000000000000";
        tap(module(grid, ModuleStore.SPEAK));
        assertTrue(Host.until(() -> "校验失败，请重新下载".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(0, state(ModuleStore.SPEAK));
        assertNull(storage.sharePreGet(SPEAK_PREFIX + "ds"));
        assertEquals(0, SpeakModuleService.getInstance().iStorage().getTempDir().list().length);
    }

    @Test
    public void moduleWithoutPackageOffersToReload() {
        // Every package of the workbook module is removed, so the tap finds nothing to download;
        // it shows a dialog and leaves the state at 0.
        server.store().modules.packages.removeIf(p -> ModuleStore.WORKBOOK.equals(p.ModuleID));
        tap(module(grid, ModuleStore.WORKBOOK));
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "敬请期待"));
        assertEquals(0, state(ModuleStore.WORKBOOK));
    }

    @Test
    public void installedModuleTakesANewerVersion() {
        install(ModuleStore.POINTREAD);
        // Adds version 1.1 for the whole book (unit and lesson null). A tap on the installed
        // module fetches it, and vc changes to 1.1 while the state ends at 8 again.
        server.store().modules.addPackage(Store.BOOK_PEP_3A, ModuleStore.POINTREAD, null, null, "1.1", "pointread");
        tap(module(grid, ModuleStore.POINTREAD));
        assertTrue(Host.until(() -> "1.1".equals(storage.sharePreGet(Store.BOOK_PEP_3A + ModuleStore.POINTREAD + "vc")), 15000));
        assertEquals(8, state(ModuleStore.POINTREAD));
    }

    @Test
    public void installedModuleOpensWhenThereIsNoUpdate() {
        install(ModuleStore.SPEAK);
        tap(module(grid, ModuleStore.SPEAK));
        // When nothing newer is served, the tap on an installed module routes to the speak entry
        // page.
        assertTrue(Host.until(() -> MainlistGridScreen.routedTo("/speak/SpeakEnterActivity"), 5000));
    }

    @Test
    public void examPapersInstallForTheBookAndOpen() {
        install(ModuleStore.EXAM);
        assertTrue(new File(storage.sharePreGet(Store.BOOK_PEP_3A + ModuleStore.EXAM + "up"), "zalriNo_sunnytask/QuestionFiles").isDirectory());
        tap(module(grid, ModuleStore.EXAM));
        // The exam module starts its activity directly and passes the unzip dir as UnzipFileName.
        Intent next = Host.nextStarted(grid, 5000);
        assertEquals(AssignmentEnterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(storage.sharePreGet(Store.BOOK_PEP_3A + ModuleStore.EXAM + "up"), next.getStringExtra("UnzipFileName"));
    }

    @Test
    public void practice53InstallsThroughItsOwnEndpointAndOpens() {
        install(ModuleStore.PRACTICE53);
        tap(module(grid, ModuleStore.PRACTICE53));
        assertEquals(Assign53EnterActivity.class.getName(), Host.nextStarted(grid, 5000).getComponent().getClassName());
    }

    @Test
    public void moduleWithoutDownloadOpensAtOnce() {
        // This module has no package, so the first tap already routes.
        tap(module(grid, ModuleStore.LISTEN));
        assertTrue(Host.until(() -> MainlistGridScreen.routedTo("/listen/ListenEverActivity"), 5000));
    }

    /**
     * Depth-first search of the view tree with a substring match, unlike clickText, which needs
     * the exact text.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * It does not stop at the first match: every TextView in the tree with this exact text gets
     * clicked.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
