/*
 * Opens the listen page the way the module grid does and checks what it loads and what its
 * controls do. startServer signs in a student, chooses book PEP 3A through the app's services,
 * creates ListenPlayers to capture the media players the app makes, and serves ListenEverService
 * through Host. open taps the LISTEN module on the grid, checks that the returned intent targets
 * ListenEverActivity, opens it, and waits until the catalogue list has an adapter. The tests cover
 * playing and stopping the ticked lesson, the play mode and sleep timer, and reloading after the
 * page-configs file is missing.
 */
package com.zalrino.synstudy.english.function.listen;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rj.syslearning.host.Host;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.listen.logic.ListenModuleService;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stub.server.ModuleStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 随身听 as the module grid opens it: the book's resources, catalogue and page configs, the ticked
 * lessons played by the service, the play mode and the sleep timer.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenEverActivityTest {

    /**
     * Base URL of the book's sounds; each page's sound sits under it as pageNNN.mp3.
     */
    private static final String SOUNDS = "http://file.example/listen/" + Store.BOOK_PEP_3A + "/sound/";

    private StubServer server;
    /**
     * The listener that ListenPlayers sets catches only players created after it, so the players
     * are set up here, before any page opens.
     */
    private ListenPlayers players;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3A);
        players = new ListenPlayers();
        Host.serve(ListenEverService.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** the grid, then module 8; the page has loaded its list */
    private ListenEverActivity open() {
        // The grid only records the started intent, so the test checks its target class and then
        // opens the activity itself with Host.open.
        Intent intent = MainlistGridScreen.enter(MainlistGridScreen.open(), ModuleStore.LISTEN);
        assertEquals(ListenEverActivity.class.getName(), intent.getComponent().getClassName());
        ListenEverActivity page = Host.open(ListenEverActivity.class, intent);
        // Polls up to 5000 ms until the expandable list has an adapter, which is only the case
        // once the catalogue list has been filled in.
        assertTrue("no catalogue", Host.until(() -> list(page).getExpandableListAdapter() != null, 5000));
        return page;
    }

    private static ExpandableListView list(ListenEverActivity page) {
        return (ExpandableListView) page.findViewById(R.id.pelv_content);
    }

    @Test
    public void tickedLessonIsPlayedFromTheGrid() {
        ListenEverActivity page = open();
        assertEquals("随身听", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The fetched catalogue is saved under the temp dir as Catalogue/<bookId>/catalogue.json.
        File saved = new File(ListenModuleService.getInstance().iStorage().getTempDir() + "Catalogue"
                + File.separator + Store.BOOK_PEP_3A, "catalogue.json");
        assertTrue(saved.isFile());
        ExpandableListView list = list(page);
        // The book's catalogue has three groups.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        // the grid's lesson (Unit 1 Lesson 1) is ticked
        assertTrue(((ListenEverAdapter) list.getExpandableListAdapter()).getChild(0, 0).isSelected());
        assertFalse(((ListenEverAdapter) list.getExpandableListAdapter()).getChild(0, 1).isSelected());

        View play = page.findViewById(R.id.ib_listen_play);
        play.performClick();
        // A selected play button marks the state as playing.
        assertTrue(play.isSelected());
        // the lesson's pages (2 to 6) in order
        assertTrue(Host.until(() -> players.playing(SOUNDS + "page002.mp3") != null, 3000));
        assertTrue(Host.until(() -> players.playing(SOUNDS + "page003.mp3") != null, 3000));
        // the speaker shows at the lesson that plays
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_trumpet).getVisibility());

        // A second click stops the playback: the button is no longer selected, no player has
        // page003 started, and the speaker is hidden.
        play.performClick();
        Host.run(100);
        assertFalse(play.isSelected());
        assertNull(players.playing(SOUNDS + "page003.mp3"));
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.iv_trumpet).getVisibility());
    }

    @Test
    public void modeIsSavedAndTheTimerCountsDown() {
        ListenEverActivity page = open();
        TextView mode = (TextView) page.findViewById(R.id.tv_listen_model);
        assertEquals("循环播放", mode.getText().toString());
        page.findViewById(R.id.ib_listen_model).performClick();
        // One tap switches the mode label from cycle to single, and single mode is saved as "true"
        // under "listeneverModel".
        assertEquals("单遍播放", mode.getText().toString());
        assertEquals("true", ListenModuleService.getInstance().iStorage().sharePreGet("listeneverModel"));

        page.findViewById(R.id.ib_listen_timing).performClick();
        // Lets the timer dialog show before it is fetched with getLatestDialog.
        Host.run(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = (ListView) dialog.findViewById(R.id.lv_selects);
        // Uses the second choice, whose label is checked before it is clicked.
        assertEquals("10分钟后关闭", ((TextView) choices.getChildAt(1).findViewById(R.id.tv_timer_choice)).getText().toString());
        choices.getChildAt(1).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // After confirming, 1500 ms pass, so the countdown reads 09:5x; for example, 10:00 less
        // one second shows 09:59.
        Host.run(1500);
        TextView timing = (TextView) page.findViewById(R.id.tv_timing);
        assertTrue(timing.getText().toString(), timing.getText().toString().matches("09:5\\d"));
    }

    @Test
    public void pageConfigsFailureOffersToReload() {
        // The store keys its files by the URL without its scheme, lowercased, so the page-configs
        // file is removed under that same form to make its fetch fail.
        server.store().files.remove(("file.example/listen/" + Store.BOOK_PEP_3A + "/pageConfigs.json").toLowerCase());
        Intent intent = MainlistGridScreen.enter(MainlistGridScreen.open(), ModuleStore.LISTEN);
        ListenEverActivity page = Host.open(ListenEverActivity.class, intent);
        // Waits up to 5000 ms for a dialog that is showing.
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(dialog);
        // The resources are put back before reload is tapped, so the second attempt can fill the
        // list.
        server.store().hear.addListenResources(Store.BOOK_PEP_3A);
        clickText(dialog, "重新加载");
        assertTrue(Host.until(() -> list(page).getExpandableListAdapter() != null, 5000));
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the label; it
     * does not stop at the first match.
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
