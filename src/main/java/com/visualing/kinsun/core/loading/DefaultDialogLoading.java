/*
 * Builds a dialog in code, holding a spinner and a message, over whichever activity the context
 * unwraps to, and hides or closes it on request. Every public call goes through onMain, so dialog,
 * messageView and message are only touched on the main thread and calls keep their order. One
 * Dialog is reused while the activity stays the same; a different activity closes the old dialog
 * and builds a new one. hideDialog keeps the Dialog for a later show, while dismissDialog drops
 * it.
 */
package com.visualing.kinsun.core.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small loading dialog: a spinner and a message. It is only shown over an activity that is
 * still running; any call may come from any thread.
 */
public class DefaultDialogLoading implements LoadingInterface {

    private Dialog dialog;
    private TextView messageView;
    /**
     * The last message asked for; showMessage copies it into messageView, which is null whenever
     * no dialog exists.
     */
    private String message;

    @Override
    public void showDialog(final Context context, final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                // Stored before the activity check, so even a refused show records the latest
                // message.
                message = msg;
                Activity activity = findActivity(context);
                // A finishing or destroyed activity has no usable window, so the call does
                // nothing.
                if (activity == null || !isAlive(activity)) {
                    return;
                }
                try {
                    // getOwnerActivity tells whether the cached dialog belongs to this activity;
                    // only then is it reused.
                    if (dialog == null || dialog.getOwnerActivity() != activity) {
                        closeDialog();
                        dialog = buildDialog(activity);
                    }
                    showMessage();
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (RuntimeException e) {
                    // A failed build or show drops the dialog, so the next showDialog starts from
                    // a fresh one rather than a broken window.
                    dialog = null;
                    messageView = null;
                }
            }
        });
    }

    @Override
    public void hideDialog() {
        onMain(new Runnable() {
            @Override
            public void run() {
                // The Dialog is kept, so a later showDialog for the same activity shows it again
                // with the current message.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (RuntimeException ignored) {
                        // the window is already gone
                    }
                }
            }
        });
    }

    @Override
    public void dismissDialog() {
        onMain(new Runnable() {
            @Override
            public void run() {
                closeDialog();
            }
        });
    }

    /**
     * Changes the message, also while the dialog is showing.
     */
    protected void updateMessage(final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                message = msg;
                showMessage();
            }
        });
    }

    private void showMessage() {
        if (messageView != null) {
            messageView.setText(message == null ? "" : message);
            // A null or empty message hides the text, leaving only the spinner in the box.
            messageView.setVisibility(message == null || message.length() == 0
                    ? TextView.GONE : TextView.VISIBLE);
        }
    }

    private void closeDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException ignored) {
                // the window is already gone
            }
        }
        // Cleared even when dismiss throws, so nothing keeps holding the old activity's dialog.
        dialog = null;
        messageView = null;
    }

    private Dialog buildDialog(Activity activity) {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setOwnerActivity(activity);
        // Back cancels the dialog but a touch outside does not; a cancelled dialog stays cached
        // and the next showDialog shows it again.
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(false);

        int pad = dp(activity, 16);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.argb(0xcc, 0, 0, 0));
        bg.setCornerRadius(dp(activity, 8));
        box.setBackgroundDrawable(bg);

        ProgressBar spinner = new ProgressBar(activity);
        spinner.setIndeterminate(true);
        int size = dp(activity, 32);
        box.addView(spinner, new LinearLayout.LayoutParams(size, size));

        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(activity, 12);
        box.addView(messageView, textParams);

        d.setContentView(box);
        Window window = d.getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded translucent box show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return d;
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrapper contexts until an Activity is found; an application context or any other
        // chain without an activity gives null, and then nothing is shown.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static boolean isAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
        // alone.
        return Build.VERSION.SDK_INT < 17 || !activity.isDestroyed();
    }

    private static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5 px, and adding 0.5 gives 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void onMain(Runnable task) {
        // Runs inline on the main thread and is posted otherwise; posts from a background thread
        // run in the order they were made.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
