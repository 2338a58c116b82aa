/*
 * Checks role choice for a user who has none yet, and the teacher's detail form, in Robolectric
 * against a StubServer. startServer adds NEW_USER with type "1" and signs in as that user.
 * Choosing student saves type "26"; choosing teacher saves "12" together with name, district and
 * school. The district and school pickers are separate activities whose results giveBack delivers
 * by hand to the details page, so every picker step is followed by giveBack.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.king.sysclearning.R;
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

import stub.server.PersonStore;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Role choice of a user who has none yet, and the teacher's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PersonInfoRoleTest {

    private static final String NEW_USER = "1000005";
    private StubServer server;
    private PersonUserEntity user;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        // The user is added with type "1", the same value the sign-in below uses.
        server.store().addUser(NEW_USER, "13800000005", null, "1");
        user = PersonTestPages.signIn(NEW_USER, "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** the centre's "确认身份" opens the role choice */
    private PersonInfoActivity openRoleChoice() {
        PersonMainActivity centre = PersonTestPages.openCentre();
        PersonTestPages.tap(centre, "确认身份");
        return PersonTestPages.next(centre, PersonInfoActivity.class);
    }

    @Test
    public void studentIsConfirmedWithTheServer() {
        PersonInfoActivity role = openRoleChoice();
        PersonTestPages.tap(role, "我是学生");
        // The choice has to be confirmed a second time in the dialog before it is sent.
        PersonTestPages.tap(PersonTestPages.dialog(), "我是学生");
        Host.run(1000);
        assertEquals("26", server.store().user(NEW_USER).UserType);
        assertEquals(PersonUserEntity.UserRole.Student, user.getCurrentUserRole());
        assertTrue(role.isFinishing());
    }

    @Test
    public void teacherGivesNameDistrictAndSchool() {
        PersonInfoActivity role = openRoleChoice();
        PersonTestPages.tap(role, "我是老师");
        PersonTestPages.tap(PersonTestPages.dialog(), "我是老师");
        // Choosing teacher closes the role page straight away and opens the details page instead
        // of sending the role.
        assertTrue(role.isFinishing());
        PersonInfoActivity details = PersonTestPages.next(role, PersonInfoActivity.class);
        ((EditText) details.findViewById(R.id.tvNickname)).setText("李明");

        PersonTestPages.tap(details, "所在地区");
        PersonInfoAddressActivity address = PersonTestPages.next(details, PersonInfoAddressActivity.class);
        PersonTestPages.tap(address, "广东省");
        PersonTestPages.tap(address, "深圳市");
        // Province, city and district are tapped in order; the joined names are expected in the
        // address field.
        PersonTestPages.tap(address, "南山区");
        giveBack(details, address);
        assertEquals("广东省深圳市南山区", ((android.widget.TextView) details.findViewById(R.id.addressName)).getText().toString());

        PersonTestPages.tap(details, "所在学校");
        PersonInfoRoleSchoolActivity school = PersonTestPages.next(details, PersonInfoRoleSchoolActivity.class);
        ((EditText) school.findViewById(R.id.searchEdit)).setText("深圳");
        Host.run(300);
        // Searching "深圳" filters the list, and that school does not match.
        assertNull(PersonTestPages.find(school.getWindow().getDecorView(), "南山实验学校"));
        ((EditText) school.findViewById(R.id.searchEdit)).setText("");
        // Clearing the search brings the full list back so the school can be tapped.
        Host.run(300);
        PersonTestPages.tap(school, "南山实验学校");
        giveBack(details, school);
        // With name, district and school all given, the save button shows as selected.
        assertTrue(details.findViewById(R.id.btn_save_info).isSelected());

        PersonTestPages.tap(details, "保存");
        Host.run(1000);
        Store.User saved = server.store().user(NEW_USER);
        assertEquals("12", saved.UserType);
        assertEquals("李明", saved.TrueName);
        // The school id is saved as its string form on the server profile.
        assertEquals(String.valueOf(PersonStore.SCHOOL_NANSHAN), server.store().person.profile(NEW_USER).SchoolID);
        assertEquals(PersonUserEntity.UserRole.Teacher, user.getCurrentUserRole());
        // The invitation number is "2" followed by the user id, for example "21000005".
        assertEquals("2" + NEW_USER, user.getInvNum());
        // A new teacher starts with a class count of "0".
        assertEquals("0", user.getClassListNum());
        assertTrue(details.isFinishing());
    }

    @Test
    public void schoolPickerHelps() {
        // AreaId gives the district whose schools the picker loads.
        Intent intent = new Intent().putExtra("AreaId", PersonStore.DISTRICT);
        PersonInfoRoleSchoolActivity school = Host.open(PersonInfoRoleSchoolActivity.class, intent);
        Host.run(500);
        school.findViewById(R.id.icon_right).performClick();
        View help = PersonTestPages.dialog();
        assertNotNull(PersonTestPages.find(help, "关闭"));
    }

    /** the picker's result goes back to the page that opened it */
    private static void giveBack(android.app.Activity opener, android.app.Activity picker) {
        // The picker must have finished, having set its result, before that result is passed on.
        assertTrue(picker.isFinishing());
        Intent request = shadowOf(opener).getNextStartedActivityForResult().intent;
        // The opener's started request is answered with the picker's own result code and intent,
        // then given 300 to update the page.
        shadowOf(opener).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.run(300);
    }
}
