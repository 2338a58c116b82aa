/*
 * Tests the youxue dubbing screens under Robolectric against a StubServer, after signing in and
 * choosing a book before each test. videos opens the videos page with the extras its route passes
 * and waits until the first video's title has loaded. dubbing copies the first video's seed files
 * into the folder that resourceUrl names and walks from the videos page through the video page
 * into the dubbing. record scores one dialogue line, and onlyDubOf reads the single dub of a "my
 * dubs" tab. The tests check the next started intents and the lists the "my dubs" page shows.
 */
package com.zalrino.english.youxue.xyfunnydub;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rj.syslearning.host.Host;
import com.rj.syslearning.host.HostMedia;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.ui.XyXyFunnydubVideoInfoActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubOwnDubActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubResultActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.process.XyFunnydubDubProcessActivity;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stub.server.FunnydubStore;
import stub.server.Store;
import stub.server.StubServer;
import stub.server.YouxueStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The youxue dubbing's pages after its route (the module page's open is XymainlistMainFragmentTest):
 * a video opens the youxue video page, which starts the dubbing; "my dubs" lists the user's
 * published dubs from the youxue dubbing's address, and the dubs saved and the drafts left by the
 * dubbing begun on the youxue page.
 */
@RunWith(RobolectricTestRunner.class)
public class XyFunnydubMainActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, and stopped after it. The sign-in and book choice follow, so
        // the videos page loads that book's lessons.
        server = StubServer.start().useAsProxy();
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3A);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String resourceUrl() {
        // The package folder handed to the videos page. dubbing puts the first video's files in
        // its subfolder 1.
        return VisualingCoreApplication.getInstance().getCacheDir() + "/xyfunnydub/";
    }

    /** the lesson's videos, with the extras the module page's route hands on */
    private XyFunnydubMainActivity videos() {
        Intent intent = new Intent(VisualingCoreApplication.getInstance(), XyFunnydubMainActivity.class)
                .putExtra("firstTitleID", FunnydubStore.UNIT_FIRST)
                .putExtra("secondTitleID", FunnydubStore.LESSON_FIRST)
                .putExtra("firstModuleID", YouxueStore.DUB)
                .putExtra("firstModuleName", "课本剧")
                .putExtra("resourceUrl", resourceUrl());
        XyFunnydubMainActivity main = Host.open(XyFunnydubMainActivity.class, intent);
        TextView title = (TextView) main.findViewById(R.id.tv_video_title);
        // The first video's title loading shows that the list came from the server. Host.until
        // gives false after 5000 ms, and the assertion then fails.
        assertTrue("no videos", Host.until(() -> "Hello!".equals(title.getText().toString()), 5000));
        return main;
    }

    @Test
    public void aVideoOpensTheYouxueVideoPageWhichStartsTheDubbing() {
        XyFunnydubMainActivity main = videos();
        // Selects the first video, the one whose title was awaited in videos.
        main.selectVideoItem(0);
        Intent next = Host.nextStarted(main, 5000);
        assertEquals(XyXyFunnydubVideoInfoActivity.class.getName(), next.getComponent().getClassName());
        // The video page gets the selected video as the serializable extra "Bean".
        assertTrue(next.getSerializableExtra("Bean") instanceof XyFunnydubVideoInfo);

        XyXyFunnydubVideoInfoActivity info = Host.open(XyXyFunnydubVideoInfoActivity.class, next);
        assertEquals("Hello!", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        info.findViewById(R.id.btn_start).performClick();
        next = Host.nextStarted(info, 5000);
        assertEquals(XyFunnydubDubProcessActivity.class.getName(), next.getComponent().getClassName());
        // The dubbing learns that it was entered from the youxue video page through the
        // YxComeInPath extra, which holds that activity's simple name.
        assertEquals(XyXyFunnydubVideoInfoActivity.class.getSimpleName(), next.getStringExtra("YxComeInPath"));
    }

    @Test
    public void myDubsListsThePublishedDubs() {
        // One published dub by the student for the first video of the chosen book, stored on the
        // server before the list is opened.
        server.store().funnydub.addDub(Store.STUDENT_ID, "video-" + Store.BOOK_PEP_3A + "-1",
                "http://file.example/oss/dub.mp4", "http://file.example/oss/cover.png", 90, 80);
        XyFunnydubMainActivity main = videos();
        main.findViewById(R.id.tv_my_record).performClick();
        Intent next = Host.nextStarted(main, 5000);
        assertEquals(XyFunnydubOwnDubActivity.class.getName(), next.getComponent().getClassName());

        XyFunnydubOwnDubActivity own = Host.open(XyFunnydubOwnDubActivity.class, next);
        // The first fragment of the "my dubs" page holds the published dubs.
        RecyclerView published = (RecyclerView) own.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.rv_content);
        assertTrue("no published dubs", Host.until(() -> published.getAdapter() != null
                && published.getAdapter().getItemCount() == 1, 5000));
        // Lets the RecyclerView lay out its row before getChildAt(0) is read.
        Host.run(100);
        TextView title = (TextView) published.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("Hello!", title.getText().toString());
    }

    @Test
    public void aLoadMoreThatFindsNothingIsAskedAgainByTheNext() {
        // Ten published dubs, all of which the first load is expected to show.
        for (int i = 0; i < 10; i++) {
            server.store().funnydub.addDub(Store.STUDENT_ID, "video-" + Store.BOOK_PEP_3A + "-1",
                    "http://file.example/oss/dub" + i + ".mp4", "http://file.example/oss/cover.png", 90, 80);
        }
        XyFunnydubMainActivity main = videos();
        main.findViewById(R.id.tv_my_record).performClick();
        XyFunnydubOwnDubActivity own = Host.open(XyFunnydubOwnDubActivity.class, Host.nextStarted(main, 5000));
        View page = own.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView published = (RecyclerView) page.findViewById(R.id.rv_content);
        assertTrue(Host.until(() -> published.getAdapter() != null && published.getAdapter().getItemCount() == 10, 5000));

        // the second page is empty; a dub published since is on it when the list is pulled up again
        published.scrollToPosition(9);
        Host.run(1500);
        MainlistGridScreen.pull(page, 600, 10);
        Host.run(1500);
        // Published after the empty load, so it can only appear if the next pull asks the server
        // again.
        server.store().funnydub.addDub(Store.STUDENT_ID, "video-" + Store.BOOK_PEP_3A + "-1",
                "http://file.example/oss/dub10.mp4", "http://file.example/oss/cover.png", 90, 80);
        MainlistGridScreen.pull(page, 600, 10);
        // 10 from the first load plus the one published since gives 11.
        assertTrue(Host.until(() -> published.getAdapter().getItemCount() == 11, 5000));
    }

    /**
     * The dubbing of the first video, begun on its youxue page, with the first video's files of the
     * module package where the videos page says the package is.
     */
    private XyFunnydubDubProcessActivity dubbing(XyFunnydubMainActivity main) throws Exception {
        // The dubbing records audio, so the permission is granted first.
        shadowOf(VisualingCoreApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HostMedia.registerAsset("function/funnydub/soundEffect/ding.mp3", 200);
        // The seed files come from the test classpath and are copied into subfolder 1 of
        // resourceUrl. Existing files are replaced, so files left by an earlier run are
        // overwritten.
        File seed = new File(StubServer.class.getClassLoader().getResource("stub/server/seed/modules/funnydub/1").toURI());
        File folder = new File(resourceUrl(), "1");
        folder.mkdirs();
        for (File file : seed.listFiles()) {
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        HostMedia.register(resourceUrl() + "1/video.mp4", 5000);
        main.selectVideoItem(0);
        XyXyFunnydubVideoInfoActivity info = Host.open(XyXyFunnydubVideoInfoActivity.class, Host.nextStarted(main, 5000));
        info.findViewById(R.id.btn_start).performClick();
        XyFunnydubDubProcessActivity dubbing = Host.open(XyFunnydubDubProcessActivity.class, Host.nextStarted(info, 5000));
        Host.run(300);
        return dubbing;
    }

    private static void record(XyFunnydubDubProcessActivity dubbing, int line) {
        ((ViewPager) dubbing.findViewById(R.id.vp_dialog)).setCurrentItem(line);
        Host.run(300);
        dubbing.findViewById(R.id.ib_record).performClick();
        // Waits up to 8000 ms until the line's data entry reports isRecord.
        assertTrue("line " + line + " not scored", Host.until(dubbing.getData().getChildren().get(line)::isRecord, 8000));
    }

    /** the list of a tab of the youxue "my dubs" (1 not published, 2 drafts), once it holds one dub: its title */
    private static String onlyDubOf(XyFunnydubOwnDubActivity own, int tab) {
        ViewPager pages = (ViewPager) own.findViewById(R.id.vp_content);
        // Reaches the tab's list through the adapter's fragment for that index: 1 is the dubs
        // saved but not published, 2 is the drafts.
        RecyclerView list = (RecyclerView) ((FragmentPagerAdapter) pages.getAdapter()).getItem(tab)
                .getView().findViewById(R.id.rv_content);
        assertTrue("tab " + tab + " empty", Host.until(() -> list.getAdapter() != null
                && list.getAdapter().getItemCount() == 1, 5000));
        Host.run(100);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aDubSavedFromTheYouxueResultIsInMyDubsNotPublished() throws Exception {
        XyFunnydubDubProcessActivity dubbing = dubbing(videos());
        record(dubbing, 0);
        record(dubbing, 1);
        dubbing.findViewById(R.id.tv_preview).performClick();
        Intent next = Host.nextStarted(dubbing, 8000);
        assertEquals(XyFunnydubResultActivity.class.getName(), next.getComponent().getClassName());

        XyFunnydubResultActivity result = Host.open(XyFunnydubResultActivity.class, next);
        result.findViewById(R.id.ib_save).performClick();
        next = Host.nextStarted(result, 5000);
        assertEquals(XyFunnydubOwnDubActivity.class.getName(), next.getComponent().getClassName());
        XyFunnydubOwnDubActivity own = Host.open(XyFunnydubOwnDubActivity.class, next);
        // Saving opens "my dubs" on tab 1, the saved and unpublished dubs.
        assertEquals(1, ((ViewPager) own.findViewById(R.id.vp_content)).getCurrentItem());
        assertEquals("Hello!", onlyDubOf(own, 1));
    }

    @Test
    public void leavingTheYouxueDubbingKeepsADraftInMyDubs() throws Exception {
        XyFunnydubMainActivity main = videos();
        XyFunnydubDubProcessActivity dubbing = dubbing(main);
        record(dubbing, 0);
        // Leaving after one recorded line goes back to the video page, and the tab 2 check below
        // expects a draft of that dubbing.
        dubbing.onBackPressed();
        Intent next = Host.nextStarted(dubbing, 5000);
        assertEquals(XyXyFunnydubVideoInfoActivity.class.getName(), next.getComponent().getClassName());

        main.findViewById(R.id.tv_my_record).performClick();
        XyFunnydubOwnDubActivity own = Host.open(XyFunnydubOwnDubActivity.class, Host.nextStarted(main, 5000));
        assertEquals("Hello!", onlyDubOf(own, 2));
    }
}
