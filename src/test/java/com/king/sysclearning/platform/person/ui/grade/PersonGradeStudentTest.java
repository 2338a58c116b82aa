/*
 * Drives the student's class pages in Robolectric against a StubServer that is started before each
 * test and stopped after it. Each test signs the student in, opens the person centre and taps
 * "我的班级". If the student has a class code, both on the server profile and on the local entity, the
 * tap leads to the class page; with none it leads to the join page, which openJoin returns. search
 * and chooseClass stand in for typing an invite code and picking a class from the grid, and each
 * pauses the host so the answers arrive. Assertions check the server's stored profile and the
 * signed-in PersonUserEntity, because joining has to update both.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.app.BuildConfig;
import com.king.sysclearning.platform.person.PersonMainActivity;
import com.king.sysclearning.platform.person.PersonTestPages;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.rj.syslearning.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import stub.server.PersonStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A student's class: the class shown, joining one by the teacher's invite code, inviting the
 * teacher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PersonGradeStudentTest {

    private StubServer server;
    private PersonUserEntity student;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        // "26" is the type the role test expects a confirmed student to carry, so this user signs
        // in as a student.
        student = PersonTestPages.signIn(Store.STUDENT_ID, "26");
        // The name is set locally so that the invite title in inviteToTheTeacherIsShared can be
        // compared with Store.STUDENT_NAME.
        student.setTrueName(Store.STUDENT_NAME);
    }

    @After
    public void stopServer() {
        // Stopping in @After runs even when a test fails, so the next test can start its own
        // server.
        server.stop();
    }

    @Test
    public void myClassShowsTheTeacherAndClassmates() {
        // The class is set on both sides, the server profile and the local entity, so the centre
        // treats the student as in a class and opens the class page rather than the join page.
        server.store().person.profile(Store.STUDENT_ID).ClassID = PersonStore.CLASS_3_1;
        student.setClassCode(PersonStore.CLASS_3_1);
        PersonMainActivity centre = PersonTestPages.openCentre();
        PersonTestPages.tap(centre, "我的班级");
        PersonGradeStudentClassActivity myClass = PersonTestPages.next(centre, PersonGradeStudentClassActivity.class);
        // The page is given time before its texts are read, so that it shows what the server
        // answered.
        Host.run(500);
        List<String> texts = PersonTestPages.texts(myClass.getWindow().getDecorView());
        // The whole text list is the failure message, so a miss shows everything that was on
        // screen.
        assertTrue(texts.toString(), texts.contains(PersonStore.TEACHER_NAME + "老师"));
        // The stub store's class 3_1 is expected to show its name and a count of one classmate.
        assertTrue(texts.toString(), texts.contains("三年级1班") && texts.contains("同学 ( 1 ) 人"));
    }

    /** the centre's "我的班级" of a student in no class opens the join page */
    private PersonGradeStudentJoinClassActivity openJoin() {
        PersonMainActivity centre = PersonTestPages.openCentre();
        PersonTestPages.tap(centre, "我的班级");
        return PersonTestPages.next(centre, PersonGradeStudentJoinClassActivity.class);
    }

    /**
     * Types the code into the search box and presses confirm, then pauses 800 so that either the
     * toast, the tips view or the next page has appeared.
     */
    private static void search(PersonGradeStudentJoinClassActivity join, String code) {
        ((EditText) join.findViewById(R.id.et_search_class_input)).setText(code);
        join.findViewById(R.id.btn_search_class_confirm).performClick();
        Host.run(800);
    }

    @Test
    public void joinsAClassByTheTeachersInviteCode() {
        PersonGradeStudentJoinClassActivity join = openJoin();
        search(join, PersonStore.TEACHER_INVITE);
        // A known invite code moves on to the class choice page.
        PersonGradeStudentJoinClassSelectActivity select = PersonTestPages.next(join, PersonGradeStudentJoinClassSelectActivity.class);
        // Position 1 is the second class in the grid, which the later assertions expect to be
        // CLASS_3_2, named "三年级2班".
        chooseClass(select, 1);
        View dialog = PersonTestPages.dialog();
        ((EditText) dialog.findViewById(R.id.et_djc_truename)).setText("王小明");
        PersonTestPages.tap(dialog, "加入班级");
        Host.run(1000);

        assertTrue(select.isFinishing());
        // A successful join writes the class to the server profile and fills the local entity's
        // class code, class name and true name from the dialog.
        assertEquals(PersonStore.CLASS_3_2, server.store().person.profile(Store.STUDENT_ID).ClassID);
        assertEquals(PersonStore.CLASS_3_2, student.getClassCode());
        assertEquals("三年级2班", student.getClassName());
        assertEquals("王小明", student.getTrueName());
        // The join page is still open underneath; onResume is called by hand so that, now that the
        // student has a class, it finishes itself.
        join.onResume();
        assertTrue(join.isFinishing());
    }

    @Test
    public void joinRefusesUnknownCodesAndShortNames() {
        PersonGradeStudentJoinClassActivity join = openJoin();
        // "123" is rejected locally by format, with a toast and no lookup.
        search(join, "123");
        assertEquals("邀请码码格式不正确", ShadowToast.getTextOfLatestToast());
        // "99999999" passes the format check but matches no teacher, so the tips view is shown
        // instead of a new page.
        search(join, "99999999");
        assertEquals(View.VISIBLE, join.findViewById(R.id.tv_search_class_tips).getVisibility());

        search(join, PersonStore.TEACHER_INVITE);
        PersonGradeStudentJoinClassSelectActivity select = PersonTestPages.next(join, PersonGradeStudentJoinClassSelectActivity.class);
        chooseClass(select, 0);
        View dialog = PersonTestPages.dialog();
        ((EditText) dialog.findViewById(R.id.et_djc_truename)).setText("王");
        PersonTestPages.tap(dialog, "加入班级");
        assertEquals("请输入2到20个字符~", ShadowToast.getTextOfLatestToast());
        // A null ClassID on the server shows that the refused dialog joined nothing.
        assertEquals(null, server.store().person.profile(Store.STUDENT_ID).ClassID);
    }

    @Test
    public void inviteToTheTeacherIsShared() {
        PersonGradeStudentJoinClassActivity join = openJoin();
        // Counting the shares first makes index "before" point at the share this tap records,
        // whatever earlier tests left in the list.
        int before = ShareSDK.getShared().size();
        PersonTestPages.tap(join, "邀请老师");
        PersonTestPages.tap(PersonTestPages.dialog(), "朋友圈");
        Platform.ShareParams shared = ShareSDK.getShared().get(before);
        assertEquals("WechatMoments", shared.getPlatform());
        assertEquals(Store.STUDENT_NAME + "给您的邀请", shared.getTitle());
        // The link carries the build's AppID, so the expected URL is built from BuildConfig rather
        // than fixed.
        assertEquals("http://h5.example/share/inviteteacheraddclass.html?AppID=" + BuildConfig.AppID, shared.getUrl());
    }

    private static void chooseClass(PersonGradeStudentJoinClassSelectActivity select, int position) {
        GridView grid = (GridView) select.findViewById(R.id.my_grid);
        // The item view is built through the grid's own adapter and passed to performItemClick
        // with the position used as both position and id, as a real tap would report; the 300
        // pause lets the name dialog open.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Host.run(300);
    }
}
