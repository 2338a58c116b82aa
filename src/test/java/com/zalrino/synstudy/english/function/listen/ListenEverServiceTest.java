/*
 * Tests ListenEverService directly: Robolectric.setupService creates it, the server proxies the
 * sound URLs, and ListenPlayers records each MediaPlayer made. sounds() gives three entries, each
 * tagged with a stair and a secondary index. The service announces each entry it plays with a
 * refresh-trumpet broadcast, and trumpets() reads these from the application shadow's broadcast
 * log as "stair,secondary" strings. The tests compare that sequence across single mode, cycle
 * mode, pause and resume, an unplayable sound and the countdown timer.
 */
package com.zalrino.synstudy.english.function.listen;

import android.content.Intent;
import android.os.Looper;

import com.rj.syslearning.host.Host;
import com.zalrino.synstudy.english.function.listen.entity.ListenSoundUrlConfig;
import com.zalrino.synstudy.english.function.listen.net.ListenConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The listen service: the sounds in order, single and cycle mode, and the sleep timer.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenEverServiceTest {

    private static final String SOUNDS = "http://file.example/listen/" + Store.BOOK_PEP_3A + "/sound/";

    /**
     * Passed to players.playing to ask whether any one of the three sounds is started.
     */
    private static final String[] ALL = {SOUNDS + "page002.mp3", SOUNDS + "page007.mp3", SOUNDS + "page012.mp3"};

    private StubServer server;
    private ListenEverService service;
    private ListenPlayers players;

    @Before
    public void start() throws Exception {
        server = StubServer.start().useAsProxy();
        players = new ListenPlayers();
        service = Robolectric.setupService(ListenEverService.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** page 2 of lesson (0,0), page 7 of lesson (0,1), page 12 of lesson (1,0) */
    private static List<ListenSoundUrlConfig> sounds() {
        // Builds a new ArrayList on each call, so each play call gets its own list.
        return new ArrayList<>(Arrays.asList(new ListenSoundUrlConfig(0, 0, SOUNDS + "page002.mp3"),
                new ListenSoundUrlConfig(0, 1, SOUNDS + "page007.mp3"),
                new ListenSoundUrlConfig(1, 0, SOUNDS + "page012.mp3")));
    }

    /** the entries the service announced as playing, in order, as "stair,secondary" */
    private static List<String> trumpets() {
        List<String> out = new ArrayList<>();
        for (Intent i : broadcasts(ListenConstant.ACTION_LIATENEVER_REFRESH_TRUMPET)) {
            // -2 is the default for a missing extra, which keeps it apart from the -1,-1 the
            // service sends when play ends.
            out.add(i.getIntExtra(ListenConstant.listeneverStairIndex, -2) + ","
                    + i.getIntExtra(ListenConstant.listeneverSecondaryIndex, -2));
        }
        return out;
    }

    private static List<Intent> broadcasts(String action) {
        List<Intent> out = new ArrayList<>();
        // The shadow holds every broadcast since the test began, so these lists only grow, and the
        // tests read the last entries or a leading sublist.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }

    @Test
    public void singleModePlaysTheSoundsInOrderOnce() {
        service.setModel(true);
        service.play(sounds());
        // Waits up to 5000 ms for the end marker -1,-1, which comes after the three entries in
        // order.
        assertTrue(Host.until(() -> trumpets().contains("-1,-1"), 5000));
        assertEquals(Arrays.asList("0,0", "0,1", "1,0", "-1,-1"), trumpets());
        // Once play has ended, none of the three sounds has a started player.
        assertNull(players.playing(ALL));
    }

    @Test
    public void cycleModeStartsOverAfterTheLast() {
        service.setModel(false);
        service.play(sounds());
        assertTrue(Host.until(() -> trumpets().size() >= 5, 5000));
        // In cycle mode the entry after 1,0 is 0,0 again, so the first five announcements wrap
        // around.
        assertEquals(Arrays.asList("0,0", "0,1", "1,0", "0,0", "0,1"), trumpets().subList(0, 5));
    }

    @Test
    public void pausedSoundsResumeWhereTheyStopped() {
        service.play(sounds());
        assertTrue(Host.until(() -> trumpets().contains("0,1"), 5000));
        // Pausing leaves no started player; playing the same list again resumes at entry 0,1 and
        // page007, not at the first entry.
        service.pause();
        assertNull(players.playing(ALL));
        service.play(sounds());
        assertEquals("0,1", trumpets().get(trumpets().size() - 1));
        assertEquals(SOUNDS + "page007.mp3", players.playing(ALL));
    }

    @Test
    public void soundsThatCannotBePlayedReturnThePlayButton() {
        // missing.mp3 is not in the store, so this sound cannot be played.
        service.play(Arrays.asList(new ListenSoundUrlConfig(0, 0, SOUNDS + "missing.mp3")));
        assertTrue(Host.until(() -> !broadcasts(ListenConstant.ACTION_LISTENEVER_PLAYBUTTON_STATE).isEmpty(), 3000));
    }

    @Test
    public void timerCountsDownAndStopsThePlay() {
        service.play(sounds());
        // With option 1, the first countdown broadcast carries 10 * 60000 = 600000 ms.
        service.startCountDown(1);
        List<Intent> counts = broadcasts(ListenConstant.ACTION_LISTENEVER_COUNT_DOWN);
        assertEquals(10 * 60000L, counts.get(0).getLongExtra(ListenConstant.listeneverTimer, 0));
        service.pause();
        // Idles the main looper through ten minutes of fake time, so every pending countdown tick
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        counts = broadcasts(ListenConstant.ACTION_LISTENEVER_COUNT_DOWN);
        assertEquals(-1L, counts.get(counts.size() - 1).getLongExtra(ListenConstant.listeneverTimer, 0));
        // The last broadcast is -1 and 600 come before it, from 600000 down to 1000 in 1000 ms
        // steps, one per second.
        assertEquals(600, counts.size() - 1);
        // the paused sound is gone: play starts from the first again
        service.play(sounds());
        assertEquals("0,0", trumpets().get(trumpets().size() - 1));
    }
}
