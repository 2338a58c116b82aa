/*
 * Checks that the reports' youxue dubbing entry, called with a video id, starts the youxue video
 * detail page and passes that id as "VideoId". A user is signed in and a book chosen against the
 * stub server first. A plain Robolectric activity acts as the caller. The started intent is read
 * from the application's shadow rather than the caller's.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.app.Activity;

import com.king.sysclearning.english.report.records.net.RecordsAction;
import com.rj.syslearning.host.Host;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reports' youxue dubbing opens a published dub on the youxue route.
 */
@RunWith(RobolectricTestRunner.class)
public class XyFunnydubVideoDetailActivityTest {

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
    public void theReportsYouxueDubOpensItsPage() {
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3A);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // "7" is passed as the video id and must come back unchanged in the extra.
        RecordsAction.goToYxRecordsDubbingFunctionReport(from, "7");
        // The one-element array lets the lambda keep the intent it finds. Polling stops at the
        // first non-null intent, or after 5000.
        Intent[] next = new Intent[1];
        assertTrue(Host.until(() -> (next[0] = shadowOf(VisualingCoreApplication.getInstance()).getNextStartedActivity()) != null, 5000));
        assertEquals(XyFunnydubVideoDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("7", next[0].getStringExtra("VideoId"));
    }
}
