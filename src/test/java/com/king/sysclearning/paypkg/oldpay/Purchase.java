/*
 * Starts a purchase from the main screen the way gated content does, and drives the pay screen it
 * opens. start calls goToAppPay and captures the pay intent, whose callback later stores the
 * result and saves the permissions it carries. openPayScreen builds the activity from that intent,
 * openPayDialog taps through to the pay dialog, and choose and wechatAnswers complete a payment.
 * The static reset and the dialog text helpers are shared by the pay tests. The controller's
 * static combos map, the billing classes and the chosen book all live beyond one test, which is
 * why reset clears them.
 */
package com.king.sysclearning.paypkg.oldpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayStandIn;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.hms.agent.HMSAgent;
import com.king.sysclearning.paypkg.R;
import com.king.sysclearning.platform.app.logic.AppModuleService;
import com.king.sysclearning.platform.app.logic.interceptor.DefaultModuleActionController;
import com.king.sysclearning.platform.app.ui.main.AppMainActivity;
import com.king.sysclearning.platform.course.entity.CourseCategoryEntity;
import com.king.sysclearning.platform.course.entity.CourseEntity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.rj.syslearning.host.Host;
import com.rj.syslearning.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXPayStandIn;
import com.visualing.kinsun.core.VisualingCoreOnAction;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.net.core.AccessPermissionEntity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Purchase started the way gated content starts it: a signed-in student with a chosen book, on an
 * open page, asks the app's controller for the pay screen (goToAppPay) and, when a result comes
 * back, saves the permission list it carries.
 */
public final class Purchase {

    /** The result the opener got back (null: none). */
    String result;
    /**
     * The main screen that calls goToAppPay and receives the pay screen's result.
     */
    AppMainActivity opener;
    /**
     * The intent goToAppPay started; it builds the pay screen and keys the returned result.
     */
    Intent payIntent;
    /**
     * Kept as a controller so tests can pause, resume and destroy the pay screen.
     */
    ActivityController<OldpayMainActivity> payScreen;

    private Purchase() {
    }

    /** Signs the seed student in with the book chosen, as the course choice does. */
    public static void signInWithBook(Store store, String bookId) {
        // Sets the seed student's id and user type "26" before the course is chosen.
        PersonModuleService.getInstance().iUser().setUserID(Store.STUDENT_ID);
        PersonModuleService.getInstance().iUser().setUserType("26");
        Gson gson = new Gson();
        Store.Book book = store.book(bookId);
        Store.BookVersion version = null;
        // Picks the version whose VersionID matches the book's EditionID; the last match wins, and
        // version stays null when none matches.
        for (Store.BookVersion v : store.versions) {
            if (v.VersionID.equals(book.EditionID)) version = v;
        }
        // The Gson round trip copies the store's book and version into the app's entity classes by
        // matching field names.
        CourseModuleService.getInstance().updateUserCourseInfo(book.SubjectID, book.CourseCategory,
                gson.fromJson(gson.toJson(version), CourseCategoryEntity.class), gson.fromJson(gson.toJson(book), CourseEntity.class));
    }

    /** The student's permissions from the server, stored as the launch stores them (from an open page). */
    static void loadPermissions() {
        // The callbacks do nothing; the app keeps the loaded permissions itself, and the run gives
        // the request time to finish.
        AppModuleService.getInstance().iAppAction().loadUserPermissions("app", false, new VisualingCoreOnAction() {
            @Override
            public void onResult(String result) {
            }

            @Override
            public void onFailed(String result) {
            }
        });
        Host.run(1000);
    }

    /** From the main screen, gated content of the module (or youxue's, "YouXueEnglish") asks to buy. */
    public static Purchase start(String from, String moduleId, String moduleName) {
        final Purchase purchase = new Purchase();
        // The opener must be a live activity so the pay intent it starts can be captured.
        purchase.opener = Host.open(AppMainActivity.class, new Intent());
        AppModuleService.getInstance().iAppAction().goToAppPay(from, null, new VisualingCoreOnResult() {
            @Override
            public void onResult(String result) {
                // Runs only when a result is delivered, for example through returnResult; it
                // records the result and saves the permissions.
                purchase.result = result;
                savePermissions(result);
            }
        }, moduleId, moduleName);
        // Only the intent is captured here; the pay screen itself is built later by openPayScreen.
        // A null intent within 5000 ms fails with "no pay screen".
        purchase.payIntent = Host.nextStarted(purchase.opener, 5000);
        assertNotNull("no pay screen", purchase.payIntent);
        return purchase;
    }

    /** What gated content does with the pay result: saves the permission list through the app. */
    private static void savePermissions(String result) {
        // Parses the result as a JSON list of AccessPermissionEntity into a raw list for
        // saveUserPermissions.
        List<Object> list = new Gson().fromJson(result, new TypeToken<ArrayList<AccessPermissionEntity>>() {
        }.getType());
        // Saved under "pointread", the source the pay tests start from.
        AppModuleService.getInstance().iAppAction().saveUserPermissions("pointread", list, new VisualingCoreOnAction() {
            @Override
            public void onResult(String result) {
            }

            @Override
            public void onFailed(String result) {
            }
        });
    }

    /** Opens the pay screen and lets its combos and course list load. */
    OldpayMainActivity openPayScreen() {
        // setup runs the create, start and resume steps; the run lets the combos and the course
        // list load.
        payScreen = Robolectric.buildActivity(OldpayMainActivity.class, payIntent).setup();
        Host.run(1500);
        return payScreen.get();
    }

    /** The pay screen's PayDialogFragment after a tap on "去支付" (the pay methods load first). */
    PayDialogFragment openPayDialog() {
        // The tap loads the pay methods before the dialog appears; the lookup returns null if it
        // never shows.
        payScreen.get().findViewById(R.id.tv_to_account).performClick();
        Host.run(1000);
        return (PayDialogFragment) payScreen.get().getSupportFragmentManager().findFragmentByTag("PayDialogFragment");
    }

    /** Taps a pay method's row in the dialog (0 WeChat, 1 Alipay) and lets the order come back. */
    static void choose(PayDialogFragment dialog, int method) {
        // Rows in the methods group follow the dialog's order, 0 for WeChat and 1 for Alipay, and
        // each row's wxLayout is its click target.
        ViewGroup methods = (ViewGroup) dialog.getView().findViewById(R.id.methods);
        methods.getChildAt(method).findViewById(R.id.wxLayout).performClick();
        Host.run(1500);
    }

    /** With WeChat set paying, pays on the pay screen and confirms the success message. */
    public void buyWithWechat() {
        // WeChat is set paying before the screen opens, so the whole flow ends on the success
        // dialog that is then confirmed.
        WXPayStandIn.setPaying(true);
        openPayScreen();
        choose(openPayDialog(), 0);
        wechatAnswers(payScreen.get());
        clickInDialog("\u786e\u8ba4");                                                       // 确认
    }

    /** WeChat hands its answer to the app's WXPayEntryActivity, which reports it to the dialog. */
    static void wechatAnswers(OldpayMainActivity pay) {
        // Fails unless the next started activity is WXPayEntryActivity; opening it lets it report
        // the answer to the dialog.
        Intent answer = Host.nextStarted(pay, 2000);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Host.open(WXPayEntryActivity.class, answer);
        Host.run(1500);
    }

    /**
     * Destroys the pay screen: its pay dialog leaves EventBus, whose default instance outlives the
     * test in the same sandbox.
     */
    public void close() {
        // Guards purchases whose pay screen was never opened.
        if (payScreen != null) {
            payScreen.pause().stop().destroy();
        }
    }

    /** Hands the pay screen's result to the opener, as Android does when it finishes. */
    void returnResult(Activity pay) {
        // Delivers the pay screen's result code and intent to the opener against payIntent, the
        // request it answers.
        ShadowActivity shadow = Shadows.shadowOf(pay);
        Shadows.shadowOf(opener).receiveResult(payIntent, shadow.getResultCode(), shadow.getResultIntent());
    }

    static boolean hasPermission(String bookId, String moduleId) {
        // Asks the app's permission memory whether this book and module are open.
        return AppModuleService.getInstance().iAppAction().hasPermissionsAccess(new AccessPermissionEntity(bookId, moduleId));
    }

    /**
     * Every billing stand-in back to unpaid, the app's memory of granted permissions emptied and
     * the chosen book forgotten: all are static and would outlive a test in the same sandbox.
     */
    public static void reset() {
        // Clears the chosen book, returns WeChat, Alipay and HMS payment to unpaid, and empties
        // the controller's static combos map.
        CourseModuleService.getInstance().clearCourseInfo();
        WXPayStandIn.reset();
        AlipayStandIn.reset();
        HMSAgent.Pay.reset();
        try {
            // The map is private and static, so it is reached by reflection; a missing field fails
            // every test that resets.
            Field combos = DefaultModuleActionController.class.getDeclaredField("combos");
            combos.setAccessible(true);
            ((Map<?, ?>) combos.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The latest dialog's texts, joined by "|". */
    static String dialogText() {
        // Empty when no dialog has been shown or the latest one is no longer showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden or gone views and everything under them are skipped, so only the visible texts
        // are joined.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty TextView adds its text and a trailing "|"; empty ones add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the visible text in the latest dialog. */
    static void clickInDialog(String text) {
        // Searches the latest dialog's whole view tree; it fails with an exception if no dialog
        // has been shown.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static boolean click(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The match must be exact; performClick returns false when the view has no click listener,
        // and the search then goes on.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False when nothing visible with this text took the click.
        return false;
    }
}
