/*
 * Runs the 说说看 reports of class 3-1 in PEP 3A through units, resources and students, against a
 * StubServer started and stopped around the test. The last step opens a
 * RecordsSpeakReportActivity, and its WebView's URL is checked for the student, book and video
 * number.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.webkit.WebView;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsScreens;
import com.king.sysclearning.platform.person.PersonTestPages;
import com.visualing.zalrino.ui.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stub.server.RecordsStore;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Speaking reports of class 3-1 in PEP 3A: units, a unit's resources, a resource's students ranked,
 * a student's report page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class RecordsSpeakReportTest {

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
    public void speakingReportDownToAStudentsPage() {
        RecordsMainActivity units = RecordsScreens.open(RecordsScreens.modules(server.store()), "说说看");
        // Recycle 1 is listed among the units, next to the lesson rows, although only a lesson is
        // opened below.
        assertTrue(RecordsScreens.shows(units, "Recycle 1"));
        RecordsMainActivity resources = RecordsScreens.open(units, "Unit 1 Hello! Lesson 1 Let's talk");
        RecordsMainActivity students = RecordsScreens.open(resources, "Hello! I'm Sarah.");
        List<String> texts = RecordsScreens.texts(students);
        // containsAll ignores order. 以下为未完成的学生 divides students with results from those without.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("平均分 ：88 ", "5/12", "张伟", "96分", "以下为未完成的学生")));

        RecordsScreens.tap(students, "张伟");
        RecordsSpeakReportActivity report = PersonTestPages.next(students, RecordsSpeakReportActivity.class);
        WebView web = (WebView) report.findViewById(R.id.core_webview);
        // The URL is compared whole, so the parameter names and their order must match what the
        // activity builds.
        assertEquals("http://203.0.113.10:8085/HearLearningReport/StudentReport?UserId=" + RecordsStore.STUDENT_1
                + "&BookId=1101&VideoNumber=1", shadowOf(web).getLastLoadedUrl());
    }
}
