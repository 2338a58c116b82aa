/*
 * Runs the dub contest report for class 3-1 with book BJ 3A, the app id that shows 配音比赛. entryOf
 * walks from the ranked list to one student's RecordsDramaContestReportActivity, whose WebView URL
 * carries the student and the teacher as voter. pageCalls stands in for the page's JavaScript: it
 * fakes a bridge message, so the activity's handlers run as if the web page had called them. The
 * tests drive the share dialog, the finish handler and a share the activity cannot read.
 */
package com.king.sysclearning.english.report.records.ui.dramacontest;

import android.view.View;
import android.webkit.WebView;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsScreens;
import com.king.sysclearning.platform.person.PersonTestPages;
import com.rj.syslearning.host.Host;
import com.visualing.kinsun.ui.core.web.WVJBWebViewClient;
import com.visualing.zalrino.ui.core.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import stub.server.PersonStore;
import stub.server.RecordsStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dub contest reports, shown for the books of the seed's version whose app id has the contest (北京版
 * 3A): the class's entries (the dub match's) ranked, an entry's web page, which shares the entry and
 * closes through the JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class RecordsDramaContestReportTest {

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
    public void contestReportDownToAnEntryThatIsShared() throws Exception {
        // The loaded URL is checked exactly, so its userId, type and voterId order must match what
        // the activity builds.
        RecordsDramaContestReportActivity entry = entryOf("张伟");
        WebView web = (WebView) entry.findViewById(R.id.core_webview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://203.0.113.10:8085/InterestDubbingGameWeb/InterestDubbingGameMatch/UserGameMatchDetail_View?userId="
                + RecordsStore.STUDENT_1 + "&type=0&voterId=" + PersonStore.TEACHER_ID, page);

        // The share count is taken first, so the share made by this tap is read at index before,
        // whatever earlier shares ShareSDK.getShared() already holds.
        int before = ShareSDK.getShared().size();
        pageCalls(web, "gotoDefaultShareDialog", "{\"title\":\"张伟的配音比赛\",\"content\":\"88分\","
                + "\"linkUrl\":\"http://203.0.113.10:8085/entry\",\"shares\":[\"Wechat\",\"WechatMoments\"]}");
        View dialog = PersonTestPages.dialog();
        // The page's data names only Wechat and WechatMoments, so the dialog offers neither QQ nor
        // any platform the list leaves out.
        assertNull("a platform the page did not name", PersonTestPages.find(dialog, "QQ"));
        PersonTestPages.tap(dialog, "微信");
        // Index before is the first share added after the count was taken, which is the one made
        // by the 微信 tap.
        Platform.ShareParams shared = ShareSDK.getShared().get(before);
        assertEquals("张伟的配音比赛", shared.getTitle());
        assertEquals("http://203.0.113.10:8085/entry", shared.getUrl());
        // The image URL is not in the page's data, so it comes from the app's own asset.
        assertEquals("asset://report/records/share.png", shared.getImageUrl());

        // pageCalls has already run the looper for 300 ms, so isFinishing can be read straight
        // away.
        pageCalls(web, "finish", "{}");
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aShareTheAppCannotReadIsToldOf() {
        RecordsDramaContestReportActivity entry = entryOf("李娜");
        // The data is a bare JSON string rather than an object with share fields, so the activity
        // cannot read a share from it and shows a toast instead.
        pageCalls((WebView) entry.findViewById(R.id.core_webview), "gotoDefaultShareDialog", "\"share\"");
        assertEquals("分享解析失败", ShadowToast.getTextOfLatestToast());
    }

    /** the contest list of class 3-1 and the entry of the student opened from it */
    private RecordsDramaContestReportActivity entryOf(String student) {
        RecordsMainActivity modules = RecordsScreens.open(RecordsScreens.classList(
                RecordsScreens.centre(server.store(), Store.BOOK_BJ_3A)), "三年级1班");
        RecordsMainActivity contest = RecordsScreens.open(modules, "配音比赛");
        List<String> texts = RecordsScreens.texts(contest);
        // The ranked list is checked before an entry is opened: 93.5分 also appears as 最高分 ：93.5 ,
        // with its trailing space.
        assertTrue(texts.toString(), texts.contains("93.5分") && texts.contains("88分") && texts.contains("2/12") && texts.contains("最高分 ：93.5 "));
        RecordsScreens.tap(contest, student);
        return PersonTestPages.next(contest, RecordsDramaContestReportActivity.class);
    }

    /** plays the page's side of the bridge: a call of the handler with the data (JSON) */
    private static void pageCalls(WebView web, String handler, String data) {
        // The bridge takes two steps: a wvjbscheme URL tells the client a message is queued, and
        // the client then evaluates JavaScript to fetch the queue.
        ShadowWebView shadow = shadowOf(web);
        ((WVJBWebViewClient) shadow.getWebViewClient()).shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        // One message with handler name, data and callback id. data is spliced in raw, so it must
        // already be valid JSON, such as an object or the quoted string of the second test.
        String queue = "[{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"cb_1\"}]";
        // JSONObject.quote encodes the array as a JSON string, the form in which
        // evaluateJavascript hands back a string result.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(queue));
        // Runs the looper for 300 ms so that the handler's dialog, toast or finish has happened by
        // the time the caller checks.
        Host.run(300);
    }
}
