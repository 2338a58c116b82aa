/*
 * Follows exam paper reports of class 3-1 in PEP 3A down to one student's report, against a
 * StubServer started and stopped around the test. The papers page and the students page come from
 * RecordsScreens. The student tap is checked at the Intent it starts: its target class and its
 * AssignmentParamEntity. That Intent is then opened as an AssignmentMainActivity to check the
 * score and the questions.
 */
package com.king.sysclearning.english.report.records.ui.assignment;

import android.content.Intent;
import android.widget.TextView;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsScreens;
import com.king.sysclearning.english.sunnytask.assignment.AssignmentMainActivity;
import com.king.sysclearning.english.sunnytask.assignment.entity.AssignmentParamEntity;
import com.rj.syslearning.host.Host;
import com.sz.syslearning.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stub.server.ExamStore;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Exam-paper reports of class 3-1 in PEP 3A: the book's papers, a paper's students ranked (the
 * papers handed in, as the exam module keeps them), a student's exam report (the exam module's,
 * through AssignmentGoToService).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class RecordsAssignmentReportTest {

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
        // RecordsScreens.modules gives the module page of class 3-1, and 测试卷 opens its list of
        // papers.
        RecordsMainActivity papers = RecordsScreens.open(RecordsScreens.modules(server.store()), "测试卷");
        assertTrue(RecordsScreens.shows(papers, "期末测试卷（二）"));
        RecordsMainActivity students = RecordsScreens.open(papers, "期末测试卷（一）");
        List<String> texts = RecordsScreens.texts(students);
        // containsAll ignores order and any extra texts. The list's toString is the failure
        // message, so a mismatch prints every text on the page. Texts such as 平均分 ：72.5 keep the
        // trailing space the page shows, so the match needs it exactly.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("三年级1班 > 三年级上册", "期末测试卷（一）",
                "平均分 ：72.5 ", "8/12", "张伟", "练习次数 ：2   2019-01-01", "100分", "以下为未完成的学生", "周杰")));

        // 王强's paper: the exam module's report, four of five right, the fifth left out
        RecordsScreens.tap(students, "王强");
        // The Intent the students page starts is read within 1000 ms rather than opened, so its
        // extras can be checked before the report runs.
        Intent report = Host.nextStarted(students, 1000);
        assertEquals(AssignmentMainActivity.class.getName(), report.getComponent().getClassName());
        // The parameter travels as a Serializable extra keyed by the entity's canonical class
        // name. UserId and CatalogID must name the tapped student and PAPER_1.
        AssignmentParamEntity param = (AssignmentParamEntity) report.getSerializableExtra(AssignmentParamEntity.class.getCanonicalName());
        assertEquals("2001003", param.UserId);
        assertEquals(ExamStore.PAPER_1, param.CatalogID);
        AssignmentMainActivity page = Host.open(AssignmentMainActivity.class, report);
        // The score fills in after the report's data loads, hence the poll. 80 is four of five
        // answers right, as 4 / 5 × 100.
        assertTrue(Host.until(() -> "80".equals(((TextView) page.findViewById(R.id.totalscore)).getText().toString()), 5000));
        assertTrue(RecordsScreens.shows(page, "一、听录音，选出你听到的单词"));
        assertTrue(RecordsScreens.shows(page, "1.B"));
    }
}
