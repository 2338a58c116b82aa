/*
 * Shared helpers for the person tests. signIn sets the ID and type on the PersonModuleService
 * user, while openCentre and next open pages from the intents the app itself starts. texts, find
 * and tap walk the view tree by visible text. Each page helper runs Host for a fixed time after
 * opening or tapping, so callers can read views at once. tap and dialog fail with an assertion,
 * not null, when the text or dialog is missing.
 */
package com.king.sysclearning.platform.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.ui.PersonExtraSettingActivity;
import com.rj.syslearning.host.Host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers of the person pages: a signed-in user, pages opened as the app opens them, texts
 * found and tapped.
 */
public final class PersonTestPages {

    private PersonTestPages() {
    }

    /**
     * Returns the shared user object itself, so tests can set more fields on it or read back what
     * sign out did; passing null for both values is how tests make a guest.
     */
    public static PersonUserEntity signIn(String userId, String userType) {
        PersonUserEntity user = PersonModuleService.getInstance().iUser();
        user.setUserID(userId);
        user.setUserType(userType);
        return user;
    }

    /** the person centre, routed to as the main screen's avatar does */
    public static PersonMainActivity openCentre() {
        // Navigating with the application context means the started intent is recorded on the
        // application, which is where the loop below reads it.
        ARouter.getInstance().build("/person/PersonMainActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = null;
        // the route passes the interceptors on a background thread first
        for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; ) {
            Host.run(50);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no route to the person centre", intent);
        PersonMainActivity centre = Host.open(PersonMainActivity.class, intent);
        // The 500 ms run lets the centre load the server's details before callers read the header
        // or menu.
        Host.run(500);
        return centre;
    }

    /** signs out as the user does it: person centre, settings, 退出登录, 确定 */
    public static void signOut() {
        PersonMainActivity centre = openCentre();
        tap(centre, "设置");
        // next opens settings only if the centre really started PersonExtraSettingActivity; the
        // final 确定 is tapped in the confirmation dialog.
        tap(next(centre, PersonExtraSettingActivity.class), "退出登录");
        tap(dialog(), "确定");
        Host.run(1000);
    }

    /** runs until the page opens the next one, which must be of the type, and opens it */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // The page type is asserted before the page opens, so a wrong page fails with both class
        // names rather than with a cast error.
        Intent intent = Host.nextStarted(from, 5000);
        assertNotNull("no page opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T page = Host.open(type, intent);
        Host.run(300);
        return page;
    }

    /** the visible texts under the view, in order */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A subtree that is not visible is skipped whole, so a visible child under a hidden parent
        // is never collected; texts come out depth first, each parent before its children, and
        // empty ones are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** the visible view showing the text, or null */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text with equals, so a label that only contains the text, such as the
        // full invite line, does not match; the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** taps the view showing the text (or its nearest parent that takes taps), then runs the looper */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" on the page", view);
        // Labels are often plain TextViews inside a clickable row, so the walk climbs to the
        // nearest parent that has a click listener; if none has one, the topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.run(300);
    }

    public static void tap(Activity page, String text) {
        tap(page.getWindow().getDecorView(), text);
    }

    /** the dialog on top */
    public static View dialog() {
        // Uses the most recent dialog the shadow recorded, so a test must call this right after
        // the tap that opened the dialog it wants.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }
}
