/*
 * Robolectric tests of the dub match hub, run against StubServer's seeded contest for PEP 3A: two
 * units holding three videos, shown as an expandable list under a score line. The tests download
 * and unpack a unit, open its grid of videos and then a video's page, and pause and resume a
 * download by tapping its row. They also mark a unit done from a stored dubbing entry and show a
 * one-word unit title whole. Each test edits server.store() before openHub, so the hub loads the
 * edited data.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.rj.syslearning.host.Host;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchDownloadManager;
import com.zalrino.synstudy.english.function.dubmatch.ui.DubmatchVideoInfoActivity;
import com.zalrino.synstudy.english.function.funnydub.FunnydubPages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The dub match from the module grid: the contest hub, a unit's download, a video's page.
 */
@RunWith(RobolectricTestRunner.class)
public class DubmatchDownloadActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aUnitDownloadsAndItsVideoOpens() {
        DubmatchDownloadActivity hub = DubmatchPages.openHub(server);
        ExpandableListView list = DubmatchPages.units(hub);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // The score line reads 0 of 3: three videos in the seed, none dubbed.
        assertEquals("总分 0　已完成 0/3", ((TextView) hub.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("Unit 1/Lesson 1 Let's talk",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_group_title)).getText().toString());

        DubmatchPages.download(hub, 0);
        // getUnZipFileName is the unpacked unit's directory. Each video sits in a numbered folder
        // inside it, here 1/video.mp4.
        String local = DubmatchPages.unit(hub, 0).getUnZipFileName();
        assertTrue(new File(local, "1/video.mp4").isFile());
        // downloaded, the unit opens to its videos
        list.performItemClick(list.getChildAt(0), 0, 0);
        Host.run(300);
        assertTrue(list.isGroupExpanded(0));
        // With group 0 expanded, list child 1 is that group's grid row, not the second unit.
        GridView grid = (GridView) list.getChildAt(1).findViewById(R.id.mGridView);
        assertEquals(2, grid.getAdapter().getCount());
        grid.getChildAt(1).performClick();
        DubmatchVideoInfoActivity info = FunnydubPages.next(DubmatchVideoInfoActivity.class);
        // Grid child 1 is the second video, so VideoNumber is "2". The video page is given the
        // unit's local directory as resourceUrl.
        assertEquals("2", info.getIntent().getStringExtra("VideoNumber"));
        assertEquals(local, info.getIntent().getStringExtra("resourceUrl"));
    }

    @Test
    public void aDownloadPausesResumesAndShowsItsState() {
        // Paces file delivery at 40 so the download is still running when the row is tapped a
        // second time.
        server.store().filePaceMillis = 40;
        DubmatchDownloadActivity hub = DubmatchPages.openHub(server);
        ExpandableListView list = DubmatchPages.units(hub);
        View row = list.getChildAt(1);
        // A tap on a row that is not yet downloaded starts its download.
        list.performItemClick(row, 1, 1);
        assertTrue(Host.until(() -> DubmatchPages.unit(hub, 1).getDownloadingState() == DubmatchDownloadManager.STATE_DOWNLOADING, 5000));
        assertEquals(View.VISIBLE, row.findViewById(R.id.progressBar).getVisibility());
        // a tap while downloading pauses: the resume button shows
        list.performItemClick(row, 1, 1);
        assertTrue(Host.until(() -> DubmatchPages.unit(hub, 1).getDownloadingState() == DubmatchDownloadManager.STATE_PAUSED, 5000));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.progressBar).getVisibility());
        // Pacing is removed before resuming so the rest can finish within the 15000 wait.
        server.store().filePaceMillis = 0;
        list.performItemClick(row, 1, 1);
        // STATE_UNZIPED means downloaded and unpacked. The download icon stays hidden once the
        // unit is in that state.
        assertTrue(Host.until(() -> DubmatchPages.unit(hub, 1).getDownloadingState() == DubmatchDownloadManager.STATE_UNZIPED, 15000));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_download).getVisibility());
    }

    @Test
    public void aUnitWhoseVideosAreDubbedShowsAsDone() {
        // A stored entry for video 3 with score 88. The first unit holds videos 1 and 2, so video
        // 3 is the only one in the second unit. That unit counts as complete, and the score line
        // reads 88 and 1/3.
        stub.server.DubmatchStore.Entry entry = new stub.server.DubmatchStore.Entry();
        entry.UserID = stub.server.Store.STUDENT_ID;
        entry.BookId = stub.server.Store.BOOK_PEP_3A;
        entry.VideoNumber = 3;
        entry.DubbingScore = 88;
        entry.children = "[]";
        server.store().dubmatch.add(entry);
        DubmatchDownloadActivity hub = DubmatchPages.openHub(server);
        assertEquals("总分 88　已完成 1/3", ((TextView) hub.findViewById(R.id.tv_score)).getText().toString());
        // the unit of the one video is complete
        assertTrue(DubmatchPages.unit(hub, 1).isComplete());
        assertEquals(View.VISIBLE, DubmatchPages.units(hub).getChildAt(1).findViewById(R.id.iv_complete).getVisibility());
    }

    @Test
    public void aUnitTitleOfOneWordIsShownWhole() {
        stub.server.DubmatchStore contest = server.store().dubmatch;
        // Adds a third unit to PEP 3A, named "Revision", with a lesson "Lesson 1" and one video
        // numbered 9. This makes the group count 3.
        contest.addVideo(contest.addUnit(stub.server.Store.BOOK_PEP_3A, "990", "Revision", "99001", "Lesson 1"),
                9, "Again", new float[]{0.5f, 1.5f}, "Again, please.");
        DubmatchDownloadActivity hub = DubmatchPages.openHub(server);
        ExpandableListView list = DubmatchPages.units(hub);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        // The title is the unit name, a slash and the lesson name. Here the one-word unit name
        // appears in full.
        assertEquals("Revision/Lesson 1", ((TextView) list.getChildAt(2).findViewById(R.id.tv_group_title)).getText().toString());
    }
}
