/*
 * Exercises the teacher's side in Robolectric: the class-management web page, the invite share,
 * and the create-class page. The class list test plays both ends of the WebViewJavascriptBridge.
 * onPageFinished makes the client inject its bridge script, pageCalls has the client fetch the
 * page's message queue and feeds it one handler call, and answerToPage reads back the message the
 * app evaluated in reply. fetch reads the page over HTTP to confirm that the served page really
 * makes the GetClassCount call. Each handler's effect is then checked on the teacher entity, on
 * ShareSDK's record of shares, or on the activity finishing.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.app.BuildConfig;
import com.king.sysclearning.platform.person.PersonMainActivity;
import com.king.sysclearning.platform.person.PersonTestPages;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.ui.info.PersonInfoActivity;
import com.rj.syslearning.host.Host;
import com.visualing.kinsun.ui.core.web.WVJBWebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import stub.server.PersonStore;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher's classes: the class list page and its bridge, the invite to students, the
 * create-class page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PersonGradeTeacherTest {

    private StubServer server;
    private PersonUserEntity teacher;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        // "12" is the type the role test expects a saved teacher to get, so this user signs in as
        // a teacher.
        teacher = PersonTestPages.signIn(PersonStore.TEACHER_ID, "12");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void classListPageTalksToTheAppThroughTheBridge() throws Exception {
        PersonMainActivity centre = PersonTestPages.openCentre();
        PersonTestPages.tap(centre, "班级管理");
        Activity classes = PersonTestPages.next(centre, PersonGradeTeacherClassManagerActivity.class);
        WebView web = (WebView) classes.findViewById(R.id.core_webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page is addressed by the teacher's id and the build's AppID.
        assertEquals("http://h5.example/StudyReportManagement/ClassList.aspx?UserID=" + PersonStore.TEACHER_ID
                + "&AppID=" + BuildConfig.AppID, page);
        // The page is fetched through the stub server, and its body must contain the GetClassCount
        // call that pageCalls later plays.
        assertTrue(fetch(page).contains("call('GetClassCount', {data: {Count: 2}})"));
        // the page has loaded: the bridge script goes in
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        // The client only installs window.WebViewJavascriptBridge once the page has finished, so
        // onPageFinished has to come before any pageCalls.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge = {"));

        pageCalls(web, "startWebPage", "{}");
        JSONObject answer = answerToPage(web);
        // pageCalls always uses callback id cb_1, so the app's reply to startWebPage has to name
        // it.
        assertEquals("cb_1", answer.getString("responseId"));
        // responseData is itself a JSON string, so it is parsed a second time to read UserId.
        assertEquals(PersonStore.TEACHER_ID, new JSONObject(answer.getString("responseData")).getString("UserId"));
        pageCalls(web, "GetClassCount", "{\"data\":{\"Count\":2}}");
        // The count from the page's data, 2, is kept on the entity as the string "2".
        assertEquals("2", teacher.getClassListNum());

        int before = ShareSDK.getShared().size();
        pageCalls(web, "shareThirdparty", "{\"data\":{\"shareUrl\":\"http://h5.example/invite\",\"title\":\"t\",\"text\":\"x\"}}");
        // shareThirdparty opens the share dialog; tapping QQ records a share that carries the
        // page's shareUrl.
        PersonTestPages.tap(PersonTestPages.dialog(), "QQ");
        Platform.ShareParams shared = ShareSDK.getShared().get(before);
        assertEquals("QQ", shared.getPlatform());
        assertEquals("http://h5.example/invite", shared.getUrl());

        pageCalls(web, "finish", "{}");
        // The page's "finish" call closes the activity.
        assertTrue(classes.isFinishing());
    }

    @Test
    public void inviteToStudentsIsShared() {
        PersonMainActivity centre = PersonTestPages.openCentre();
        int before = ShareSDK.getShared().size();
        PersonTestPages.tap(centre, "邀请学生");
        PersonTestPages.tap(PersonTestPages.dialog(), "微信");
        Platform.ShareParams shared = ShareSDK.getShared().get(before);
        // The title is built from the teacher's name, and the link from the teacher id and AppID.
        assertEquals("我是英语老师" + PersonStore.TEACHER_NAME + "，邀请你加入班级一起学习", shared.getTitle());
        assertEquals("http://h5.example/StudyReportManagement/InviteStudent.aspx?UserID=" + PersonStore.TEACHER_ID
                + "&from=singlemessage&isappinstalled=1&AppID=" + BuildConfig.AppID, shared.getUrl());
    }

    @Test
    public void createClassPageIsLoadedWithTheTeacher() {
        PersonInfoActivity create = Host.open(PersonInfoActivity.class,
                new Intent().putExtra("intType", PersonInfoActivity.PERSONAL_CREATE_CLASS_H5));
        Host.run(300);
        WebView web = (WebView) create.findViewById(R.id.core_webview);
        assertEquals("http://h5.example/StudyReportManagement/AddInformation.aspx?UserID=" + PersonStore.TEACHER_ID
                + "&AppID=" + BuildConfig.AppID, shadowOf(web).getLastLoadedUrl());
    }

    /** plays the page's side of the bridge: a call of the handler with the data (JSON) */
    private static void pageCalls(WebView web, String handler, String data) {
        ShadowWebView shadow = shadowOf(web);
        ((WVJBWebViewClient) shadow.getWebViewClient()).shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        // For example, handler "finish" with data "{}" gives
        // [{"handlerName":"finish","data":{},"callbackId":"cb_1"}].
        String queue = "[{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"cb_1\"}]";
        // evaluateJavascript hands back results as JSON values, so the queue is passed as a quoted
        // JSON string, not as raw text.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(queue));
        Host.run(200);
    }

    /** the last message the app sent to the page */
    private static JSONObject answerToPage(WebView web) throws Exception {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        // The message is the argument between the first '(' and the last ')' of the evaluated
        // call, still written as a JSON string literal.
        String literal = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
        // Wrapping the literal in brackets and taking element 0 unescapes it into the message
        // text, which is then parsed as the object.
        return new JSONObject(new JSONArray("[" + literal + "]").getString(0));
    }

    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes the whole stream one token; an empty body would make
            // next() throw.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
