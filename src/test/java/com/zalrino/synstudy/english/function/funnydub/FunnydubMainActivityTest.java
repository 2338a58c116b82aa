/*
 * Robolectric tests of the funny dub list, opened from the module grid with
 * FunnydubPages.openModule. The first test checks the pager of two seeded videos, the title that
 * follows the page, the list file written to the module's temp directory and the link to the
 * user's own dubs. The second empties the store's videos and expects the activity to show a toast
 * and finish.
 */
package com.zalrino.synstudy.english.function.funnydub;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rj.syslearning.host.Host;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubOwnDubActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The funny dub's video list, opened from the module grid, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FunnydubMainActivityTest {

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
    public void theLessonsVideosShowFromTheModuleGrid() {
        FunnydubMainActivity main = FunnydubPages.openModule(server, "26");
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_videolist);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("趣配音", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Hello!", ((TextView) main.findViewById(R.id.tv_video_title)).getText().toString());
        // the list is kept for the module's other pages
        File cache = new File(FunnydubModuleService.getInstance().iStorage().getTempDir(), "file_video_list.txt");
        assertTrue(cache.isFile());
        // Selecting pager item 1 shows the second video's title.
        pager.setCurrentItem(1);
        Host.run(300);
        assertEquals("Goodbye!", ((TextView) main.findViewById(R.id.tv_video_title)).getText().toString());
        main.findViewById(R.id.tv_my_record).performClick();
        FunnydubOwnDubActivity own = FunnydubPages.next(FunnydubOwnDubActivity.class);
        // The own-dubs page receives the same resource URL that FunnydubPages.resourceUrl()
        // returns.
        assertEquals(FunnydubPages.resourceUrl(), own.getIntent().getStringExtra("SourcePath"));
    }

    @Test
    public void aLessonWithoutVideosSaysSoAndCloses() {
        // Cleared before opening, so the list arrives with no videos.
        server.store().funnydub.videos.clear();
        FunnydubMainActivity main = FunnydubPages.openModule(server, "26");
        // The activity finishes on its own after the empty list arrives, so the test waits up to
        // 5000.
        assertTrue(Host.until(main::isFinishing, 5000));
        assertEquals("该模块没有数据", ShadowToast.getTextOfLatestToast());
    }
}
