package com.king.sysclearning.english.report.records.ui.assignment;

import android.content.Intent;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsScreens;
import com.rj.syslearning.host.Host;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Exam-paper reports of class 3-1 in PEP 3A: the book's papers, a paper's students ranked, a
 * student's exam report (the exam module's, through AssignmentGoToService).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class RecordsAssignmentReportTest {

    private static final String ASSIGNMENT = "com.king.sysclearning.english.sunnytask.assignment.";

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
    public void examReportDownToAStudentsReport() throws Exception {
        RecordsMainActivity papers = RecordsScreens.open(RecordsScreens.modules(server.store()), "测试卷");
        assertTrue(RecordsScreens.shows(papers, "期末测试卷（二）"));
        RecordsMainActivity students = RecordsScreens.open(papers, "期末测试卷（一）");
        List<String> texts = RecordsScreens.texts(students);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("三年级1班 > 三年级上册", "期末测试卷（一）",
                "平均分 ：87.5 ", "8/12", "张伟", "练习次数 ：2   2019-01-01", "98分", "以下为未完成的学生", "周杰")));

        RecordsScreens.tap(students, "张伟");
        Intent report = Host.nextStarted(students, 1000);
        if (exists(ASSIGNMENT + "logic.AssignmentGoToService")) {
            // the exam module's report of that student's paper
            assertEquals(ASSIGNMENT + "AssignmentMainActivity", report.getComponent().getClassName());
            Object param = report.getSerializableExtra(ASSIGNMENT + "entity.AssignmentParamEntity");
            assertEquals(RecordsStore.STUDENT_1, param.getClass().getField("UserId").get(param));
            assertEquals(RecordsStore.PAPER_1, param.getClass().getField("CatalogID").get(param));
        } else {
            // until the exam module is in, the reflective call finds no service
            assertNull(report);
        }
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
