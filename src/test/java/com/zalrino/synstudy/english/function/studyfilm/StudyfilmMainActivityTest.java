/*
 * Drives the live-class module end to end under Robolectric: after sign-in and the choice of PEP
 * 3A, the test picks Unit 2 Lesson 1 in the grid's catalogue and opens StudyfilmMainActivity with
 * the grid's own intent. Robolectric's WebView loads no page, so the test plays the page itself:
 * pageCalls feeds the bridge client a queued message, and answerToPage parses the last script the
 * app evaluated.
 */
package com.zalrino.synstudy.english.function.studyfilm;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.rj.syslearning.host.Host;
import com.visualing.kinsun.ui.core.web.WVJBWebViewClient;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistGridScreen;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import stub.server.ModuleStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 外教直播 as the module grid opens it: the page and the handlers it calls through the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyfilmMainActivityTest {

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

    @Test
    public void livePageTalksToTheAppThroughTheBridge() throws Exception {
        MainlistMainActivity grid = MainlistGridScreen.open();
        // the live class is in Unit 2 Lesson 1, chosen in the catalogue
        MainlistGridScreen.moduleList(grid).findViewById(R.id.ib_catalogue).performClick();
        Host.run(300);
        ExpandableListView list = (ExpandableListView) MainlistGridScreen.catalogue(grid).findViewById(R.id.pelv_content);
        // getPackedPositionForChild takes group then child, so (1, 0) is the second group's first
        // child, and getFlatListPosition turns it into the list's flat row index.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        // getChildAt counts only the rows laid out on screen, so the flat index is shifted by the
        // first visible position; a row scrolled out of view would give no child.
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
        assertTrue(Host.until(() -> MainlistGridScreen.moduleNames(grid).contains("外教直播"), 5000));
        Intent intent = MainlistGridScreen.enter(grid, ModuleStore.STUDYFILM);
        ActivityController<StudyfilmMainActivity> controller = Robolectric.buildActivity(StudyfilmMainActivity.class, intent).setup();
        StudyfilmMainActivity film = controller.get();
        Host.run(300);

        WebView web = (WebView) film.findViewById(R.id.core_webview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://film.example/Index?UserID=" + Store.STUDENT_ID + "&AppID="
                + MainlistModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "&Version=V1", page);
        // The page is fetched over HTTP on its own, since the shadow WebView keeps only the
        // address; its script must name enterStudio.
        assertTrue(fetch(page).contains("call('enterStudio'"));
        // The page-finished step is run by hand, ahead of any bridge message, as no real load ever
        // fires it.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);

        // a booking without payload is refused
        pageCalls(web, "startPayment", "\"\"");
        assertEquals("0", answerToPage(web).getString("responseData"));

        // Counting the shares first lets get(before) pick the one this tap made, whatever ShareSDK
        // had already recorded.
        int before = ShareSDK.getShared().size();
        pageCalls(web, "shareThirdparty", "{\"data\":{\"shareUrl\":\"http://film.example/Share?CourseID=701\"}}");
        tapText(film, "微信");
        Platform.ShareParams shared = ShareSDK.getShared().get(before);
        assertEquals("http://film.example/Share?CourseID=701", shared.getUrl());

        // the live class SDK is not in the app: reported, and the page hears of the return
        pageCalls(web, "enterStudio", "{\"StudioUrl\":\"http://live.example/training/site/s/38112233\","
                + "\"StudioCommand\":\"246810\",\"UserID\":\"" + Store.STUDENT_ID + "\",\"CoursePeriodTimeID\":\"70101\","
                + "\"CourseID\":\"701\"}");
        // Pausing and resuming the activity is the return from the live class; the OutRoom message
        // then sent carries the CoursePeriodTimeID given to enterStudio, 70101 in and 70101 out,
        // and its data is a JSON string parsed a second time.
        controller.pause().resume();
        JSONObject outRoom = answerToPage(web);
        assertEquals("OutRoom", outRoom.getString("handlerName"));
        assertEquals("70101", new JSONObject(outRoom.getString("data")).getString("CoursePeriodTimeID"));

        film.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("returnClick", answerToPage(web).getString("handlerName"));
        pageCalls(web, "finish", "{}");
        assertTrue(film.isFinishing());
    }

    /** plays the page's side of the bridge: a call of the handler with the data (JSON) */
    private static void pageCalls(WebView web, String handler, String data) {
        // shouldOverrideUrlLoading with the queue-message address makes the client evaluate script
        // to fetch the page's queue; the test answers that evaluation through its callback.
        ShadowWebView shadow = shadowOf(web);
        ((WVJBWebViewClient) shadow.getWebViewClient()).shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        String queue = "[{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"cb_1\"}]";
        // Script results reach Java as JSON values, so the queue text is quoted into a JSON string
        // literal, as the WebView would hand it over.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(queue));
        Host.run(200);
    }

    /** the last message the app sent to the page */
    private static JSONObject answerToPage(WebView web) throws Exception {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        String literal = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
        // Wrapping the argument in brackets lets JSONArray read it as a string literal and undo
        // its escapes: "{\"handlerName\":\"OutRoom\"}" yields {"handlerName":"OutRoom"}, which
        // becomes the returned object.
        return new JSONObject(new JSONArray("[" + literal + "]").getString(0));
    }

    private static void tapText(StudyfilmMainActivity film, String text) {
        android.view.View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.view.View view = find(root, text);
        // A label often has no click listener itself, so the loop climbs to the nearest ancestor
        // that has one, or stops at the topmost view; the text must be in the latest dialog, or
        // view is null.
        while (!view.hasOnClickListeners() && view.getParent() instanceof android.view.View) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
        Host.run(300);
    }

    private static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body has no token and next() throws.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
