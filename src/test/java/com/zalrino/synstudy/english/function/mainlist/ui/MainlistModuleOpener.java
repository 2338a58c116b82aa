/*
 * Drives a grid module from a tap to its first real page, the way a user would. It sets the active
 * network to connected Wi-Fi, taps the module, and waits up to 15 s for its state to reach
 * STATE_UNZIPED, then taps it again. From there it follows each intent that a page starts,
 * building and setting up the activity that intent names. It passes through any
 * VisualingCoreTransparentActivity and stops at the first page of another kind. The returned
 * controller is already created, started and resumed, and the caller must pause, stop and destroy
 * it.
 */
package com.zalrino.synstudy.english.function.mainlist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rj.syslearning.host.Host;
import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.visualing.kinsun.ui.core.VisualingCoreTransparentActivity;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistDownloadManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A module opened from the grid as a user does it, on Wi-Fi: a tap installs its package, a second
 * tap opens it through its route (and an entry page, if it has one) to the module's page.
 */
public final class MainlistModuleOpener {

    private MainlistModuleOpener() {
    }

    /** the module's page, opened through create, start, resume; the caller destroys it */
    public static ActivityController<? extends Activity> installAndOpen(final MainlistMainActivity grid, final String moduleId) {
        // on mobile data the download stops to ask
        ConnectivityManager connectivity = (ConnectivityManager) VisualingCoreApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow's active network is replaced before the first tap, overriding any network the
        // test set earlier, so the install wait below is not held up by the mobile-data question.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainlistGridScreen.tap(MainlistGridScreen.module(grid, moduleId));
        assertTrue("module " + moduleId + " not installed",
                Host.until(() -> MainlistGridScreen.module(grid, moduleId).getData().getDownloadingState() == MainlistDownloadManager.STATE_UNZIPED, 15000));
        // A tap on an installed module opens it instead of downloading again.
        MainlistGridScreen.tap(MainlistGridScreen.module(grid, moduleId));
        Activity page = grid;
        // Each round takes the next intent started from the last page. A transparent page only
        // forwards, so the loop continues from it and returns at the first other page. A step that
        // starts nothing within 5 s fails the assertion.
        do {
            Intent next = Host.nextStarted(page, 5000);
            assertNotNull("no page opened after " + page.getClass().getSimpleName(), next);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(pageClass(next), next).setup();
            if (!(controller.get() instanceof VisualingCoreTransparentActivity)) {
                return controller;
            }
            page = controller.get();
        } while (true);
    }

    private static Class<? extends Activity> pageClass(Intent intent) {
        try {
            // The intent must name its component; the class is loaded by name and must extend
            // Activity, otherwise asSubclass throws ClassCastException.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A component class missing from the test classpath fails the test as an assertion,
            // not as a checked exception.
            throw new AssertionError(e);
        }
    }
}
