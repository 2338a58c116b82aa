/*
 * Robolectric tests of dubbing a contest video from start to end. Setup grants RECORD_AUDIO to the
 * application and registers the ding sound effect with HostMedia. tapVideo downloads unit 0
 * through DubmatchPages, registers both unpacked videos with HostMedia, expands the unit and taps
 * one video in its grid. One test records both lines, previews the composed result, publishes it
 * to the server's contest store, shares it and starts again. The other seeds an already published
 * entry and checks that its video opens straight to the result page.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.king.sysclearning.platform.person.PersonTestPages;
import com.rj.syslearning.host.Host;
import com.rj.syslearning.host.HostMedia;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;
import com.zalrino.synstudy.english.function.dubmatch.ui.DubmatchVideoInfoActivity;
import com.zalrino.synstudy.english.function.dubmatch.ui.box.DubmatchResultActivity;
import com.zalrino.synstudy.english.function.dubmatch.ui.process.DubmatchDubProcessActivity;
import com.zalrino.synstudy.english.function.funnydub.FunnydubPages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.sharesdk.framework.ShareSDK;
import stub.server.DubmatchStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A contest video from the hub: dubbed line by line, composed, published and shared; a dubbed one
 * opens its entry.
 */
@RunWith(RobolectricTestRunner.class)
public class DubmatchDubbingTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        // Granted up front because the dubbing page records audio for each line.
        shadowOf(VisualingCoreApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Registers the effect's asset path with HostMedia, with a duration of 200.
        HostMedia.registerAsset("function/funnydub/soundEffect/ding.mp3", 200);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** downloads the first unit, opens it and taps its video */
    private static void tapVideo(DubmatchDownloadActivity hub, int video) {
        // Always uses unit 0. The video argument picks a cell within that unit's grid.
        DubmatchPages.download(hub, 0);
        String local = DubmatchPages.unit(hub, 0).getUnZipFileName();
        // Unit 0 holds videos 1 and 2. Both unpacked files are registered with
        // FunnydubPages.VIDEO_MILLIS so the video and dubbing pages can play them.
        for (int number = 1; number <= 2; number++) {
            HostMedia.register(local + number + "/video.mp4", FunnydubPages.VIDEO_MILLIS);
        }
        ExpandableListView list = DubmatchPages.units(hub);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Lets the expansion settle, so list child 1 is the grid row when it is read.
        Host.run(300);
        ((GridView) list.getChildAt(1).findViewById(R.id.mGridView)).getChildAt(video).performClick();
    }

    private static void record(DubmatchDubProcessActivity dubbing, int line) {
        ((android.support.v4.view.ViewPager) dubbing.findViewById(R.id.vp_dialog)).setCurrentItem(line);
        Host.run(300);
        dubbing.findViewById(R.id.ib_record).performClick();
        assertTrue("line " + line + " not scored", Host.until(() -> dubbing.getData().getChildren().get(line).isRecord(), 8000));
    }

    @Test
    public void aVideoIsDubbedPublishedSharedAndDoneAgain() {
        DubmatchDownloadActivity hub = DubmatchPages.openHub(server);
        tapVideo(hub, 0);
        DubmatchVideoInfoActivity info = FunnydubPages.next(DubmatchVideoInfoActivity.class);
        assertEquals("Hello!", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, info.getData().getChildren().size());

        info.findViewById(R.id.btn_start).performClick();
        DubmatchDubProcessActivity dubbing = FunnydubPages.next(DubmatchDubProcessActivity.class);
        // Two lines remain before anything is recorded.
        assertEquals("2", ((TextView) dubbing.findViewById(R.id.tv_remain)).getText().toString());
        record(dubbing, 0);
        record(dubbing, 1);
        // The preview button shows once both lines are recorded, and tapping it leads to the
        // result page.
        assertEquals(View.VISIBLE, dubbing.findViewById(R.id.tv_preview).getVisibility());
        dubbing.findViewById(R.id.tv_preview).performClick();

        DubmatchResultActivity result = FunnydubPages.next(DubmatchResultActivity.class);
        DubmatchVideoInfo dub = (DubmatchVideoInfo) result.getIntent().getSerializableExtra("Bean");
        assertTrue(new File(dub.getComposeVideo()).isFile());
        double first = dub.getChildren().get(0).getDialogueScore();
        double second = dub.getChildren().get(1).getDialogueScore();
        // The dubbing score is the mean of the line scores. For example, 95 and 75 give 85.
        assertEquals((first + second) / 2, dub.getDubbingScore(), 0.001);
        // Share stays hidden until the dub is published.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.ib_share).getVisibility());

        result.findViewById(R.id.btn_publish).performClick();
        // Publishing finishes in the background, so the test waits up to 5000 for video 1's entry
        // to appear in the store.
        assertTrue(Host.until(() -> server.store().dubmatch.entry(Store.STUDENT_ID, Store.BOOK_PEP_3A, 1) != null, 5000));
        DubmatchStore.Entry entry = server.store().dubmatch.entry(Store.STUDENT_ID, Store.BOOK_PEP_3A, 1);
        assertEquals(dub.getDubbingScore(), entry.DubbingScore, 0.001);
        assertTrue(server.store().files.containsKey(entry.DubbingFilePath.substring("http://".length())));
        assertTrue(server.store().files.containsKey(entry.VideoImageAddress.substring("http://".length())));
        Host.run(300);
        // Once published, the publish button is disabled.
        assertFalse(result.findViewById(R.id.btn_publish).isEnabled());

        // Counting the shares first lets the new share be read at index before.
        int before = ShareSDK.getShared().size();
        result.findViewById(R.id.ib_share).performClick();
        Host.run(300);
        PersonTestPages.tap(PersonTestPages.dialog(), "微信");
        // The shared link points to the contest's share page for this student.
        assertTrue(ShareSDK.getShared().get(before).getUrl().contains("/LZInterestDubbingGameWeb/liuzhou/Share?UserID="
                + Store.STUDENT_ID + "&AppID="));

        // done again: all lines to record anew
        result.findViewById(R.id.btn_doagain).performClick();
        dubbing = FunnydubPages.next(DubmatchDubProcessActivity.class);
        // Doing it again reopens dubbing with isFinish true and both lines to record anew.
        assertTrue(dubbing.getIntent().getBooleanExtra("isFinish", false));
        assertEquals("2", ((TextView) dubbing.findViewById(R.id.tv_remain)).getText().toString());
    }

    @Test
    public void aDubbedVideoOpensItsEntry() {
        // Seeds a published entry for video 2 that scores 85, the mean of its two stored line
        // scores, 95 and 75.
        DubmatchStore.Entry entry = new DubmatchStore.Entry();
        entry.UserID = Store.STUDENT_ID;
        entry.BookId = Store.BOOK_PEP_3A;
        entry.VideoNumber = 2;
        entry.DubbingScore = 85;
        entry.DubbingFilePath = "http://" + Store.FILE_HOST + "/oss/dub.mp4";
        entry.children = "[{\"DialogueNumber\":1,\"DialogueScore\":95},{\"DialogueNumber\":2,\"DialogueScore\":75}]";
        server.store().dubmatch.add(entry);
        // The published video's address is registered so the result page can play it.
        HostMedia.register(entry.DubbingFilePath, FunnydubPages.VIDEO_MILLIS);
        DubmatchDownloadActivity hub = DubmatchPages.openHub(server);
        // Grid index 1 is video 2. Because its entry exists, the result page opens instead of the
        // video page.
        tapVideo(hub, 1);

        DubmatchResultActivity result = FunnydubPages.next(DubmatchResultActivity.class);
        assertEquals("85", ((TextView) result.findViewById(R.id.tv_resut)).getText().toString());
        // One detail row for each stored line score.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) result.findViewById(R.id.rv_detail)).getAdapter().getItemCount());
        // already published: share only
        assertFalse(result.findViewById(R.id.btn_publish).isEnabled());
        assertEquals(View.VISIBLE, result.findViewById(R.id.ib_share).getVisibility());

        // back in full screen only turns the page upright
        Configuration land = new Configuration(result.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The page is told it is now landscape, as in full screen. Back then turns it upright and
        // keeps the activity open.
        result.onConfigurationChanged(land);
        result.onBackPressed();
        assertFalse(result.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, result.getRequestedOrientation());
    }
}
