/*
 * Tests the page of a published dub. It is opened either by its ARouter route without a source
 * path, or directly with the module's "SourcePath" extra, which adds the offer to dub the same
 * video. Each test runs on a fresh StubServer that already has a second student, OTHER, to like
 * dubs. Dubs are put into the server's store by the dub helper, and their video file is registered
 * with HostMedia so it can play.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.box;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.king.sysclearning.platform.person.PersonTestPages;
import com.rj.syslearning.host.Host;
import com.rj.syslearning.host.HostMedia;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.FunnydubPages;
import com.zalrino.synstudy.english.function.funnydub.ui.process.FunnydubFunnydubDubProcessActivity;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.framework.ShareSDK;
import stub.server.FunnydubStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A published dub's page, opened by its route (as the learning reports open it) or from a rank list.
 */
@RunWith(RobolectricTestRunner.class)
public class FunnydubVideoDetailActivityTest {

    /**
     * A second student, added before each test, whose like is already on the dub.
     */
    private static final String OTHER = "1000031";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        server.store().addUser(OTHER, "13900000031", "小红", "26");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Adds the student's dub of the numbered video with no cover and the given line scores, and
     * registers its video file with HostMedia as lasting VIDEO_MILLIS.
     */
    private FunnydubStore.Dub dub(int video, double... lines) {
        FunnydubStore.Dub dub = server.store().funnydub.addDub(Store.STUDENT_ID, "video-" + Store.BOOK_PEP_3A + "-" + video,
                "http://file.example/oss/dub" + video, null, lines);
        HostMedia.register(dub.VideoFileId, FunnydubPages.VIDEO_MILLIS);
        return dub;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theDubShowsItsScoreAndGradesAndTakesLikes() {
        // Line scores 95, 82 and 40 average 72.33, shown as "72.3". They are expected to count as
        // one perfect, one excellent, no great and one good line.
        FunnydubStore.Dub dub = dub(1, 95, 82, 40);
        dub.likes.add(OTHER);
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3A);
        // Opened through its route with only "VideoId", as no module is open, so the offer to dub
        // stays hidden.
        ARouter.getInstance().build("/funnydub/FunnydubVideoDetailActivity").withString("VideoId", dub.ID)
                .navigation(VisualingCoreApplication.getInstance());
        FunnydubVideoDetailActivity detail = FunnydubPages.next(FunnydubVideoDetailActivity.class);
        assertTrue(Host.until(() -> !text(detail, R.id.tv_resut).isEmpty(), 5000));

        assertEquals("72.3", text(detail, R.id.tv_resut));
        assertEquals(R.drawable.funnydub_dub_result_two, shadowOf(detail.findViewById(R.id.iv_resut).getBackground()).getCreatedFromResId());
        assertEquals("1", text(detail, R.id.tv_perfect_num));
        assertEquals("1", text(detail, R.id.tv_excellent_num));
        assertEquals("0", text(detail, R.id.tv_great_num));
        assertEquals("1", text(detail, R.id.tv_good_num));
        assertEquals(View.GONE, detail.findViewById(R.id.prl_to_dub).getVisibility());

        assertEquals("1", text(detail, R.id.tv_dianzan));
        // The like count rises from 1 to 2 at once on the page. The server then records the
        // student's like, and a second click removes it.
        detail.findViewById(R.id.iv_dianzan).performClick();
        assertEquals("2", text(detail, R.id.tv_dianzan));
        assertTrue(Host.until(() -> dub.likes.contains(Store.STUDENT_ID), 5000));
        detail.findViewById(R.id.iv_dianzan).performClick();
        assertTrue(Host.until(() -> !dub.likes.contains(Store.STUDENT_ID), 5000));

        int before = ShareSDK.getShared().size();
        detail.findViewById(R.id.ib_share).performClick();
        Host.run(300);
        PersonTestPages.tap(PersonTestPages.dialog(), "微信");
        assertTrue(ShareSDK.getShared().get(before).getUrl().contains("&VideoFileID=" + dub.VideoFileId + "&"));

        // back hands the likes to the list it came from
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // After a like and an unlike, back returns the dub's id and a like count of 1 in the
        // result intent.
        Intent back = shadowOf(detail).getResultIntent();
        assertEquals(dub.ID, back.getStringExtra("VideoId"));
        assertEquals(1, back.getIntExtra("Num", 0));
    }

    @Test
    public void fromTheModuleItOffersToDubTheSameVideo() {
        // The module is opened first so that resourceUrl has a package directory to pass as
        // "SourcePath".
        FunnydubPages.openModule(server, "26");
        FunnydubStore.Dub dub = dub(2, 80, 80);
        Intent intent = new Intent(VisualingCoreApplication.getInstance(), FunnydubVideoDetailActivity.class)
                .putExtra("SourcePath", FunnydubPages.resourceUrl()).putExtra("VideoId", dub.ID);
        FunnydubVideoDetailActivity detail = Host.open(FunnydubVideoDetailActivity.class, intent);
        assertTrue(Host.until(() -> !text(detail, R.id.tv_resut).isEmpty(), 5000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.prl_to_dub).getVisibility());
        detail.findViewById(R.id.btn_to_dub).performClick();
        FunnydubFunnydubDubProcessActivity dubbing = FunnydubPages.next(FunnydubFunnydubDubProcessActivity.class);
        assertEquals("Goodbye!", dubbing.getData().getVideoTitle());
        // The dubbing page starts on video 2, "Goodbye!", with its first line not yet recorded.
        assertFalse(dubbing.getData().getChildren().get(0).isRecord());
    }
}
