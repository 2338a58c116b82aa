/*
 * Before each test, opens the youxue book with a key, taps the toolbar switch and waits until
 * module holders appear. modules collects the view holders the list has bound, module finds one by
 * id, and tap clicks its image. installAndOpen marks the network as connected Wi-Fi, taps once,
 * and waits for the unzipped state. It then taps again and returns the intent started. open
 * launches that intent and follows any see-through activities until another screen appears. That
 * screen's controller is kept in opened, so it can be destroyed after the test.
 */
package com.zalrino.english.youxue.xymainlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rj.syslearning.host.Host;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.visualing.kinsun.ui.core.VisualingCoreTransparentActivity;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.XyFunnydubEnterActivity;
import com.zalrino.english.youxue.xyfunnydub.XyFunnydubMainActivity;
import com.zalrino.english.youxue.xylisten.XylistenLocalActivity;
import com.zalrino.english.youxue.xylisten.XylistenMainActivity;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistDownloadManager;
import com.zalrino.english.youxue.xyworkbook.XyworkbookEnterActivity;
import com.zalrino.synstudy.english.function.listen.ListenEverService;
import com.zalrino.synstudy.english.function.workbook.WorkbookMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.Store;
import stub.server.StubServer;
import stub.server.YouxueStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The youxue module page: the toolbar's switch from the book to its modules (the usable ones),
 * a module's download, install and open through the processor's routes, and the copyright notice.
 */
@RunWith(RobolectricTestRunner.class)
public class XymainlistMainFragmentTest {

    private StubServer server;
    private ActivityController<? extends Activity> page;
    /**
     * The last activity built by open. It is destroyed before the book page, so no opened screen
     * outlives the test.
     */
    private ActivityController<? extends Activity> opened;
    private XymainlistMainActivity book;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        page = YouxueBook.open(server, Store.BOOK_PEP_3A, true);
        book = (XymainlistMainActivity) page.get();
        book.findViewById(R.id.tool_switch).performClick();
        // The module list loads after the switch, so this waits up to 10000 for at least one bound
        // holder.
        assertTrue("no modules", Host.until(() -> !modules().isEmpty(), 10000));
    }

    @After
    public void stopServer() {
        // Null when a test opened no module.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        page.pause().stop().destroy();
        server.stop();
    }

    /**
     * Returns null while the main fragment is not added, or while the list fragment has no view
     * yet. Callers polling early therefore get an empty result instead of an exception.
     */
    private XymainlistModuleListFragment moduleList() {
        if (!book.mMainFragment.isAdded()) {
            return null;
        }
        for (Fragment f : book.mMainFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof XymainlistModuleListFragment && f.getView() != null) {
                return (XymainlistModuleListFragment) f;
            }
        }
        return null;
    }

    /**
     * Only holders the RecyclerView has bound are found. Unbound positions are skipped, so a
     * module outside the laid-out rows would be missing. The adapter is checked on every pass
     * because it may still be unset while polling.
     */
    private List<XymainlistModuleViewHolder> modules() {
        List<XymainlistModuleViewHolder> holders = new ArrayList<>();
        if (book.mMainFragment == null || moduleList() == null) {
            return holders;
        }
        RecyclerView list = (RecyclerView) moduleList().getView().findViewById(R.id.rv_content);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holders.add((XymainlistModuleViewHolder) holder);
            }
        }
        return holders;
    }

    /**
     * Throws rather than returning null, so a missing module fails with its id.
     */
    private XymainlistModuleViewHolder module(String id) {
        for (XymainlistModuleViewHolder holder : modules()) {
            if (id.equals(holder.getData().getModuleID())) {
                return holder;
            }
        }
        throw new AssertionError("no module " + id);
    }

    private void tap(String id) {
        module(id).itemView.findViewById(R.id.sdv_item_grid_module).performClick();
    }

    /** a tap installs the module's package, a second opens it */
    private Intent installAndOpen(String id) {
        // Sets a connected Wi-Fi network on the connectivity shadow, so the page sees a network
        // when the tap starts the download.
        ConnectivityManager connectivity = (ConnectivityManager) VisualingCoreApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(id);
        // The first tap must take the module to STATE_UNZIPED within 15000. Only then does the
        // second tap open it.
        assertTrue("module " + id + " not installed", Host.until(() -> module(id).getData().getDownloadingState() == XymainlistDownloadManager.STATE_UNZIPED, 15000));
        tap(id);
        return Host.nextStarted(book, 5000);
    }

    /** the module installed and opened, past the see-through entries: the screen it shows */
    private Activity open(String id, Class<? extends Activity> route) {
        Intent next = installAndOpen(id);
        // The first intent must target the given route class, whatever screen it leads to.
        assertEquals(route.getName(), next.getComponent().getClassName());
        // Each pass builds and sets up the intent's activity by class name. A
        // VisualingCoreTransparentActivity is passed through by following the intent it starts,
        // and the first other activity is returned. For the dubbing module the route is
        // XyFunnydubEnterActivity, while the screen returned must be XyFunnydubMainActivity. Each
        // pass overwrites opened, so only the last controller is destroyed in stopServer.
        while (true) {
            try {
                opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            if (!(opened.get() instanceof VisualingCoreTransparentActivity)) {
                return opened.get();
            }
            next = Host.nextStarted(opened.get(), 5000);
            // A see-through entry that starts nothing within 5000 fails here, naming that entry.
            assertNotNull("nothing opened after " + opened.get().getClass().getSimpleName(), next);
        }
    }

    @Test
    public void theSwitchShowsTheLessonsUsableModules() {
        // The list's title names the lesson whose modules are shown.
        assertEquals("Unit 1/Lesson 1", ((TextView) moduleList().getView().findViewById(R.id.tv_title)).getText().toString());
        List<String> names = new ArrayList<>();
        for (XymainlistModuleViewHolder holder : modules()) {
            // Ids are collected in display order, so the assertion also checks the order of the
            // modules.
            names.add(holder.getData().getModuleID());
        }
        // "99" is no youxue module: hidden
        assertEquals(Arrays.asList(YouxueStore.TEXTBOOK, YouxueStore.DUB, YouxueStore.LISTEN, YouxueStore.LISTEN_LOCAL,
                YouxueStore.WORKBOOK), names);
    }

    @Test
    public void theDubbingModuleOpensTheLessonsVideos() {
        Activity videos = open(YouxueStore.DUB, XyFunnydubEnterActivity.class);
        assertTrue(videos instanceof XyFunnydubMainActivity);
        TextView title = (TextView) videos.findViewById(R.id.tv_video_title);
        assertTrue("no videos", Host.until(() -> "Hello!".equals(title.getText().toString()), 5000));
    }

    @Test
    public void theWorkbookModuleOpensTheWorkbook() {
        Activity workbook = open(YouxueStore.WORKBOOK, XyworkbookEnterActivity.class);
        assertTrue(workbook instanceof WorkbookMainActivity);
        ListView pages = (ListView) workbook.findViewById(R.id.list);
        assertTrue("no pages", Host.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0, 5000));
    }

    /** the listen screen has loaded the book's catalogue */
    private void assertListenShowsTheCatalogue(Activity listen) {
        ExpandableListView catalogue = (ExpandableListView) listen.findViewById(R.id.pelv_content);
        assertTrue("no catalogue", Host.until(() -> catalogue.getExpandableListAdapter() != null
                && catalogue.getExpandableListAdapter().getGroupCount() > 0, 5000));
    }

    @Test
    public void theListenModuleOpensTheBooksListen() {
        // ListenEverService is registered with Host before the listen screen opens.
        Host.serve(ListenEverService.class);
        assertListenShowsTheCatalogue(open(YouxueStore.LISTEN, XylistenMainActivity.class));
    }

    @Test
    public void theFirstLevelListenModuleOpensTheBooksListen() {
        Host.serve(ListenEverService.class);
        assertListenShowsTheCatalogue(open(YouxueStore.LISTEN_LOCAL, XylistenLocalActivity.class));
    }

    @Test
    public void theToolbarShowsTheCopyright() {
        book.findViewById(R.id.tool_copyright).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
