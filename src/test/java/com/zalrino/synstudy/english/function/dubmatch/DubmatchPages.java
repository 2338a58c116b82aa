/*
 * Opens the dub match hub along the path the app uses, and reads units from its list. openHub
 * reports Wi-Fi as connected, signs in, chooses PEP 3A and adds the DUBMATCH module to the lesson
 * the grid opens on. It then opens the grid, taps the module and follows the enter screen to the
 * hub, expecting the enter screen to finish. units and unit read the expandable list and its
 * adapter's groups. download taps a row and waits for the unpacked state.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ExpandableListView;

import com.rj.syslearning.host.Host;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchDownloadListDataBean;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchDownloadManager;
import com.zalrino.synstudy.english.function.funnydub.FunnydubPages;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistMainActivity;

import org.robolectric.shadows.ShadowNetworkInfo;

import stub.server.ModuleStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers of the dub match: the contest hub opened from the module grid as the app opens it.
 */
public final class DubmatchPages {

    private DubmatchPages() {
    }

    /** the contest hub of PEP 3A for the signed-in student (module 23 in the first lesson's grid), on Wi-Fi, once its units have come */
    public static DubmatchDownloadActivity openHub(StubServer server) {
        ConnectivityManager connectivity = (ConnectivityManager) VisualingCoreApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set on the shadow ConnectivityManager before anything
        // opens.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3A);
        // the grid opens on the first lesson; the seed has the contest on the second
        ModuleStore.Unit unit = server.store().modules.units.get(0);
        // Adds the module to the first config entry of unit 0, so the tap below can find it in the
        // grid.
        server.store().modules.addModules(unit, unit.configlist.get(0), ModuleStore.DUBMATCH);
        MainlistMainActivity grid = MainlistGridScreen.open();
        MainlistGridScreen.tap(MainlistGridScreen.module(grid, ModuleStore.DUBMATCH));
        DubmatchEnterActivity enter = FunnydubPages.next(DubmatchEnterActivity.class);
        DubmatchDownloadActivity hub = FunnydubPages.next(DubmatchDownloadActivity.class);
        // The enter screen hands over to the hub and finishes itself.
        assertTrue(enter.isFinishing());
        // The adapter stays null until the units arrive from the server, so the test waits up to
        // 5000.
        assertTrue("no units", Host.until(() -> units(hub).getExpandableListAdapter() != null, 5000));
        return hub;
    }

    public static ExpandableListView units(DubmatchDownloadActivity hub) {
        return (ExpandableListView) hub.findViewById(R.id.elv_units);
    }

    public static DubmatchDownloadListDataBean unit(DubmatchDownloadActivity hub, int position) {
        // Reads by group position in the adapter. Adapter groups keep their positions even when a
        // group is expanded and list children shift.
        return (DubmatchDownloadListDataBean) units(hub).getExpandableListAdapter().getGroup(position);
    }

    /** taps the unit's row and waits until it is downloaded and unpacked */
    public static void download(DubmatchDownloadActivity hub, int position) {
        ExpandableListView list = units(hub);
        // Clicks the list child at the same index as the group. This matches only while no earlier
        // group is expanded.
        list.performItemClick(list.getChildAt(position), position, position);
        // Waits up to 15000 for the unit to reach the unpacked state.
        assertTrue("unit not installed", Host.until(() -> unit(hub, position).getDownloadingState() == DubmatchDownloadManager.STATE_UNZIPED, 15000));
    }
}
