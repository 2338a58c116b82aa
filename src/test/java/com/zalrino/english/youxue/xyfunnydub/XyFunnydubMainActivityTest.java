package com.zalrino.english.youxue.xyfunnydub;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rj.syslearning.host.Host;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.ui.XyXyFunnydubVideoInfoActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubOwnDubActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.process.XyFunnydubDubProcessActivity;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.FunnydubStore;
import stub.server.Store;
import stub.server.StubServer;
import stub.server.YouxueStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The youxue dubbing's pages after its route (the module page's open is XymainlistMainFragmentTest):
 * a video opens the youxue video page, which starts the dubbing; "my dubs" lists the user's
 * published dubs from the youxue dubbing's address.
 */
@RunWith(RobolectricTestRunner.class)
public class XyFunnydubMainActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3A);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** the lesson's videos, with the extras the module page's route hands on */
    private XyFunnydubMainActivity videos() {
        Intent intent = new Intent(VisualingCoreApplication.getInstance(), XyFunnydubMainActivity.class)
                .putExtra("firstTitleID", FunnydubStore.UNIT_FIRST)
                .putExtra("secondTitleID", FunnydubStore.LESSON_FIRST)
                .putExtra("firstModuleID", YouxueStore.DUB)
                .putExtra("firstModuleName", "课本剧")
                .putExtra("resourceUrl", VisualingCoreApplication.getInstance().getCacheDir() + "/xyfunnydub/");
        XyFunnydubMainActivity main = Host.open(XyFunnydubMainActivity.class, intent);
        TextView title = (TextView) main.findViewById(R.id.tv_video_title);
        assertTrue("no videos", Host.until(() -> "Hello!".equals(title.getText().toString()), 5000));
        return main;
    }

    @Test
    public void aVideoOpensTheYouxueVideoPageWhichStartsTheDubbing() {
        XyFunnydubMainActivity main = videos();
        main.selectVideoItem(0);
        Intent next = Host.nextStarted(main, 5000);
        assertEquals(XyXyFunnydubVideoInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("Bean") instanceof XyFunnydubVideoInfo);

        XyXyFunnydubVideoInfoActivity info = Host.open(XyXyFunnydubVideoInfoActivity.class, next);
        assertEquals("Hello!", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        info.findViewById(R.id.btn_start).performClick();
        next = Host.nextStarted(info, 5000);
        assertEquals(XyFunnydubDubProcessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(XyXyFunnydubVideoInfoActivity.class.getSimpleName(), next.getStringExtra("YxComeInPath"));
    }

    @Test
    public void myDubsListsThePublishedDubs() {
        server.store().funnydub.addDub(Store.STUDENT_ID, "video-" + Store.BOOK_PEP_3A + "-1",
                "http://file.example/oss/dub.mp4", "http://file.example/oss/cover.png", 90, 80);
        XyFunnydubMainActivity main = videos();
        main.findViewById(R.id.tv_my_record).performClick();
        Intent next = Host.nextStarted(main, 5000);
        assertEquals(XyFunnydubOwnDubActivity.class.getName(), next.getComponent().getClassName());

        XyFunnydubOwnDubActivity own = Host.open(XyFunnydubOwnDubActivity.class, next);
        RecyclerView published = (RecyclerView) own.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.rv_content);
        assertTrue("no published dubs", Host.until(() -> published.getAdapter() != null
                && published.getAdapter().getItemCount() == 1, 5000));
        Host.run(100);
        TextView title = (TextView) published.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("Hello!", title.getText().toString());
    }
}
