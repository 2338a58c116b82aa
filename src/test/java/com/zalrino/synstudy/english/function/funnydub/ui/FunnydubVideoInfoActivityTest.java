/*
 * Checks a funnydub video page opened against a StubServer: its title, its autoplaying player, its
 * rank tabs, which rows each rank list shows and where tapping a row or the join button leads.
 * Each test starts its own server before and stops it after, and the funnydub store taken from it
 * is where dubs are added. Users and dubs must be seeded before FunnydubPages.openVideo, because
 * the lists are loaded when the page opens. rankPage finds a tab's fragment and rows reads that
 * page's adapter data, so assertions see every loaded row rather than only the laid-out ones.
 */
package com.zalrino.synstudy.english.function.funnydub.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.ui.grade.PersonGradeStudentJoinClassActivity;
import com.rj.syslearning.host.Host;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.FunnydubPages;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubRankBean;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubVideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.server.FunnydubStore;
import stub.server.PersonStore;
import stub.server.Store;
import stub.server.StubServer;

import static com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A video's page: its player and its rank lists (latest, class, school), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FunnydubVideoInfoActivityTest {

    /**
     * Every dub seeded here belongs to this one video id, built from the PEP 3A book id.
     */
    private static final String VIDEO = "video-" + Store.BOOK_PEP_3A + "-1";

    private StubServer server;
    private FunnydubStore dubs;

    @Before
    public void startServer() throws Exception {
        // useAsProxy routes the app's requests to this server, so whatever the store holds is what
        // the page loads.
        server = StubServer.start().useAsProxy();
        dubs = server.store().funnydub;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** a student of class 3-1 with a published dub of the video scored so */
    private void classmate(String id, String name, double score) {
        // The second argument is built from "139" and the id, so each classmate gets a distinct
        // one; "26" gives the user the student type.
        server.store().addUser(id, "139" + id, name, "26");
        server.store().person.profile(id).ClassID = PersonStore.CLASS_3_1;
        dubs.addDub(id, VIDEO, "http://file.example/oss/" + id, null, score, score);
    }

    private static View rankPage(FunnydubVideoInfoActivity video, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id plus the
        // position, so this finds the rank page at that tab index without going through the
        // adapter.
        Fragment page = video.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_page + ":" + position);
        return page.getView();
    }

    private static List<FunnydubRankBean> rows(View page) {
        return ((FunnydubRankListAdapter) ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter()).getDatas();
    }

    @Test
    public void theVideoPlaysOverItsLatestDubsAndARowOpensTheDub() {
        classmate("1000011", "小红", 70);
        classmate("1000012", "小刚", 90);
        FunnydubVideoInfoActivity video = FunnydubPages.openVideo(server, "26");
        assertEquals("Hello!", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        // The play control's text changes to "暂停" only once playback has started, so the test
        // polls for it for up to three seconds.
        assertTrue(Host.until(() -> "暂停".equals(((TextView) video.findViewById(R.id.funnydub_video_play)).getText().toString()), 3000));
        TabLayout tabs = (TabLayout) video.findViewById(R.id.tl_rank_title);
        assertEquals("最新", tabs.getTabAt(0).getText().toString());
        assertEquals("班级榜", tabs.getTabAt(1).getText().toString());
        assertEquals("校级榜", tabs.getTabAt(2).getText().toString());

        View latest = rankPage(video, 0);
        // The adapter is attached only after the rank request answers, so rows() would throw a
        // null-pointer error before then.
        assertTrue(Host.until(() -> ((RecyclerView) latest.findViewById(R.id.rv_list)).getAdapter() != null, 5000));
        assertEquals("小刚", rows(latest).get(0).getTrueName());
        assertEquals("小红", rows(latest).get(1).getTrueName());
        RecyclerView list = (RecyclerView) latest.findViewById(R.id.rv_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        FunnydubVideoDetailActivity detail = FunnydubPages.next(FunnydubVideoDetailActivity.class);
        // The tapped row's VideoId travels to the detail page as the "VideoId" extra.
        assertEquals(rows(latest).get(0).getVideoId(), detail.getIntent().getStringExtra("VideoId"));
    }

    @Test
    public void aStudentWithoutAClassIsOfferedToJoinOne() {
        FunnydubVideoInfoActivity video = FunnydubPages.openVideo(server, "26");
        View classPage = rankPage(video, 1);
        // No classmates and no class on the profile leave the class tab showing its not-joined
        // panel instead of a list.
        assertEquals(View.VISIBLE, classPage.findViewById(R.id.prl_not_join_class).getVisibility());
        classPage.findViewById(R.id.btn_join).performClick();
        FunnydubPages.next(PersonGradeStudentJoinClassActivity.class);
    }

    @Test
    public void aTeacherHasNoClassList() {
        // User type "12" leaves out the class tab, so the school list moves from index 2 to 1.
        FunnydubVideoInfoActivity video = FunnydubPages.openVideo(server, "12");
        TabLayout tabs = (TabLayout) video.findViewById(R.id.tl_rank_title);
        assertEquals(2, tabs.getTabCount());
        assertEquals("校级榜", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void theClassListStartsWithTheStudentsOwnEntryOnItsFirstPageOnly() {
        server.store().person.profile(Store.STUDENT_ID).ClassID = PersonStore.CLASS_3_1;
        // The server profile and the app's local user both need the class; the test without a
        // class shows that the class tab otherwise offers to join one.
        PersonModuleService.getInstance().iUser().setClassCode(PersonStore.CLASS_3_1);
        for (int i = 0; i < 10; i++) {
            // The ids run from 1000020 to 1000029 and the scores from 90 down to 81.
            classmate("10000" + (20 + i), "同学" + i, 90 - i);
        }
        FunnydubVideoInfoActivity video = FunnydubPages.openVideo(server, "26");
        View classPage = rankPage(video, 1);
        assertTrue(Host.until(() -> ((RecyclerView) classPage.findViewById(R.id.rv_list)).getAdapter() != null, 5000));
        // no dub yet: the own row says so, above the class's first ten
        assertEquals("-1", rows(classPage).get(0).getVideoId());
        // The 11 rows are the own row plus the first page of ten classmates.
        assertEquals(11, rows(classPage).size());
        RecyclerView list = (RecyclerView) classPage.findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_rank_out).getVisibility());

        dubs.addDub(Store.STUDENT_ID, VIDEO, "http://file.example/oss/mine", null, 88.5, 88.5);
        // Dragging from 10 to 600 pulls the list down to refresh it, so the new dub is loaded
        // again from the top.
        pull(classPage, 10, 600);
        assertTrue(Host.until(() -> !"-1".equals(rows(classPage).get(0).getVideoId()), 5000));
        assertEquals(Store.STUDENT_ID, rows(classPage).get(0).getUserId());
        // With 88.5 the student comes after 90 and 89 and before 88, so the expected own rank is
        // 3.
        assertEquals(3, rows(classPage).get(0).getSort());

        // the next page brings the 11th without the own row again
        list.scrollToPosition(10);
        Host.run(1500);
        // Dragging upward from 600 to 10 at the end of the list asks for the next page. Host.run
        // first lets the scroll settle.
        pull(classPage, 600, 10);
        assertTrue(Host.until(() -> rows(classPage).size() == 12, 5000));
        // The top ten now hold scores 90 to 82 plus the student's 88.5, so the page brings only
        // 同学9 with 81. That makes 12 rows, with no second own row.
        assertEquals("同学9", rows(classPage).get(11).getTrueName());
    }
}
