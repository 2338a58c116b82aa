/*
 * Tests sign-in under Robolectric from AppLaunchActivity onward against a StubServer whose
 * accounts store sends the SMS codes and records accounts. Before each test the app's static
 * last-click time is reset and a new server is started. The static helpers smsPageFromStart and
 * passwordPageFromStart open the pages the way a user reaches them. requestCode and codeSentTo
 * read the code the server recorded for a phone. next, waitFor, type, text and click wrap Host and
 * view calls with assertions. Each test checks the next started intent, the server's accounts and
 * the user PersonModuleService holds.
 */
package com.king.sysclearning.platform.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.king.sysclearning.platform.app.AppLaunchActivity;
import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.logic.AppModuleService;
import com.king.sysclearning.platform.app.logic.AppModuleUtils;
import com.king.sysclearning.platform.app.ui.main.AppMainActivity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.rj.syslearning.host.Host;
import com.visualing.kinsun.net.core.AccessPermissionEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stub.server.Accounts;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in from the app's start: SMS code, password, password reset, and the Huawei binding page,
 * against the stand-in server's accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSignInTest {

    /**
     * A phone the tests expect to have no account until SMS sign-in with it succeeds.
     * wrongSmsCodeIsRefused asserts that it is still unknown afterwards.
     */
    private static final String NEW_PHONE = "13900000002";

    private StubServer server;
    private Accounts accounts;

    @Before
    public void startServer() throws Exception {
        // the app's last tap time (isFastClick) is static and would outlive the test before, which
        // may have tapped less than a second ago
        Field lastClick = AppModuleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, so null is passed as the target. With 0 stored, the first tap of
        // this test is not treated as too soon after an earlier one.
        lastClick.setLong(null, 0L);
        server = StubServer.start().useAsProxy();
        // Read by the tests for the codes sent, the accounts created and the stored passwords and
        // open ids.
        accounts = server.store().accounts;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void smsCodeSignInCreatesTheAccountAndOpensTheMainScreen() {
        AppLoginPhoneActivity sms = smsPageFromStart();
        String code = requestCode(sms, NEW_PHONE);
        // The get-code label turning into digits followed by " S" shows that the countdown started
        // after the request.
        assertTrue(text(sms, R.id.tv_timer).matches("\\d+ S"));
        type(sms, R.id.et_verifyCode, code);
        click(sms, R.id.btn_login);

        assertEquals(AppMainActivity.class.getName(), next(sms).getComponent().getClassName());
        // A successful sign-in both starts the main screen and finishes the SMS page.
        assertTrue(sms.isFinishing());
        Store.User created = accounts.userByPhone(NEW_PHONE);
        assertNotNull(created);
        PersonUserEntity user = PersonModuleService.getInstance().iUser();
        assertEquals(created.UserID, user.getUserID());
        assertEquals(NEW_PHONE, user.getAccount());
    }

    @Test
    public void agreementTickGatesSignInAndItsLinkOpensTheAgreement() {
        AppLoginPhoneActivity sms = smsPageFromStart();
        type(sms, R.id.et_username, Store.STUDENT_PHONE);
        // No code is requested in this test. Only the filled fields and the agreement tick matter
        // for the button's enabled state.
        type(sms, R.id.et_verifyCode, "123456");
        assertTrue(sms.findViewById(R.id.btn_login).isEnabled());
        // The button is enabled before this tap and disabled after it, so the tick starts set and
        // this tap clears it.
        click(sms, R.id.iv_agreement);
        assertFalse(sms.findViewById(R.id.btn_login).isEnabled());

        click(sms, R.id.tv_use_agreement);
        Intent agreement = next(sms);
        assertEquals(AppAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        AppAgreementActivity page = Host.open(AppAgreementActivity.class, agreement);
        assertEquals("同步学使用协议", page.getTitle().toString());
        assertEquals("file:///android_asset/app/app_agreement.html",
                shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    @Test
    public void skipOpensTheMainScreenAsGuest() {
        AppLoginPhoneActivity sms = smsPageFromStart();
        assertEquals(View.VISIBLE, sms.findViewById(R.id.jumpToMain).getVisibility());
        click(sms, R.id.jumpToMain);
        assertEquals(AppMainActivity.class.getName(), next(sms).getComponent().getClassName());
        assertNull(PersonModuleService.getInstance().iUser().getUserID());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        AppLoginPhoneActivity sms = smsPageFromStart();
        String code = requestCode(sms, NEW_PHONE);
        // Always types a code that differs from the one sent. If the server sent 111111, 222222 is
        // typed, otherwise 111111.
        type(sms, R.id.et_verifyCode, code.equals("111111") ? "222222" : "111111");
        click(sms, R.id.btn_login);
        // Lets the server's rejection come back before the toast is read.
        Host.run(1500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sms).getNextStartedActivity());
        assertNull(accounts.userByPhone(NEW_PHONE));
    }

    @Test
    public void passwordSignInFromTheSmsPageLoadsPermissionsAndTheLastBook() {
        // Stores a recent book on the server before sign-in, so that the sign-in has to load it
        // and its permission.
        server.store().setRecentBook(Store.STUDENT_ID, Store.SUBJECT_ENGLISH, Store.VERSION_PEP, Store.BOOK_PEP_3A);
        AppLoginActivity login = passwordPageFromStart();
        // Prefilled from the last account set in passwordPageFromStart, and then replaced by the
        // user name below.
        assertEquals("the last account", Store.STUDENT_PHONE, text(login, R.id.et_username));
        type(login, R.id.et_username, Accounts.STUDENT_USER_NAME);
        type(login, R.id.et_psw, Accounts.STUDENT_PASSWORD);
        click(login, R.id.btn_login);

        assertEquals(AppMainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals(Store.STUDENT_ID, PersonModuleService.getInstance().iUser().getUserID());
        assertEquals(Accounts.STUDENT_PASSWORD, PersonModuleService.getInstance().iUser().getPassword());
        assertEquals(Store.BOOK_PEP_3A, CourseModuleService.getInstance().iDigitalBooks().getBookID());
        assertTrue(AppModuleService.getInstance().iAppAction().hasPermissionsAccess(new AccessPermissionEntity(Store.BOOK_PEP_3A, "1")));
    }

    @Test
    public void wrongPasswordIsRefused() {
        AppLoginActivity login = passwordPageFromStart();
        type(login, R.id.et_psw, "wrong99");
        click(login, R.id.btn_login);
        Host.run(1500);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(PersonModuleService.getInstance().iUser().getUserID());
    }

    @Test
    public void theCodeLinkOfThePasswordPageLeadsBackToTheSmsPage() {
        AppLoginActivity login = passwordPageFromStart();
        // On the password page this link finishes the page, leading back to the SMS page under it.
        click(login, R.id.tv_register);
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordResetByCodeLeadsBackToPasswordSignInThenTheMainScreen() {
        AppLoginActivity login = passwordPageFromStart();
        click(login, R.id.tv_getBack_psw);
        Intent reset = next(login);
        assertEquals(AppPasswordActivity.class.getName(), reset.getComponent().getClassName());
        AppPasswordActivity password = Host.open(AppPasswordActivity.class, reset);
        // The reset page receives the phone from the password page.
        assertEquals(Store.STUDENT_PHONE, text(password, R.id.et_username));

        click(password, R.id.tv_timer);
        type(password, R.id.et_verifyCode, codeSentTo(Store.STUDENT_PHONE));
        click(password, R.id.btn_nextStep);
        // The new-password fields exist only after the code is accepted, so the test waits for
        // btn_ok to appear.
        waitFor(() -> password.findViewById(R.id.btn_ok) != null);
        type(password, R.id.et_psw, "newpass1");
        type(password, R.id.et_confirmPsw, "newpass1");
        click(password, R.id.btn_ok);

        Intent back = next(password);
        assertEquals(AppLoginActivity.class.getName(), back.getComponent().getClassName());
        // The reset hands the phone back to the password page as the username extra, and the login
        // opened from this intent uses it.
        assertEquals(Store.STUDENT_PHONE, back.getStringExtra("username"));
        assertEquals("newpass1", accounts.account(Store.STUDENT_ID).PassWord);

        AppLoginActivity again = Host.open(AppLoginActivity.class, back);
        type(again, R.id.et_psw, "newpass1");
        click(again, R.id.btn_login);
        assertEquals(AppMainActivity.class.getName(), next(again).getComponent().getClassName());
        assertEquals(Store.STUDENT_ID, PersonModuleService.getInstance().iUser().getUserID());
    }

    @Test
    public void huaweiBindingPageSignsInWithTheOpenId() {
        // The binding page reads the entity from the extra keyed by its canonical class name.
        Intent intent = new Intent().putExtra(HwLoginEntity.class.getCanonicalName(),
                new HwLoginEntity("hw-open-1", "小华", "http://file.example/hw.png"));
        AppLoginPhoneNextActivity bind = Host.open(AppLoginPhoneNextActivity.class, intent);
        assertEquals("绑定华为账号", bind.getTitle().toString());
        type(bind, R.id.et_verifyCode, requestCode(bind, Store.STUDENT_PHONE));
        click(bind, R.id.btn_login);

        assertEquals(AppMainActivity.class.getName(), next(bind).getComponent().getClassName());
        // The server bound the open id to the existing student account found by the phone, not to
        // a new account.
        assertEquals("hw-open-1", accounts.account(Store.STUDENT_ID).HwOpenId);
        assertEquals(Store.STUDENT_ID, PersonModuleService.getInstance().iUser().getUserID());
    }

    // ---- driving the pages

    /** the launch as a guest, then the SMS page it opens */
    private static AppLoginPhoneActivity smsPageFromStart() {
        AppLaunchActivity launch = Host.open(AppLaunchActivity.class, new Intent());
        Intent next = next(launch);
        assertEquals(AppLoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        return Host.open(AppLoginPhoneActivity.class, next);
    }

    /** the SMS page's password link, for a returning user (the student's phone as last account) */
    private static AppLoginActivity passwordPageFromStart() {
        // Set before the launch, so the pages opened afterwards prefill this phone as the last
        // account.
        PersonModuleService.getInstance().iUser().setRecentLoginAcctount(Store.STUDENT_PHONE);
        AppLoginPhoneActivity sms = smsPageFromStart();
        // On the SMS page this id is the link to password sign-in.
        click(sms, R.id.tv_register);
        Intent next = next(sms);
        assertEquals(AppLoginActivity.class.getName(), next.getComponent().getClassName());
        return Host.open(AppLoginActivity.class, next);
    }

    /** types the phone, taps "get code" and returns the code the server sent */
    private String requestCode(Activity page, String phone) {
        type(page, R.id.et_username, phone);
        // The get-code link has to be enabled once a phone is typed, or the click below would do
        // nothing.
        assertTrue(page.findViewById(R.id.tv_timer).isEnabled());
        click(page, R.id.tv_timer);
        return codeSentTo(phone);
    }

    private String codeSentTo(String phone) {
        // Polls the server's store until it holds a code for the phone, then lets the page run
        // another 300 ms before the caller types the code.
        waitFor(() -> accounts.lastCode(phone) != null);
        Host.run(300);
        return accounts.lastCode(phone);
    }

    private static Intent next(Activity page) {
        // Waits up to 10000 ms for the page to start another activity, and fails with the page's
        // class name if none started.
        Intent next = Host.nextStarted(page, 10000);
        assertNotNull(page.getClass().getSimpleName() + " opens no page", next);
        return next;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // Up to 300 checks 20 ms apart, about 6 seconds in all. The final check after the loop
        // fails the test if the condition still does not hold.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Host.run(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void click(Activity page, int id) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // the test instead of silently doing nothing.
        assertTrue(page.findViewById(id).performClick());
    }
}
