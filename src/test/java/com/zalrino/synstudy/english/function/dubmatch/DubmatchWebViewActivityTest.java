/*
 * Robolectric test of the contest sign-up page. The hub's apply button opens a web activity, and
 * the URL it loads carries the student id, the app id and V1. The page body, fetched from
 * StubServer, must call gotoStartGame. pageCalls then plays the page's half of the bridge by hand,
 * and the app answers by returning to the hub and finishing the web activity.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.webkit.WebView;

import com.rj.syslearning.host.Host;
import com.visualing.kinsun.ui.core.web.WVJBWebViewClient;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchModuleService;
import com.zalrino.synstudy.english.function.funnydub.FunnydubPages;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contest's sign-up page, opened from the hub, and what it asks of the app through the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class DubmatchWebViewActivityTest {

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
    public void theSignUpPageStartsTheContestInTheHub() throws Exception {
        DubmatchDownloadActivity hub = DubmatchPages.openHub(server);
        hub.findViewById(R.id.tv_apply).performClick();
        DubmatchWebViewActivity web = FunnydubPages.next(DubmatchWebViewActivity.class);
        WebView view = (WebView) web.findViewById(R.id.webviw);
        String page = shadowOf(view).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/LZInterestDubbingGameWeb/liuzhou/Apply/Index?UserID=" + Store.STUDENT_ID
                + "&AppID=" + DubmatchModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "&Version=V1"));
        String html;
        // Fetches the page directly. The "\\A" delimiter makes Scanner return the whole stream as
        // one token.
        try (InputStream in = new URL(page).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(html.contains("call('gotoStartGame'"));

        pageCalls(view, "gotoStartGame");
        FunnydubPages.next(DubmatchDownloadActivity.class);
        assertTrue(web.isFinishing());
    }

    /** plays the page's side of the bridge: a call of the handler */
    private static void pageCalls(WebView web, String handler) {
        ShadowWebView shadow = shadowOf(web);
        ((WVJBWebViewClient) shadow.getWebViewClient()).shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        // A queue holding one message: the handler, empty data and callback id cb_1.
        String queue = "[{\"handlerName\":\"" + handler + "\",\"data\":{},\"callbackId\":\"cb_1\"}]";
        // The queue is handed to the last evaluation callback as a quoted JSON string, the form an
        // evaluation result comes back in.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(queue));
        // Gives the handler 200 on Host to act before the caller checks for the hub.
        Host.run(200);
    }
}
