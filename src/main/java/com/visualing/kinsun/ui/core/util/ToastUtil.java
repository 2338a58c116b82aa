/*
 * Shows toast messages from any thread, always on the main thread. All three public entry points
 * funnel into show, which ignores a null context or empty text. One shared Toast field holds the
 * message on screen, and each new message cancels it before showing its own.
 */
package com.visualing.kinsun.ui.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.visualing.kinsun.ui.core.VisualingCoreApplication;

/**
 * Shows toasts from any thread. A new toast replaces the one still showing.
 */
public final class ToastUtil {

    /**
     * Read and written only inside the posted task, so always on the main thread.
     */
    private static Toast current;

    private ToastUtil() {
    }

    /**
     * Shows a short toast.
     */
    public static void ToastString(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a long toast.
     */
    public static void ToastStringLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Shows a short toast with the application's context.
     */
    public static void toastShow(String text) {
        show(VisualingCoreApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, final String text, final int duration) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // The toast is built on the application context when there is one, so it does not hold on
        // to a calling activity.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                }
                current = Toast.makeText(app, text, duration);
                current.show();
            }
        };
        // A call already on the main looper shows at once; others are posted, so the last message
        // posted is the one left showing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
