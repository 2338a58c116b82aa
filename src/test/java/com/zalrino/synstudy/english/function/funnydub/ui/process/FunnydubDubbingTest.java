/*
 * Drives the dubbing flow under Robolectric, from the video page to the composed result. Before
 * each test, startServer starts the StubServer as a proxy, grants the record-audio permission and
 * registers the ding sound asset; stopServer stops the server after each test. openDubbing taps
 * start on the video page and returns the dubbing activity that opens next. record taps the record
 * button and waits for that line's dialog entry to report it was recorded. The tests check the
 * remaining-lines counter, the per-line scores, the preview button and the composed dub, then a
 * draft kept after leaving, then a failed microphone that leaves nothing scored.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.process;

import android.Manifest;
import android.media.AudioRecord;
import android.view.View;
import android.widget.TextView;

import com.rj.syslearning.host.Host;
import com.rj.syslearning.host.HostMedia;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.FunnydubPages;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoDialogInfo;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubUtils;
import com.zalrino.synstudy.english.function.funnydub.net.FunnydubConstant;
import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubVideoInfoActivity;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dubbing a video of the module, from its video page: each line recorded and scored, then composed.
 */
@RunWith(RobolectricTestRunner.class)
public class FunnydubDubbingTest {

    /**
     * A new server is started before each test and stopped after it, so one test's proxy state
     * does not carry into the next.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        // The permission is granted on the application shadow before any page opens, so the
        // dubbing page already has it when recording starts.
        shadowOf(VisualingCoreApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HostMedia.registerAsset("function/funnydub/soundEffect/ding.mp3", 200);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** the dubbing page of the module's first video */
    private FunnydubFunnydubDubProcessActivity openDubbing() {
        // FunnydubPages.openVideo loads the video page through the server; the start button
        // launches the dubbing activity, which FunnydubPages.next returns.
        FunnydubVideoInfoActivity video = FunnydubPages.openVideo(server, "26");
        video.findViewById(R.id.btn_start).performClick();
        return FunnydubPages.next(FunnydubFunnydubDubProcessActivity.class);
    }

    private static void record(FunnydubFunnydubDubProcessActivity dubbing, int line) {
        // The entry is fetched before the click so that the wait polls this same object's isRecord
        // flag; after 8000 ms the assertion fails and names the line.
        FunnydubVideoDialogInfo dialog = dubbing.getData().getChildren().get(line);
        dubbing.findViewById(R.id.ib_record).performClick();
        assertTrue("line " + line + " not scored", Host.until(dialog::isRecord, 8000));
    }

    @Test
    public void eachLineIsRecordedAndScoredThenTheDubIsComposed() {
        FunnydubFunnydubDubProcessActivity dubbing = openDubbing();
        TextView remain = (TextView) dubbing.findViewById(R.id.tv_remain);
        // The counter starts at "2" because the video has two lines and neither is recorded yet;
        // preview stays invisible until every line is recorded.
        assertEquals("2", remain.getText().toString());
        assertEquals(View.INVISIBLE, dubbing.findViewById(R.id.tv_preview).getVisibility());

        record(dubbing, 0);
        FunnydubVideoInfo data = dubbing.getData();
        FunnydubVideoDialogInfo first = data.getChildren().get(0);
        // the line's words all had time: the engine scores the whole line
        assertEquals(100, first.getScore(), 0.001);
        // File.length returns 0 for a missing file, so requiring more than 44 bytes also checks
        // that the recording was written to that path.
        assertTrue(new File(first.getLocalRecordPath()).length() > 44);
        assertEquals("1", remain.getText().toString());

        ((android.support.v4.view.ViewPager) dubbing.findViewById(R.id.vp_dialog)).setCurrentItem(1);
        // Lets 300 ms pass so the page change settles before the record button is tapped again.
        Host.run(300);
        record(dubbing, 1);
        // four words in 1.2 s: the last one had no time to be said
        double second = data.getChildren().get(1).getScore();
        assertTrue(second < 100);
        // Both lines are recorded, so the counter reads "0" and the preview button is now shown.
        assertEquals("0", remain.getText().toString());
        assertEquals(View.VISIBLE, dubbing.findViewById(R.id.tv_preview).getVisibility());

        dubbing.findViewById(R.id.tv_preview).performClick();
        // Preview leads to the result page, whose intent carries the composed video info under the
        // key "Bean".
        FunnydubResultActivity result = FunnydubPages.next(FunnydubResultActivity.class);
        FunnydubVideoInfo composed = (FunnydubVideoInfo) result.getIntent().getSerializableExtra("Bean");
        assertTrue(new File(composed.getComposeVideo()).isFile());
        // the dub's score is the mean of its lines'
        assertEquals((100 + second) / 2, composed.getScore(), 0.001);
        // The result label shows that mean as formatted by FunnydubUtils.doubleDecimal with 1 as
        // its second argument.
        assertEquals(FunnydubUtils.doubleDecimal((100 + second) / 2, 1), ((TextView) result.findViewById(R.id.tv_resut)).getText().toString());
    }

    @Test
    public void leavingWithARecordedLineKeepsTheDubAsADraft() {
        FunnydubFunnydubDubProcessActivity dubbing = openDubbing();
        record(dubbing, 0);
        dubbing.onBackPressed();
        FunnydubPages.next(FunnydubVideoInfoActivity.class);
        // Drafts are read back from the file that FunnydubConstant.FILE_NOT_COMPOSE_VIDEO_INFO
        // names, and exactly one must be there.
        List<FunnydubVideoInfo> drafts = FunnydubPages.kept(FunnydubConstant.FILE_NOT_COMPOSE_VIDEO_INFO);
        assertEquals(1, drafts.size());
        assertEquals("Hello!", drafts.get(0).getVideoTitle());
        assertEquals(FunnydubPages.resourceUrl(), drafts.get(0).getResourcePath());
        assertTrue(drafts.get(0).getChildren().get(0).isRecord());
        assertFalse(drafts.get(0).getChildren().get(1).isRecord());
    }

    @Test
    public void aRecordingWithoutSoundIsNotScored() {
        FunnydubFunnydubDubProcessActivity dubbing = openDubbing();
        // the microphone fails at once: the recording holds nothing to score
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                // Every read returns ERROR_INVALID_OPERATION, so the recorder never receives any
                // samples.
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        dubbing.findViewById(R.id.ib_record).performClick();
        // Waits up to 8000 ms for the latest toast to be exactly this failure text.
        assertTrue(Host.until(() -> "评测失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(dubbing.getData().getChildren().get(0).isRecord());
        assertEquals(View.VISIBLE, dubbing.findViewById(R.id.ib_record).getVisibility());
        assertEquals("2", ((TextView) dubbing.findViewById(R.id.tv_remain)).getText().toString());
    }
}
