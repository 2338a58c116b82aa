/*
 * Tests the My dubs page across its three tabs. Before each test the module is opened as a student
 * on a fresh StubServer. Each test then fills either the server's published dubs or the device's
 * local dub files, which FunnydubLocalDubs writes. It opens My dubs from the module's main page on
 * a chosen tab and reads rows through their view holders. As these tests use them, tab 0 lists
 * published dubs from the server, tab 1 lists FILE_NOT_PUBLISH_VIDEO_INFO and tab 2 lists the
 * drafts in FILE_NOT_COMPOSE_VIDEO_INFO.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.box;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rj.syslearning.host.Host;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.FunnydubMainActivity;
import com.zalrino.synstudy.english.function.funnydub.FunnydubPages;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubLocalDubs;
import com.zalrino.synstudy.english.function.funnydub.net.FunnydubConstant;
import com.zalrino.synstudy.english.function.funnydub.ui.process.FunnydubFunnydubDubProcessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.server.FunnydubStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My dubs: published ones from the server, not published ones and drafts from the device.
 */
@RunWith(RobolectricTestRunner.class)
public class FunnydubOwnDubActivityTest {

    private StubServer server;
    private FunnydubMainActivity main;

    @Before
    public void openModule() throws Exception {
        server = StubServer.start().useAsProxy();
        main = FunnydubPages.openModule(server, "26");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Publishes the student's dub of the book's video with that number, with video and cover URLs
     * and the scores 85 and 75. Video 1 is titled "Hello!" and video 2 "Goodbye!" in the
     * assertions.
     */
    private FunnydubStore.Dub publish(int video) {
        return server.store().funnydub.addDub(Store.STUDENT_ID, "video-" + Store.BOOK_PEP_3A + "-" + video,
                "http://file.example/oss/v" + video, "http://file.example/oss/c" + video, 85, 75);
    }

    /** my dubs, opened from the video list, on the tab */
    private FunnydubOwnDubActivity openMyDubs(int tab) {
        // The page is started from the main page's my-record view, switched to the tab, and given
        // 500 ms so the tab's fragment can load.
        main.findViewById(R.id.tv_my_record).performClick();
        FunnydubOwnDubActivity own = FunnydubPages.next(FunnydubOwnDubActivity.class);
        ((android.support.v4.view.ViewPager) own.findViewById(R.id.vp_content)).setCurrentItem(tab);
        Host.run(500);
        return own;
    }

    private static RecyclerView list(FunnydubOwnDubActivity own, int tab) {
        Fragment page = own.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + tab);
        return (RecyclerView) page.getView().findViewById(R.id.rv_content);
    }

    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so only visible
        // positions can be read.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void publishedDubsAreListedNewestFirstAndOpenTheirDetail() {
        // Video 2 is published last, so newest first puts the "Goodbye!" dub in row 0, and its
        // click opens that dub's id.
        publish(1);
        FunnydubStore.Dub newest = publish(2);
        FunnydubOwnDubActivity own = openMyDubs(0);
        RecyclerView published = list(own, 0);
        assertTrue(Host.until(() -> published.getAdapter() != null && published.getAdapter().getItemCount() == 2, 5000));
        assertEquals("Goodbye!", text(row(published, 0, R.id.tv_title)));
        published.findViewHolderForAdapterPosition(0).itemView.performClick();
        FunnydubVideoDetailActivity detail = FunnydubPages.next(FunnydubVideoDetailActivity.class);
        assertEquals(newest.ID, detail.getIntent().getStringExtra("VideoId"));
    }

    @Test
    public void aDubPublishedWithoutACoverIsListedAndOpensItsDetail() {
        // The cover argument is null; the row still shows its title and opens the detail page.
        FunnydubStore.Dub dub = server.store().funnydub.addDub(Store.STUDENT_ID, "video-" + Store.BOOK_PEP_3A + "-1",
                "http://file.example/oss/v1", null, 85, 75);
        FunnydubOwnDubActivity own = openMyDubs(0);
        RecyclerView published = list(own, 0);
        assertTrue(Host.until(() -> published.getAdapter() != null && published.getAdapter().getItemCount() == 1, 5000));
        assertEquals("Hello!", text(row(published, 0, R.id.tv_title)));
        published.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(dub.ID, FunnydubPages.next(FunnydubVideoDetailActivity.class).getIntent().getStringExtra("VideoId"));
    }

    @Test
    public void editModeCountsTheChosenDubsAndDeletesThemOnTheServer() {
        FunnydubStore.Dub older = publish(1);
        publish(2);
        FunnydubOwnDubActivity own = openMyDubs(0);
        RecyclerView published = list(own, 0);
        assertTrue(Host.until(() -> published.getAdapter() != null && published.getAdapter().getItemCount() == 2, 5000));
        own.findViewById(R.id.tv_edit).performClick();
        assertEquals(View.VISIBLE, own.findViewById(R.id.prl_delete).getVisibility());
        // The short run lets the rows redraw with their check boxes before one is clicked.
        Host.run(100);
        // Row 1 is the older dub, since the list is newest first; choosing it makes the counter
        // read "1/2".
        row(published, 1, R.id.ib_check).performClick();
        assertEquals("1/2", text(own.findViewById(R.id.tv_delete_num)));

        own.findViewById(R.id.prl_delete).performClick();
        // Deleting is confirmed on the server when the older dub's State drops to 0. The list then
        // shrinks to one row, the delete bar hides and the edit button's text returns.
        assertTrue(Host.until(() -> older.State == 0, 5000));
        Host.run(300);
        assertEquals(1, published.getAdapter().getItemCount());
        assertEquals(View.GONE, own.findViewById(R.id.prl_delete).getVisibility());
        assertEquals("编辑", text(own.findViewById(R.id.tv_edit)));
    }

    @Test
    public void aNotPublishedDubIsPublishedFromItsList() throws Exception {
        // Scores 60 and 100 give a dub score of 80, which is the TotalScore the server is expected
        // to store on publishing.
        FunnydubVideoInfo dub = FunnydubPages.dubbed(60, 100);
        // The dub is given the package directory as its resource path before being written to the
        // not-published file.
        dub.setResourcePath(FunnydubPages.resourceUrl());
        FunnydubLocalDubs.FUNNYDUB.write(FunnydubConstant.FILE_NOT_PUBLISH_VIDEO_INFO, Collections.singletonList(dub));
        FunnydubOwnDubActivity own = openMyDubs(1);
        RecyclerView notPublished = list(own, 1);
        assertTrue(Host.until(() -> notPublished.getAdapter() != null, 5000));
        assertEquals("发布", text(row(notPublished, 0, R.id.tv_share)));
        row(notPublished, 0, R.id.tv_share).performClick();

        assertTrue(Host.until(() -> !server.store().funnydub.publishedBy(Store.STUDENT_ID).isEmpty(), 5000));
        assertEquals(80, server.store().funnydub.publishedBy(Store.STUDENT_ID).get(0).TotalScore, 0.001);
        Host.run(300);
        // After publishing, the dub leaves the not-published file and its list.
        assertTrue(FunnydubPages.kept(FunnydubConstant.FILE_NOT_PUBLISH_VIDEO_INFO).isEmpty());
        assertEquals(0, notPublished.getAdapter().getItemCount());
    }

    @Test
    public void draftsReopenTheDubbingAndAreDeletedFromTheDevice() {
        // Two drafts from the module's video list: "Hello!" at 0 and "Goodbye!" at 1.
        List<FunnydubVideoInfo> drafts = Arrays.asList(FunnydubPages.video(0), FunnydubPages.video(1));
        for (FunnydubVideoInfo draft : drafts) {
            draft.setResourcePath(FunnydubPages.resourceUrl());
        }
        FunnydubLocalDubs.FUNNYDUB.write(FunnydubConstant.FILE_NOT_COMPOSE_VIDEO_INFO, drafts);
        FunnydubOwnDubActivity own = openMyDubs(2);
        RecyclerView list = list(own, 2);
        assertTrue(Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000));

        own.findViewById(R.id.tv_edit).performClick();
        Host.run(100);
        row(list, 0, R.id.ib_check).performClick();
        own.findViewById(R.id.prl_delete).performClick();
        // The file is read straight after the click, so the deletion must already be written by
        // then. Deleting row 0 leaves only "Goodbye!".
        List<FunnydubVideoInfo> kept = FunnydubPages.kept(FunnydubConstant.FILE_NOT_COMPOSE_VIDEO_INFO);
        assertEquals(1, kept.size());
        assertEquals("Goodbye!", kept.get(0).getVideoTitle());

        Host.run(300);
        // The remaining draft reopens the dubbing page with that video, and "ComeInPath" is set to
        // My dubs' simple class name.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        FunnydubFunnydubDubProcessActivity dubbing = FunnydubPages.next(FunnydubFunnydubDubProcessActivity.class);
        assertEquals("Goodbye!", dubbing.getData().getVideoTitle());
        assertEquals(FunnydubOwnDubActivity.class.getSimpleName(), dubbing.getIntent().getStringExtra("ComeInPath"));
    }
}
