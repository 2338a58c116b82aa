package com.zalrino.synstudy.english.function.mainlist.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.king.sysclearning.platform.course.entity.CourseCategoryEntity;
import com.king.sysclearning.platform.course.entity.CourseEntity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.rj.syslearning.host.Host;
import com.visualing.kinsun.core.VisualingCoreDigitalBook;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistDownloadManager;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import stub.server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The module grid as the main screen opens it (AppMainActivity.selectSubjectDataEntity), for a user
 * and a book set through the app's own services, and what the grid shows.
 */
public final class MainlistGridScreen {

    private static ActivityController<MainlistMainActivity> controller;

    private MainlistGridScreen() {
    }

    /** signs the seed student in with the user type ("26" student, "1" unknown role) */
    public static void signIn(String userType) {
        PersonModuleService.getInstance().iUser().setUserID(Store.STUDENT_ID);
        PersonModuleService.getInstance().iUser().setUserType(userType);
    }

    /** chooses the book as course choice does, from the records the server would answer */
    public static void chooseBook(Store store, String bookId) {
        Gson gson = new Gson();
        Store.Book book = store.book(bookId);
        Store.BookVersion version = null;
        for (Store.BookVersion v : store.versions) {
            if (v.VersionID.equals(book.EditionID)) {
                version = v;
            }
        }
        Store.Subject subject = store.subject(book.SubjectID);
        CourseModuleService.getInstance().updateUserCourseInfo(subject.ClassifyID, subject.ClassifyName,
                gson.fromJson(gson.toJson(version), CourseCategoryEntity.class),
                gson.fromJson(gson.toJson(book), CourseEntity.class));
    }

    /** pauses the grid under another page, which does what it does, and resumes it */
    public static void leaveAndComeBack(Runnable onTheOtherPage) {
        controller.pause();
        onTheOtherPage.run();
        controller.resume();
    }

    /** opens /mainlist/MainlistMain with the chosen book and waits for its modules */
    public static MainlistMainActivity open() {
        MainlistModuleService.getInstance().initModuleService();
        VisualingCoreDigitalBook book = MainlistModuleService.getInstance().iDigitalBooks();
        Intent intent = new Intent(VisualingCoreApplication.getInstance(), MainlistMainActivity.class)
                .putExtra("bookId", book.getBookID())
                .putExtra("bookName", book.getDigitalBookName());
        controller = Robolectric.buildActivity(MainlistMainActivity.class, intent).setup();
        final MainlistMainActivity grid = controller.get();
        assertTrue("the grid shows no modules", Host.until(() -> !modules(grid).isEmpty(), 10000));
        return grid;
    }

    public static View moduleList(MainlistMainActivity grid) {
        return grid.getFragments().get(0).getView();
    }

    /** the catalogue page, once it has been opened */
    public static View catalogue(MainlistMainActivity grid) {
        List<Fragment> fragments = grid.getFragments();
        return fragments.size() < 2 ? null : fragments.get(1).getView();
    }

    public static String title(View page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    /** the module cells in grid order, each scrolled onto the screen to be laid out; the grid is left at its top */
    public static List<MainlistModuleViewHolder> modules(MainlistMainActivity grid) {
        List<MainlistModuleViewHolder> holders = new ArrayList<>();
        RecyclerView list = (RecyclerView) moduleList(grid).findViewById(R.id.rv_content);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                list.scrollToPosition(i);
                Host.run(50);
                holder = list.findViewHolderForAdapterPosition(i);
            }
            if (holder != null) {
                holders.add((MainlistModuleViewHolder) holder);
            }
        }
        if (list.computeVerticalScrollOffset() > 0) {
            // back at the top, where a pull refreshes
            list.scrollToPosition(0);
            Host.run(50);
        }
        return holders;
    }

    public static List<String> moduleNames(MainlistMainActivity grid) {
        List<String> names = new ArrayList<>();
        for (MainlistModuleViewHolder holder : modules(grid)) {
            names.add(((TextView) holder.itemView.findViewById(R.id.tv_item_grid_module)).getText().toString());
        }
        return names;
    }

    public static MainlistModuleViewHolder module(MainlistMainActivity grid, String moduleId) {
        for (MainlistModuleViewHolder holder : modules(grid)) {
            if (moduleId.equals(holder.getData().getModuleID())) {
                return holder;
            }
        }
        throw new AssertionError("no module " + moduleId + " in the grid");
    }

    /** taps the module's GIF icon */
    public static void tap(MainlistModuleViewHolder module) {
        module.itemView.findViewById(R.id.sdv_item_grid_module).performClick();
    }

    /**
     * Taps the module and returns the intent of the page it opens. A module with a package not
     * installed yet is downloaded and installed by the first tap and opened by a second.
     */
    public static Intent enter(MainlistMainActivity grid, String moduleId) {
        final MainlistModuleViewHolder module = module(grid, moduleId);
        final Intent[] next = new Intent[1];
        tap(module);
        assertTrue("module " + moduleId + " neither opened nor installed", Host.until(() -> {
            next[0] = shadowOf(VisualingCoreApplication.getInstance()).getNextStartedActivity();
            return next[0] != null || module.getData().getDownloadingState() == MainlistDownloadManager.STATE_UNZIPED;
        }, 15000));
        if (next[0] == null) {
            tap(module);
            assertTrue("module " + moduleId + " did not open", Host.until(() ->
                    (next[0] = shadowOf(VisualingCoreApplication.getInstance()).getNextStartedActivity()) != null, 5000));
        }
        return next[0];
    }

    /** pulls the page's refresh layout down and lets go */
    public static void pull(View page) {
        pull(page, 10, 600);
    }

    /** drags the page's refresh layout from one height to another and lets go */
    public static void pull(View page, float from, float to) {
        View layout = page.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, (from + to) / 2},
                {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            MotionEvent event = MotionEvent.obtain(t, t, (int) step[0], x, step[1], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Whether the app has tried to open the route: a page started for it, or, while its page is not
     * in the build yet, the route reported lost.
     */
    public static boolean routedTo(String path) {
        Intent next = shadowOf(VisualingCoreApplication.getInstance()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            String name = next.getComponent().getClassName();
            return name.substring(name.lastIndexOf('.') + 1).startsWith(path.substring(path.lastIndexOf('/') + 1));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SimpleNavigation")) {
            if (item.msg.endsWith(path)) {
                return true;
            }
        }
        return false;
    }
}
