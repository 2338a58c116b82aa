/*
 * Helpers shared by the task module tests. startSignedIn gives an AppMainActivity for the seed
 * student, and unzip places a module's seed files where the module grid would have unpacked them.
 * route follows an ARouter Postcard from a page. next, open, find, tap and tapRow then move
 * between pages and reach views by their shown text, each running the Host looper so callers see
 * the settled result. Callers open the main page first, then unzip, then route, because the route
 * carries the folder unzip returns.
 */
package com.king.sysclearning.english.sunnytask;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.king.sysclearning.platform.app.AppLaunchActivity;
import com.king.sysclearning.platform.app.ui.main.AppMainActivity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.rj.syslearning.host.Host;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import stub.server.ExamStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers of the task modules: the app started for a signed-in student with book PEP 3A,
 * a module's content unzipped where the module grid puts it, the module opened by its route as
 * the grid does, texts found and tapped.
 */
public final class SunnytaskTestPages {

    private SunnytaskTestPages() {
    }

    /** the app's start for the seed student, whose last book (PEP 3A) the launch restores */
    public static AppMainActivity startSignedIn(StubServer server) {
        // The launch restores the student's last book, so it is set in the store before the launch
        // runs.
        server.store().setRecentBook(Store.STUDENT_ID, Store.SUBJECT_ENGLISH, Store.VERSION_PEP, Store.BOOK_PEP_3A);
        PersonModuleService.getInstance().iUser().setUserID(Store.STUDENT_ID);
        PersonModuleService.getInstance().iUser().setUserType("26");
        // The user id and type are set in the user service before AppLaunchActivity opens, so the
        // launch starts for that student.
        AppLaunchActivity launch = Host.open(AppLaunchActivity.class, new Intent());
        // Up to 10000 ms lets the launch finish its own requests before it starts the main page. A
        // null is reported through the assertion below rather than inside Host.open.
        Intent main = Host.nextStarted(launch, 10000);
        assertNotNull("the launch opens no page", main);
        return Host.open(AppMainActivity.class, main);
    }

    /**
     * The module's seed content copied where the grid unzips a book's module (resource folder of
     * the module's storage, then book, then module): that folder, as the grid passes it on.
     */
    public static String unzip(String seed, String moduleId) throws IOException {
        // The path is the module's resource directory, then BOOK_PEP_3A, then the module id, so
        // this helper serves only PEP 3A.
        File target = new File(MainlistModuleService.getInstance().getModuleStorageById(moduleId).getResourceDir(),
                Store.BOOK_PEP_3A + File.separator + moduleId);
        Path from = new File(ExamStore.SEED, seed).toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk visits a directory before its contents, so each folder is created before
            // any file is copied into it. REPLACE_EXISTING lets a second call over the same target
            // overwrite rather than throw.
            for (Path file : (Iterable<Path>) files::iterator) {
                // Relativizing against the seed root and resolving under the target keeps the
                // seed's folder layout.
                Path to = target.toPath().resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // The trailing separator is part of the string callers pass on, as in the
        // currUnzipFileName extra.
        return target.getPath() + File.separator;
    }

    /** follows the route from the page as the module grid does (interceptors run on a background thread) */
    public static Intent route(Activity from, Postcard postcard) {
        // navigation returns before the interceptors are done, so the started Intent is waited
        // for. A null comes back if nothing starts within 5000 ms.
        postcard.navigation(from);
        return Host.nextStarted(from, 5000);
    }

    /** runs until the page opens the next one, which must be of the type, and opens it */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // 8000 ms allows the page's own loading before it moves on.
        Intent intent = Host.nextStarted(from, 8000);
        assertNotNull("no page opened", intent);
        // A wrong target fails on the class name, before anything is opened.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T page = Host.open(type, intent);
        // Runs the host for 600 ms so the new page's first posted work settles before callers read
        // its views.
        Host.run(600);
        return page;
    }

    /** the visible view showing the text, or null */
    public static View find(View view, String text) {
        // An invisible view hides its whole subtree, so the search skips it. Otherwise the search
        // is depth first and returns the first match in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** taps the view showing the text, then runs the looper */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" on the page", view);
        // A label is seldom clickable itself, so the climb goes up to the first ancestor with a
        // click listener. A CompoundButton stops the climb because it toggles on click without a
        // listener. Reaching a parent that is not a View ends the climb at the last view.
        while (!view.hasOnClickListeners() && !(view instanceof android.widget.CompoundButton) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.run(600);
    }

    public static void tap(Activity page, String text) {
        tap(page.getWindow().getDecorView(), text);
    }

    /** taps the list row showing the text, as the list hands the tap to its item listener */
    public static void tapRow(Activity page, String text) {
        View view = find(page.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on the page", view);
        // List rows pass taps to the list's item listener rather than to their own, so the climb
        // stops at the row whose parent is the AbsListView.
        while (!(view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        android.widget.AbsListView list = (android.widget.AbsListView) view.getParent();
        // The position and id come from the list, so the item listener receives the values a real
        // tap would give.
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        Host.run(600);
    }

    public static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** the started page's class name, or null */
    public static String started(Activity from) {
        // peekNextStartedActivity leaves the Intent queued, unlike getNextStartedActivity.
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
