/*
 * Prepares and opens the youxue textbook for tests. grid signs the student in, chooses the book in
 * the server's store, has the store encrypt the textbook content for KEY and opens the module
 * grid. When asked, it also writes a key record into the app's own storage. open(grid) then
 * installs and opens the textbook module from that grid. forgetPermissionChecks empties two static
 * maps of YouxuePermissionsController that would otherwise carry from one test into the next. The
 * content is encrypted before the grid opens, and the key is planted only after the grid is up.
 */
package com.zalrino.english.youxue.xymainlist;

import android.app.Activity;

import com.google.gson.Gson;
import com.rj.syslearning.host.Host;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKeyInfo;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistMethodService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistMainActivity;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistModuleOpener;

import org.robolectric.android.controller.ActivityController;

import com.zalrino.english.youxue.support.YouxuePermissionsController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import stub.server.Store;
import stub.server.StubServer;
import stub.server.YouxueStore;

/**
 * The youxue textbook opened from the module grid (module 18), as a signed-in student does it.
 * The content key comes from a licence server whose stand-in refuses: a test that reads the book
 * plants the key in the app's own key cache and has the stand-in encrypt the content for it.
 */
public final class YouxueBook {

    /** a key only the tests know */
    public static final String KEY = "test-planted-book-key";

    private YouxueBook() {
    }

    /** the student with the book chosen, the content encrypted for KEY and, when planted, KEY cached */
    public static ActivityController<? extends Activity> open(StubServer server, String bookId, boolean plantKey) {
        // Builds the grid first, then opens the textbook from it. Tests that must plant more state
        // between the two steps call grid and open(grid) themselves.
        return open(grid(server, bookId, plantKey));
    }

    /** the grid of the student's book, the content encrypted for KEY and, when planted, KEY cached */
    public static MainlistMainActivity grid(StubServer server, String bookId, boolean plantKey) {
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(server.store(), bookId);
        server.store().youxue.encryptFor(KEY);
        MainlistMainActivity grid = MainlistGridScreen.open();
        if (plantKey) {
            // Stamps the planted record with the current local time, in the pattern yyyy/MM/dd
            // hh:mm:ss, as its activation time.
            plantKey(KEY, new SimpleDateFormat("yyyy/MM/dd hh:mm:ss").format(new Date()));
        }
        return grid;
    }

    /** the textbook opened from the grid */
    public static ActivityController<? extends Activity> open(MainlistMainActivity grid) {
        ActivityController<? extends Activity> page = MainlistModuleOpener.installAndOpen(grid, YouxueStore.TEXTBOOK);
        // Host.run(500) is called before returning, so the page's queued work gets time to run
        // before the caller inspects the page.
        Host.run(500);
        return page;
    }

    /** the permission controller's memory of checks and device limits, which outlives a test */
    public static void forgetPermissionChecks() {
        try {
            // Both maps are static, so field.get(null) reads them without an instance. Clearing
            // them stops one test's checks and device limits from reaching the next.
            for (String name : new String[]{"courseId", "limitCountId"}) {
                Field field = YouxuePermissionsController.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Map<?, ?>) field.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test instead of being skipped quietly.
            throw new IllegalStateException(e);
        }
    }

    /** the app's own cache of the book's key, as a granted activation leaves it */
    public static void plantKey(String key, String activateTime) {
        PayDownloadKeyInfo info = new PayDownloadKeyInfo();
        info.PchKey = key;
        info.ActivateTime = activateTime;
        info.Months = "6";
        info.UserID = Store.STUDENT_ID;
        // The record is stored as JSON, in the storage of the XymainlistModuleService singleton,
        // under the name that XymainlistMethodService.getDownSaveKey() returns.
        XymainlistModuleService.getInstance().iStorage().sharePreSave(XymainlistMethodService.getDownSaveKey(),
                new Gson().toJson(info));
    }
}
