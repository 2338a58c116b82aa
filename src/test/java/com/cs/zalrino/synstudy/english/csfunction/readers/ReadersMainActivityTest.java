/*
 * Exercises the readers' book list end to end through a StubServer proxy. Each test signs in,
 * chooses Store.BOOK_PEP_3A, adds the READERS module to the first lesson of the first unit, enters
 * it from the main grid and waits for the pager of books. The first test follows book 0 into
 * ReadersLearnActiviity; the second goes from locked book 1 to OldpayMainActivity and back with a
 * bought permission; the third stores that permission before opening. Teardown destroys the
 * activity, empties DefaultModuleActionController's static permission map by reflection and stops
 * the server, so permissions do not carry over between tests.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cs.zalrino.synstudy.english.R;
import com.cs.zalrino.synstudy.english.csfunction.readers.logic.ReadersModuleService;
import com.google.gson.Gson;
import com.king.sysclearning.paypkg.oldpay.OldpayMainActivity;
import com.king.sysclearning.platform.app.logic.interceptor.DefaultModuleActionController;
import com.rj.syslearning.host.Host;
import com.visualing.kinsun.net.core.AccessPermissionEntity;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleService;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.server.ModuleStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 配套阅读 from the module grid (module 100): the stand-in's three picture books of PEP 3A, the
 * first free, the others behind the readers' permission.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadersMainActivityTest {

    private StubServer server;
    private ActivityController<ReadersMainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3A);
    }

    @After
    public void stopServer() {
        // controller stays null when a test fails before openFromGrid has built the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        forgetPermissions();
        server.stop();
    }

    @Test
    public void aBookOpensFromTheGridAndPlaysItsFirstPage() {
        ReadersMainActivity page = openFromGrid();
        assertEquals(3, pager(page).getAdapter().getCount());
        assertEquals("配套Unit 1", text(book(page, 0), R.id.readersMainBookTitle));
        assertEquals("Hello, friends", text(book(page, 0), R.id.readersMainItemBookTitle));

        // tap gives back the Intent the cover started; the test then opens that same Intent with
        // Host.open to reach the reader.
        Intent intent = tap(page, 0);
        assertEquals(ReadersLearnActiviity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("readerID"));
        ReadersLearnActiviity learn = Host.open(ReadersLearnActiviity.class, intent);
        assertTrue("no pages", Host.until(() -> learn.readersLearnBookview.currentView != null, 5000));
        ReadersVideoView first = (ReadersVideoView) learn.readersLearnBookview.currentView;
        assertEquals("1 / 3", first.mPageTxt.getText().toString());
        // The first page's video URL carries reader id 1 and page 1, matching the readerID extra
        // sent above.
        assertEquals("http://" + Store.FILE_HOST + "/readers/1/page1.mp4", first.currVideoUrl);
    }

    @Test
    public void aLockedBookGoesToPurchaseAndTheBoughtPermissionUnlocksIt() {
        ReadersMainActivity page = openFromGrid();
        assertFalse(locked(page, 0));
        assertTrue(locked(page, 1));
        pager(page).setCurrentItem(1);
        Intent pay = tap(page, 1);
        assertEquals(OldpayMainActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(ModuleStore.READERS, pay.getStringExtra("ModuleId"));
        // the pay screen sells the readers of the open book, at the stand-in's price (9.9, was 20.0)
        ActivityController<OldpayMainActivity> payScreen = Robolectric.buildActivity(OldpayMainActivity.class, pay).setup();
        // Gives the pay screen 1500 ms to load its price before checking it has not closed itself.
        Host.run(1500);
        assertFalse(payScreen.get().isFinishing());
        assertEquals("配套阅读", text(payScreen.get().getWindow().getDecorView(), com.king.sysclearning.paypkg.R.id.paycontent));
        assertEquals("￥9.9", text(payScreen.get().getWindow().getDecorView(), com.king.sysclearning.paypkg.R.id.usemoney));
        // The pay screen is torn down by hand because its result is delivered directly to the list
        // page below.
        payScreen.pause().stop().destroy();
        // the pay screen hands back the permission the server confirmed; it is saved and the lock opens
        shadowOf(page).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra(VisualingCoreModuleService.ROUTER_RESULT,
                new Gson().toJson(Collections.singletonList(bought()))));
        // The unlock is not immediate, so the lock icon is polled for up to 5000 ms.
        assertTrue("still locked", Host.until(() -> !locked(page, 1), 5000));
        // Once unlocked, book 1 opens the reader with id "2" instead of the pay screen.
        assertEquals("2", tap(page, 1).getStringExtra("readerID"));
    }

    @Test
    public void aStoredPermissionForReadersOpensEveryBook() {
        List<Object> permissions = Collections.singletonList(bought());
        // Saved under "readers" before the list page exists, so the unlocked state has to come
        // from the stored permissions when the page loads.
        ReadersModuleService.getInstance().iAppAction().saveUserPermissions("readers", permissions, null);
        ReadersMainActivity page = openFromGrid();
        assertFalse(locked(page, 1));
        assertEquals("2", tap(page, 1).getStringExtra("readerID"));
    }

    /** the grid of Unit 1 Lesson 1 with the readers on it, tapped; the books shown */
    private ReadersMainActivity openFromGrid() {
        ModuleStore.Unit unit = server.store().modules.units.get(0);
        // Puts READERS on that lesson in the server's data before the grid opens, so the grid
        // shows the entry.
        server.store().modules.addModules(unit, unit.configlist.get(0), ModuleStore.READERS);
        MainlistMainActivity grid = MainlistGridScreen.open();
        Intent intent = MainlistGridScreen.enter(grid, ModuleStore.READERS);
        // enter returns the Intent the grid's READERS entry starts. The test checks its target,
        // then builds the activity itself from that Intent.
        assertEquals(ReadersMainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(ReadersMainActivity.class, intent).setup();
        ReadersMainActivity page = controller.get();
        // Polls up to 5000 ms for the pager's adapter, then lets 100 ms more pass before the book
        // views are read.
        assertTrue("no books", Host.until(() -> pager(page).getAdapter() != null, 5000));
        Host.run(100);
        return page;
    }

    private static ViewPager pager(ReadersMainActivity page) {
        return (ViewPager) page.findViewById(R.id.readersMainPager);
    }

    private static View book(ReadersMainActivity page, int position) {
        // Reads cover views from the adapter's mBookViews list by position rather than from the
        // pager's children.
        return ((ReadersMainPagerAdapter) pager(page).getAdapter()).mBookViews.get(position);
    }

    /** whether the book's cover shows its lock */
    private static boolean locked(ReadersMainActivity page, int position) {
        // A book counts as locked only when the lock icon is VISIBLE; INVISIBLE and GONE both
        // count as unlocked.
        return book(page, position).findViewById(R.id.readersMainItemBookLoc).getVisibility() == View.VISIBLE;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** taps the book's cover and returns the page it opens */
    private static Intent tap(ReadersMainActivity page, int position) {
        book(page, position).findViewById(R.id.readersMainBookContent).performClick();
        // Waits up to 3000 ms for a started activity; a null result fails with "nothing opened".
        Intent next = Host.nextStarted(page, 3000);
        assertTrue("nothing opened", next != null);
        return next;
    }

    /** the readers' permission of PEP 3A for six months, as the pay screen returns it */
    private static AccessPermissionEntity bought() {
        AccessPermissionEntity bought = new AccessPermissionEntity(Store.BOOK_PEP_3A, ModuleStore.READERS);
        bought.UserID = Store.STUDENT_ID;
        // EndDate is in seconds since the epoch: now plus 180 days, that is 180 × 24 × 3600 =
        // 15,552,000 s, which fits an int product well below Integer.MAX_VALUE.
        bought.EndDate = System.currentTimeMillis() / 1000 + 180 * 24 * 3600;
        bought.Months = 6;
        return bought;
    }

    /** the app's controller keeps granted permissions in a static memory, which outlives the test */
    private static void forgetPermissions() {
        try {
            // The static field is found by the name "combos". If it is renamed, getDeclaredField
            // throws, and the error is rethrown as IllegalStateException, which fails teardown.
            Field combos = DefaultModuleActionController.class.getDeclaredField("combos");
            combos.setAccessible(true);
            ((Map<?, ?>) combos.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
