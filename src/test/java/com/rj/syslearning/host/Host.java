/*
 * Moves the main looper forward in 20 ms steps, each followed by 20 ms of real sleep, so the
 * looper's clock keeps pace with wall time while the app's background threads answer. Every
 * waiting method here is built on that step. open brings a page to resumed, nextStarted then waits
 * for the intent that page starts, and serve connects a bound service before the app asks for it.
 */
package com.rj.syslearning.host;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host-side driving of the app under Robolectric: the main looper is run while the app's background
 * requests come back, until the page opens the next one.
 */
public final class Host {

    /** the main looper's clock goes on with the real one, so that delayed messages come due */
    private static final Duration STEP = Duration.ofMillis(20);

    private Host() {
    }

    /** runs the main looper for the given time */
    public static void run(long millis) {
        // The do-while runs at least one step, even for 0 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    /** runs the main looper until the condition holds (true) or the time is up (false) */
    public static boolean until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        // The condition is checked before any step, so one that already holds returns true at once
        // without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            sleep();
        }
        return true;
    }

    /** runs the main looper until the activity starts another one, and returns that intent */
    public static Intent nextStarted(Activity activity, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // The looper is stepped before each check, so messages already due run first. After
            // timeoutMillis the method gives up and returns null.
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            sleep();
        }
        return null;
    }

    /** starts the activity as its intent asks, through create, start, resume */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the page through its whole lifecycle to resumed and visible before the
        // instance is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Creates the service and hands it to the app's bindService calls for it: Robolectric starts no
     * bound service by itself.
     */
    public static <T extends Service> T serve(Class<T> type) {
        // The binder from onBind is registered for the component that a bindService intent for
        // this class names, so the app's later binds receive this instance.
        T service = Robolectric.setupService(type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        return service;
    }

    private static void sleep() {
        try {
            Thread.sleep(STEP.toMillis());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
