/*
 * Runs ReadersLearnActiviity for reader "1" against a StubServer used as a proxy, with the three
 * page videos registered in HostMedia as 1000 ms long, so a video ends within a second of playing.
 * Setup waits up to five seconds for the book view's first page. In the default manual mode the
 * page stays and its play button shows again. In auto mode the view turns to page 2 ("2 / 3"). A
 * mode tapped before the pages exist still applies once they load.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers;

import android.content.Intent;
import android.view.View;

import com.cs.zalrino.synstudy.english.R;
import com.rj.syslearning.host.Host;
import com.rj.syslearning.host.HostMedia;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A picture book's pages (the stand-in's book 1: three videos of a second each and the end page):
 * the page-turn listener's step at a video's end.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadersLearnActiviityTest {

    private StubServer server;
    private ReadersLearnActiviity learn;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        for (int i = 1; i <= 3; i++) {
            HostMedia.register(url(i), 1000);
        }
        Intent intent = new Intent(VisualingCoreApplication.getInstance(), ReadersLearnActiviity.class)
                .putExtra("readerID", "1");
        learn = Host.open(ReadersLearnActiviity.class, intent);
        assertTrue("no pages", Host.until(() -> learn.readersLearnBookview.currentView != null, 5000));
    }

    @After
    public void stopServer() {
        learn.finish();
        server.stop();
    }

    @Test
    public void inManualModeTheEndOfAVideoShowsItsPlayButton() {
        View first = learn.readersLearnBookview.currentView;
        // 1800 ms is past the 1000 ms video, so it has ended, yet the same view must still be
        // current.
        Host.run(1800);
        assertSame(first, learn.readersLearnBookview.currentView);
        assertEquals(View.VISIBLE, first.findViewById(R.id.readersLearnPlayerBtn).getVisibility());
    }

    @Test
    public void inAutoModeTheEndOfAVideoTurnsToTheNextPage() {
        learn.readersLearnAutoBtn.performClick();
        // 4000 ms leaves room for the first 1000 ms video to end and the next page to load.
        assertTrue("not turned", Host.until(() -> page().currVideoUrl.equals(url(2)), 4000));
        assertEquals("2 / 3", page().mPageTxt.getText().toString());
    }

    @Test
    public void aModeTappedBeforeThePagesLoadHolds() {
        // Built by hand and only created, so the auto button is tapped before start and resume,
        // and before any page has been fetched.
        ActivityController<ReadersLearnActiviity> controller = Robolectric.buildActivity(ReadersLearnActiviity.class,
                new Intent(VisualingCoreApplication.getInstance(), ReadersLearnActiviity.class).putExtra("readerID", "1")).create();
        ReadersLearnActiviity early = controller.get();
        early.readersLearnAutoBtn.performClick();
        controller.start().resume().visible();
        // Passing means the early tap was kept: the first video ended and the view moved on to
        // page 2.
        assertTrue("not turned", Host.until(() -> early.readersLearnBookview.currentView != null
                && ((ReadersVideoView) early.readersLearnBookview.currentView).currVideoUrl.equals(url(2)), 5000));
        // The activity opened in startServer is still finished by stopServer; this second one has
        // to be finished here.
        early.finish();
    }

    private ReadersVideoView page() {
        return (ReadersVideoView) learn.readersLearnBookview.currentView;
    }

    private static String url(int page) {
        // Built from Store.FILE_HOST so the URLs match what the pages request through the proxy;
        // url(2) ends in "/readers/1/page2.mp4".
        return "http://" + Store.FILE_HOST + "/readers/1/page" + page + ".mp4";
    }
}
