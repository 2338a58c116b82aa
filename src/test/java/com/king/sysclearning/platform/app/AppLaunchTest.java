/*
 * Drives AppLaunchActivity through Host against a StubServer that each test seeds or stops, and
 * checks which page the launch opens next. A guest goes to SMS sign-in, and a signed-in user goes
 * to the main screen. A newer version in the store shows an update dialog instead. Signed-in state
 * is written into PersonModuleService before the launch opens. Dialog tests run the looper for
 * 1500 ms so the dialog is up, then take it from ShadowDialog and press views inside it.
 */
package com.king.sysclearning.platform.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.king.sysclearning.platform.app.logic.AppModuleService;
import com.king.sysclearning.platform.app.ui.AppLoginPhoneActivity;
import com.king.sysclearning.platform.app.ui.main.AppMainActivity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.rj.syslearning.host.Host;
import com.visualing.kinsun.net.core.AccessPermissionEntity;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch through the real application and launcher, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String nextPage(AppLaunchActivity launch) {
        Intent next = Host.nextStarted(launch, 10000);
        assertNotNull("the launch opens no page", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void guestGoesToSmsSignIn() {
        AppLaunchActivity launch = Host.open(AppLaunchActivity.class, new Intent());
        assertEquals(AppLoginPhoneActivity.class.getName(), nextPage(launch));
        // The guest path leaves the flag "true" under loginPhoneNeedToMain, read back as a string
        // from shared preferences.
        assertEquals("true", AppModuleService.getInstance().iStorage().sharePreGet("loginPhoneNeedToMain"));
    }

    @Test
    public void signedInUserGetsPermissionsAndLastBookThenMainScreen() {
        Store store = server.store();
        store.setRecentBook(Store.STUDENT_ID, Store.SUBJECT_ENGLISH, Store.VERSION_PEP, Store.BOOK_PEP_3A);
        // User ID and user type "26" are set before the launch so that it takes the signed-in path
        // and requests permissions and the recent book from the server.
        PersonModuleService.getInstance().iUser().setUserID(Store.STUDENT_ID);
        PersonModuleService.getInstance().iUser().setUserType("26");

        AppLaunchActivity launch = Host.open(AppLaunchActivity.class, new Intent());
        assertEquals(AppMainActivity.class.getName(), nextPage(launch));
        // the stored permission of the student's book lets the module in
        assertTrue(AppModuleService.getInstance().iAppAction().hasPermissionsAccess(new AccessPermissionEntity(Store.BOOK_PEP_3A, "1")));
        assertEquals(Store.BOOK_PEP_3A, CourseModuleService.getInstance().iDigitalBooks().getBookID());
    }

    @Test
    public void failedPermissionsOfferReloadOrGoOn() {
        PersonModuleService.getInstance().iUser().setUserID(Store.STUDENT_ID);
        PersonModuleService.getInstance().iUser().setUserType("26");
        // Stopping the server before the launch makes the permission request fail, which is what
        // brings up the reload-or-go-on dialog.
        server.stop();
        AppLaunchActivity launch = Host.open(AppLaunchActivity.class, new Intent());
        Host.run(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing 关闭 skips the reload and lets the launch continue to the main screen even
        // without permissions.
        clickText(dialog.getWindow().getDecorView(), "关闭");
        assertEquals(AppMainActivity.class.getName(), nextPage(launch));
    }

    private static void clickText(View view, String text) {
        // Only a whole-text match is clicked; every matching view in the tree is clicked, and when
        // nothing matches nothing happens and the next assertion fails.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            // Descends depth-first into each child, so a button nested in the dialog's layouts is
            // still reached.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void mandatoryUpdateOffersOnlyUpdateNow() {
        // The second argument marks the version as mandatory, so the dialog must offer no way past
        // it.
        server.store().addNewVersion("9.0.0", true);
        AppLaunchActivity launch = Host.open(AppLaunchActivity.class, new Intent());
        Host.run(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_update_detail)).getText().toString().contains("9.0.0"));
        // A mandatory update hides the later button entirely, leaving only update now.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_uodate_later).getVisibility());
        // While the dialog waits, the launch has started no activity.
        assertEquals(null, shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void updateLaterGoesOn() {
        server.store().addNewVersion("9.0.0", false);
        AppLaunchActivity launch = Host.open(AppLaunchActivity.class, new Intent());
        Host.run(1500);
        // An optional update shows the later button, and pressing it resumes the launch's normal
        // path.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_uodate_later).performClick();
        assertEquals(AppLoginPhoneActivity.class.getName(), nextPage(launch));
    }

    /** opens the launch on Wi-Fi and taps "update now" in the update dialog */
    private static AppLaunchActivity updateNowOnWifi() {
        // The active network is set before the launch opens, so the download check already sees a
        // connected Wi-Fi network.
        ConnectivityManager connectivity = (ConnectivityManager) VisualingCoreApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppLaunchActivity launch = Host.open(AppLaunchActivity.class, new Intent());
        Host.run(1500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_now).performClick();
        return launch;
    }

    @Test
    public void updateNowDownloadsTheApkAndChecksItsMd5() {
        server.store().addNewVersion("9.0.0", true);
        AppLaunchActivity launch = updateNowOnWifi();
        // The wait is longer than the 10000 ms page wait because the APK must be downloaded and
        // checked first. Success is an ACTION_VIEW intent carrying the APK MIME type.
        Intent install = Host.nextStarted(launch, 15000);
        assertNotNull("no install after the download", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFailedUpdateDownloadGoesOn() {
        // addNewVersion returns the version entry, and its FileAddress is pointed at a file the
        // file host lacks. The download fails, and the launch falls through to sign-in.
        server.store().addNewVersion("9.0.0", false).FileAddress = "http://" + Store.FILE_HOST + "/apk/missing.apk";
        AppLaunchActivity launch = updateNowOnWifi();
        assertEquals(AppLoginPhoneActivity.class.getName(), nextPage(launch));
    }
}
