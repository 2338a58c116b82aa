/*
 * Tests the speak module from its entry page through the sub-module picker, the practice pages and
 * the report, against the stub server's hearing store. Setup signs in, chooses PEP 3A, grants
 * audio recording and clears the achievements' static cache. Each test starts from the grid's
 * entry intent. The static helpers chain pages by taking the intent each activity starts, opening
 * it with Host.open and giving it 300 ms to load. Results are checked both in the app's entities
 * (scores, finished counts) and in the readings the server recorded.
 */
package com.zalrino.synstudy.english.function.speak;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rj.syslearning.host.Host;
import com.visualing.zalrino.media.evalvoice.EvaluateUtils;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;
import com.zalrino.synstudy.english.function.speak.entity.SpeakAchievementEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakListEntity;
import com.zalrino.synstudy.english.function.speak.entity.SpeakModularInfor;
import com.zalrino.synstudy.english.function.speak.entity.SpeakReadEntity;
import com.zalrino.synstudy.english.function.speak.logic.SpeakModuleService;
import com.zalrino.synstudy.english.function.speak.net.SpeakActionDo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import stub.server.HearStore;
import stub.server.ModuleStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 说说看 as the module grid opens it: the achievements, the sub-module picker, the practice (original,
 * recording scored by the evaluation engine, upload, own recording) and the report.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        MainlistGridScreen.signIn("26");
        MainlistGridScreen.chooseBook(server.store(), Store.BOOK_PEP_3A);
        // Recording permission is granted on the application shadow before any page opens, so read
        // can record without a permission request.
        shadowOf(VisualingCoreApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the achievements' memory cache is static: it outlives a test
        SpeakActionDo.clearCache();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** the grid, module 10 (installed first): its entry page's intent */
    static Intent entry() {
        return MainlistGridScreen.enter(MainlistGridScreen.open(), ModuleStore.SPEAK);
    }

    /** the entry page: the picker it opens */
    static SpeakMainActivity picker(Intent entry) {
        // Opens the entry page and returns the picker it starts; the entry page itself is not
        // kept.
        return next(Host.open(SpeakEnterActivity.class, entry));
    }

    static SpeakMainActivity picker() {
        return picker(entry());
    }

    /** the speak page the page opens */
    static SpeakMainActivity next(android.app.Activity from) {
        // Waits up to 5 s for the page to start the next activity, then opens it and lets it load
        // for 300 ms, so callers get a page with its data in place.
        Intent intent = Host.nextStarted(from, 5000);
        assertNotNull("no speak page opened", intent);
        SpeakMainActivity page = Host.open(SpeakMainActivity.class, intent);
        Host.run(300);
        return page;
    }

    static List<SpeakListEntity.GetListenSpeakListEntityDataList> items(SpeakMainActivity practice) {
        // The same list the practice pager shows, so an index here matches a viewPager position.
        return practice.getSpeakActionFragment().viewPageAdapter.getShowList();
    }

    /** records the current item once its original plays; waits for its score and own recording */
    static void read(SpeakMainActivity practice) {
        SpeakActionFragment f = practice.getSpeakActionFragment();
        // The index is taken before recording, so the score is checked on this item even if the
        // pager moves on.
        int item = f.viewPager.getCurrentItem();
        // recording is open once the item's original plays
        assertTrue(Host.until(() -> !f.isExistShowTips && MediaPlayerUtil.getInstance().isPlaying(), 5000));
        f.recordAudio.performClick();
        assertTrue("no score", Host.until(() -> items(practice).get(item).lastScore != null
                && f.rightPage.getVisibility() == View.VISIBLE, 15000));
    }

    static SpeakMainFragment pages(SpeakMainActivity picker) {
        // Assumes the picker's pages fragment is the first one its fragment manager lists.
        return (SpeakMainFragment) picker.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void wordsArePractisedAndReported() {
        SpeakMainActivity picker = picker();
        // The picker shows four sub-module pages, and position 0 is Words.
        assertEquals(4, pages(picker).viewPageAdapter.getCount());
        SpeakMainView words = pages(picker).viewPageAdapter.getShowViewInPosition(0);
        assertEquals("Words", words.en_title.getText().toString());
        words.fuction_speak_words.performClick();
        SpeakMainActivity practice = next(picker);
        // Two practice items, one for each word of the lesson.
        assertEquals(2, items(practice).size());

        read(practice);
        // The read is scored 100, and the recording's upload URL is the one the server returned.
        assertEquals(100.0, items(practice).get(0).lastScore, 0);
        assertEquals("http://file.example/speak/1.mp3", items(practice).get(0).uploadAudioFileID);
        // the word is coloured as read well
        CharSequence word = ((SpeakActionWordView) practice.getSpeakActionFragment().viewPageAdapter
                .getPostionActionView(0)).fuction_speak_action_world.getText();
        // The word's first foreground span carries GOOD_COLOR, the colour for a word read well.
        assertEquals(EvaluateUtils.GOOD_COLOR, ((Spanned) word).getSpans(0, word.length(), ForegroundColorSpan.class)[0]
                .getForegroundColor());
        practice.getSpeakActionFragment().rightPage.performClick();
        // rightPage moves on while an item remains; on the last item it finishes the practice and
        // starts the report.
        assertTrue(Host.until(() -> practice.getSpeakActionFragment().viewPager.getCurrentItem() == 1, 3000));
        read(practice);

        practice.getSpeakActionFragment().rightPage.performClick();
        Intent report = Host.nextStarted(practice, 5000);
        assertNotNull(report);
        List<HearStore.History> readings = server.store().hear.readingsOf(Store.STUDENT_ID, Store.BOOK_PEP_3A,
                ModuleStore.UNIT_1, ModuleStore.UNIT_1_LESSON_1, HearStore.WORDS);
        // The server holds one words reading, whose average is that of both items' scores of 100.
        assertEquals(1, readings.size());
        assertEquals(100f, readings.get(0).AverageScore, 0);
        // the picker counts the reading: two of three to go
        assertEquals(1, pages(picker).viewPageAdapter.getShowViewInPosition(0).subModules.FinishedTimes);

        SpeakReportActivity page = Host.open(SpeakReportActivity.class, report);
        Host.run(300);
        ListView lines = (ListView) page.findViewById(R.id.my_list);
        assertEquals(View.VISIBLE, lines.getVisibility());
        assertEquals("hello", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("hi", ((TextView) lines.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        // a line plays the user's own recording
        lines.performItemClick(lines.getChildAt(1), 1, 1);
        assertTrue(((SpeakReadEntity) lines.getAdapter().getItem(1)).isPlay());
        assertTrue(Host.until(() -> !((SpeakReadEntity) lines.getAdapter().getItem(1)).isPlay(), 3000));
    }

    @Test
    public void lessonIsReadLineByLineAndPlayedBack() {
        SpeakMainActivity picker = picker();
        // the report's "again" for the text: the picker opens it
        EventBus.getDefault().post(HearStore.TEXT);
        SpeakMainActivity practice = next(picker);
        SpeakActionFragment f = practice.getSpeakActionFragment();
        SpeakActionLessonView lesson = (SpeakActionLessonView) f.viewPageAdapter.getPostionActionView(0);
        assertEquals(2, lesson.lines.size());
        // each line: its original, then the recording; past the last, the recordings are played back
        assertTrue("lesson not read", Host.until(() -> f.rightPage.getVisibility() == View.VISIBLE, 30000));
        assertEquals(100.0, lesson.lines.get(0).lastScore, 0);
        assertEquals(100.0, lesson.lines.get(1).lastScore, 0);
        // current is back at 0 once the lines have been played back.
        assertEquals(0, lesson.current);

        f.rightPage.performClick();
        Intent report = Host.nextStarted(practice, 5000);
        assertEquals(1, report.getIntExtra("come", 0));
        // The server counts one text reading for this lesson.
        assertEquals(1, server.store().hear.readingsOf(Store.STUDENT_ID, Store.BOOK_PEP_3A, ModuleStore.UNIT_1,
                ModuleStore.UNIT_1_LESSON_1, HearStore.TEXT).size());
    }

    @Test
    public void achievementsAreCachedAndReadOfflineFromTheirFile() {
        Intent entry = entry();
        picker(entry);
        // Key made of student, book, module, unit and lesson; it is both the path of the cached
        // file under the temp dir and the prefix of the per-sub-module flags.
        String key = Store.STUDENT_ID + File.separator + Store.BOOK_PEP_3A + File.separator + ModuleStore.SPEAK
                + File.separator + ModuleStore.UNIT_1 + File.separator + ModuleStore.UNIT_1_LESSON_1;
        assertTrue(new File(SpeakModuleService.getInstance().iStorage().getTempDir(),
                key + File.separator + "GetListenSpeakAchievement").isFile());
        // a reading the server has now is not seen while the answer is in the memory cache
        server.store().hear.submit(Store.STUDENT_ID, Store.BOOK_PEP_3A, ModuleStore.UNIT_1, ModuleStore.UNIT_1_LESSON_1,
                Arrays.asList(mark(1, 80f)), "2019-01-01 00:00:00");
        // Opening the picker again with the same intent shows the cached finished count, still 0,
        // even though the server now holds a reading.
        assertEquals(0, picker(entry).getmGetListenSpeakAchievementEntityData().SubModules.get(0).FinishedTimes);

        // offline, from the file; a reading submitted since counts
        SpeakActionDo.clearCache();
        // A local flag under key + sub-module marks words as read. The achievements read from the
        // file then count one more for words, while sentences stay at 0.
        SpeakModuleService.getInstance().iStorage().sharePreSave(key + File.separator + HearStore.WORDS, "true");
        // Changing the proxy port cuts the app off from the stub server, so the achievements are
        // read from the cached file.
        System.setProperty("http.proxyPort", "9");
        SpeakAchievementEntity.GetListenSpeakAchievementEntityData offline = picker(entry)
                .getmGetListenSpeakAchievementEntityData();
        assertEquals(1, offline.SubModules.get(0).FinishedTimes);
        assertEquals(0, offline.SubModules.get(1).FinishedTimes);
    }

    @Test
    public void reportSharesAndOpensTheNextSubModule() {
        SpeakMainActivity picker = picker();
        SpeakAchievementEntity.GetListenSpeakAchievementEntityData all = picker.getmGetListenSpeakAchievementEntityData();
        SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules words = all.SubModules.get(0);
        // An average of 70 is set on the words entry before both reports are built; the unfinished
        // report shows the retry text.
        words.AverageScore = 70f;
        SpeakReportActivity unfinished = Host.open(SpeakReportActivity.class, report(picker, all, words, false));
        assertEquals("再来一次", ((TextView) unfinished.findViewById(R.id.tv_again)).getText().toString());

        SpeakReportActivity report = Host.open(SpeakReportActivity.class, report(picker, all, words, true));
        Host.run(300);
        // ShareSDK.getShared keeps every share made; its size before the click is the index at
        // which this share will appear.
        int before = ShareSDK.getShared().size();
        report.findViewById(R.id.tv_share).performClick();
        Host.run(300);
        View qq = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ");
        // The QQ label sits inside a clickable item, so the loop climbs to the first ancestor that
        // has a click listener.
        while (!qq.hasOnClickListeners()) {
            qq = (View) qq.getParent();
        }
        qq.performClick();
        Platform.ShareParams shared = ShareSDK.getShared().get(before);
        // The title carries the sub-module's result, and the URL points at the share result page
        // with the user, book and unit in its query.
        assertTrue(shared.getTitle(), shared.getTitle().contains("说说看获得萌萌二星"));
        assertTrue(shared.getUrl(), shared.getUrl().startsWith("http://" + Store.COURSE_HOST
                + ":8085/HearResourcesShareResult/HearResourcesShareResult.aspx?UserID=" + Store.STUDENT_ID + "&BookID="
                + Store.BOOK_PEP_3A + "&FirstTitleID=" + ModuleStore.UNIT_1));

        // finished: "again" is the next sub-module, which the picker opens; the report closes
        TextView again = (TextView) report.findViewById(R.id.tv_again);
        // When the sub-module is finished, again names the next sub-module instead of a retry.
        assertEquals("句子跟读", again.getText().toString());
        Host.run(1400);
        again.performClick();
        SpeakMainActivity practice = next(picker);
        // The picker opened sentence practice, and the report finished itself.
        assertEquals(HearStore.SENTENCES, practice.getmGetListenSpeakAchievementEntityDataSubModules().SecondModuleID);
        assertTrue(report.isFinishing());
    }

    private static Intent report(SpeakMainActivity picker, SpeakAchievementEntity.GetListenSpeakAchievementEntityData all,
                                 SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules subModule,
                                 boolean finished) {
        // A single read line, hello, fills the report's list.
        SpeakReadEntity line = new SpeakReadEntity();
        line.content = "hello";
        line.type = 3;
        // Extras are put under the keys the report reads: come, finish, Bean holding the lines as
        // an ArrayList, and the achievement data, sub-module and module info, each keyed by its
        // class's canonical name.
        return new Intent(picker, SpeakReportActivity.class).putExtra("come", 2).putExtra("finish", finished)
                .putExtra("Bean", new ArrayList<>(Arrays.asList(line)))
                .putExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityData.class.getCanonicalName(), all)
                .putExtra(SpeakAchievementEntity.GetListenSpeakAchievementEntityDataSubModules.class.getCanonicalName(), subModule)
                .putExtra(SpeakModularInfor.class.getCanonicalName(), picker.getmModularInfor());
    }

    private static HearStore.Mark mark(int serialNumber, float score) {
        HearStore.Mark m = new HearStore.Mark();
        m.SerialNumber = serialNumber;
        m.Score = score;
        return m;
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals the label exactly, or
     * null when there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
