/*
 * Drives the main screen end to end under Robolectric. Each test starts a StubServer proxy and
 * signs in the student, and only then opens the launch page, which starts the main screen. The
 * tests then check the subject rows, the footer row against the bottom panel, background music,
 * the avatar route and the two-press exit. openFromStart is the shared entry point, and it returns
 * only after the subject adapter has filled, so every assertion sees loaded rows. The user set in
 * startServer lives on the PersonModuleService singleton.
 */
package com.king.sysclearning.platform.app.ui.main;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.airbnb.lottie.LottieAnimationView;
import com.king.sysclearning.platform.app.AppLaunchActivity;
import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.course.CourseMainActivity;
import com.king.sysclearning.platform.person.PersonMainActivity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.rj.syslearning.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen, reached from the app's start by a signed-in student, against the stand-in server.
 * The screen is 320 x 470 px, so two subjects fill it and the footer is a list row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-mdpi")
public class AppMainActivityTest {

    /**
     * A new server is made for each test, so a test may edit its store before calling
     * openFromStart and the rows it loads will reflect that edit.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Started before any page opens, so the launch's first requests already go through the
        // proxy.
        server = StubServer.start().useAsProxy();
        // The ID and type are set before the launch runs, so the launch finds a signed-in student
        // and opens the main screen.
        PersonModuleService.getInstance().iUser().setUserID(Store.STUDENT_ID);
        PersonModuleService.getInstance().iUser().setUserType("26");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** the launch, then the main screen it opens, with its subject rows loaded */
    static AppMainActivity openFromStart() {
        // The launch picks the next page itself, and that page may take up to 10 s to start;
        // nextStarted gives null when nothing starts in time.
        AppLaunchActivity launch = Host.open(AppLaunchActivity.class, new Intent());
        Intent next = Host.nextStarted(launch, 10000);
        assertNotNull("the launch opens no page", next);
        AppMainActivity main = Host.open(AppMainActivity.class, next);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // Polls in 50 ms steps up to 100 times (about 5 s) and stops as soon as the adapter holds
        // any row; if the rows never arrive it returns anyway and the callers' assertions fail.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Host.run(50);
        }
        // Gives layout and binding time to finish after the rows arrive, because the tests read
        // view holders directly and those exist only for laid-out rows.
        Host.run(200);
        return main;
    }

    /**
     * Lists the adapter's view type at each position in order, so a whole row layout can be
     * compared as one list, for example [0, 1, 2, 1, 3].
     */
    private static List<Integer> rowTypes(AppMainActivity main) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        return types;
    }

    @Test
    public void tappingASubjectWithoutBookOpensCourseChoice() {
        AppMainActivity main = openFromStart();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // row 1 is the first subject, 英语: its Lottie animation is shown instead of a picture
        View english = list.findViewHolderForAdapterPosition(1).itemView;
        LottieAnimationView animation = (LottieAnimationView) english.findViewById(R.id.animation_view);
        assertEquals(View.VISIBLE, animation.getVisibility());
        assertNotNull("app/data.json not loaded", animation.getComposition());
        assertEquals(View.GONE, english.findViewById(R.id.subject).getVisibility());

        // The click goes to the animation because the subject view is GONE; the course page must
        // start within 5 s and carries the subject's ID and name as extras.
        animation.performClick();
        Intent course = Host.nextStarted(main, 5000);
        assertEquals(CourseMainActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(Store.SUBJECT_ENGLISH, course.getStringExtra("mClassifyID"));
        assertEquals("英语", course.getStringExtra("mClassifyName"));
    }

    @Test
    public void subjectsThatFillTheScreenGetAFooterRow() {
        AppMainActivity main = openFromStart();
        // header, 英语, divider, 数学, footer
        assertEquals(Arrays.asList(0, 1, 2, 1, 3), rowTypes(main));
        // When the footer row is present, the bottom panel is hidden, so the two never show
        // together.
        assertEquals(View.GONE, main.findViewById(R.id.bottomPanel).getVisibility());
        // the background list was told of the bands added per subject
        ListView bands = (ListView) main.findViewById(R.id.bgListView);
        // ListView updates its own count only on layout, so a layout pass is forced first; equal
        // counts then show the adapter's change reached the list.
        bands.requestLayout();
        Host.run(100);
        assertEquals(bands.getAdapter().getCount(), bands.getCount());
    }

    @Test
    public void aSubjectThatDoesNotFillTheScreenShowsTheBottomPanel() {
        // Removing math before the screen opens leaves one subject, which does not fill the
        // screen, so the rows are just the header and 英语, with no divider and no footer.
        server.store().subjects.remove(server.store().subject(Store.SUBJECT_MATH));
        AppMainActivity main = openFromStart();
        assertEquals(Arrays.asList(0, 1), rowTypes(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottomPanel).getVisibility());
    }

    @Test
    public void backgroundMusicPlaysWhenTheSettingIsOn() {
        final List<MediaPlayer> players = new ArrayList<>();
        // Every data source is given a 60000 ms length and no preparation delay, so the shadow
        // player can prepare and play any file the screen sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Records every player created across both openings, so the two checks below can tell
        // whether the second opening is the one that made a player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        openFromStart();
        // On the first opening the setting has never been saved, and no player is created.
        assertTrue("music although the setting is off", players.isEmpty());

        // The setting is stored as the string "true", the same value the settings switch writes.
        PersonModuleService.getInstance().iStorage().sharePreSave("isBgMusic", "true");
        AppMainActivity main = openFromStart();
        // Exactly one player exists, and because the first opening made none, it comes from the
        // second opening; it must be playing and looping.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertTrue(players.get(0).isLooping());
    }

    @Test
    public void theAvatarRoutesToThePersonCentre() {
        AppMainActivity main = openFromStart();
        main.findViewById(R.id.app_activity_main_head).performClick();
        Intent next = Host.nextStarted(main, 3000);
        assertEquals(PersonMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backTwiceLeaves() {
        AppMainActivity main = openFromStart();
        // The first press only shows the toast and keeps the screen; the second press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出同步学", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
