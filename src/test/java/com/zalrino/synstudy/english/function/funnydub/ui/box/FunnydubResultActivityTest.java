/*
 * Tests the result page of a composed dub. Each test opens the module as a student on a fresh
 * StubServer, builds the dub with FunnydubPages.dubbed and opens the page with openResult. The
 * tests then check the device's local dub files, the server's store and ShareSDK's shared list.
 * Saving moves a dub from the drafts file to the not-published file. Publishing uploads it and
 * clears it from both files.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.box;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.king.sysclearning.platform.person.PersonTestPages;
import com.rj.syslearning.host.Host;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.FunnydubPages;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubLocalDubs;
import com.zalrino.synstudy.english.function.funnydub.net.FunnydubConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import stub.server.FunnydubStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A composed dub's result page: its grades, keeping it as not published, and publishing it.
 */
@RunWith(RobolectricTestRunner.class)
public class FunnydubResultActivityTest {

    private StubServer server;

    @Before
    public void openModule() throws Exception {
        server = StubServer.start().useAsProxy();
        FunnydubPages.openModule(server, "26");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Robolectric's drawable shadow gives the resource id the view's background was created from,
     * to compare with drawable ids.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachLineShowsItsFishAndTheDubItsBadge() throws Exception {
        // Scores 95 and 45 average 70, shown as "70" with the funnydub_dub_result_two badge. The
        // expected fish counts are 5 for the 95 line and 2 for the 45 line.
        FunnydubResultActivity result = FunnydubPages.openResult(FunnydubPages.dubbed(95, 45));
        assertEquals("70", ((TextView) result.findViewById(R.id.tv_resut)).getText().toString());
        assertEquals(R.drawable.funnydub_dub_result_two, background(result.findViewById(R.id.iv_resut)));
        RecyclerView lines = (RecyclerView) result.findViewById(R.id.rv_detail);
        assertEquals("×5", ((TextView) lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_fish_num)).getText().toString());
        assertEquals("×2", ((TextView) lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_fish_num)).getText().toString());
    }

    @Test
    public void savingKeepsTheDubAsNotPublishedInsteadOfADraft() throws Exception {
        FunnydubVideoInfo dub = FunnydubPages.dubbed(90, 80);
        // The dub is also written as a draft, so the assertions can tell that saving moves it out
        // of the drafts rather than only adding it.
        FunnydubLocalDubs.FUNNYDUB.write(FunnydubConstant.FILE_NOT_COMPOSE_VIDEO_INFO, Collections.singletonList(dub));
        FunnydubResultActivity result = FunnydubPages.openResult(dub);
        result.findViewById(R.id.ib_save).performClick();

        List<FunnydubVideoInfo> kept = FunnydubPages.kept(FunnydubConstant.FILE_NOT_PUBLISH_VIDEO_INFO);
        assertEquals(1, kept.size());
        assertEquals(dub.getID(), kept.get(0).getID());
        assertEquals(FunnydubPages.resourceUrl(), kept.get(0).getResourcePath());
        assertTrue(FunnydubPages.kept(FunnydubConstant.FILE_NOT_COMPOSE_VIDEO_INFO).isEmpty());
        FunnydubOwnDubActivity own = FunnydubPages.next(FunnydubOwnDubActivity.class);
        // After saving, My dubs opens on page 1, the not-published tab.
        assertEquals(1, own.getIntent().getIntExtra("CurrentPage", 0));
    }

    @Test
    public void publishingUploadsTheDubRecordsItAndSharesIt() throws Exception {
        FunnydubVideoInfo dub = FunnydubPages.dubbed(90, 70);
        FunnydubResultActivity result = FunnydubPages.openResult(dub);
        // Saved first, which puts it in the not-published file. It is then written as a draft too,
        // so publishing has to clear both files.
        result.findViewById(R.id.ib_save).performClick();
        // dubbed again, left as a draft, finished from the drafts
        FunnydubLocalDubs.FUNNYDUB.write(FunnydubConstant.FILE_NOT_COMPOSE_VIDEO_INFO, Collections.singletonList(dub));
        result = FunnydubPages.openResult(dub);
        // ShareSDK's shared list grows with each share. Its size before publishing picks out the
        // entry this test adds.
        int before = ShareSDK.getShared().size();
        result.findViewById(R.id.btn_publish).performClick();
        assertTrue(Host.until(() -> !server.store().funnydub.publishedBy(Store.STUDENT_ID).isEmpty(), 5000));

        FunnydubStore.Dub published = server.store().funnydub.publishedBy(Store.STUDENT_ID).get(0);
        // Scores 90 and 70 give a TotalScore of 80, and the second line's stored score is 70.
        assertEquals(80, published.TotalScore, 0.001);
        assertEquals(70, published.lines.get(1)[1], 0.001);
        assertTrue(server.store().files.containsKey(published.VideoFileId.substring("http://".length())));
        assertTrue(server.store().files.containsKey(published.VideoImageAddress.substring("http://".length())));
        Host.run(300);
        assertTrue(FunnydubPages.kept(FunnydubConstant.FILE_NOT_PUBLISH_VIDEO_INFO).isEmpty());
        assertTrue(FunnydubPages.kept(FunnydubConstant.FILE_NOT_COMPOSE_VIDEO_INFO).isEmpty());

        PersonTestPages.tap(PersonTestPages.dialog(), "微信");
        Platform.ShareParams shared = ShareSDK.getShared().get(before);
        assertTrue(shared.getUrl().contains("/Share.aspx?userID=" + Store.STUDENT_ID + "&VideoFileID=" + published.VideoFileId));
    }
}
