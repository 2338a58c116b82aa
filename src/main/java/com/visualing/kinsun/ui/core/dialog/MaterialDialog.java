/*
 * Every public form ends in showTwoButtonDialog or showOneButtonDialog with a Context. These build
 * a VisualingCoreDialogBuilder and hand it to show. The forms without a Context take topContext(),
 * and the sure and cancel forms fix the button texts. show applies the cancel rules and shows the
 * dialog only when the context unwraps to a live activity. When topContext() falls back to the
 * application, no activity is found, so the dialog is built and returned but never shown.
 */
package com.visualing.kinsun.ui.core.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import com.visualing.kinsun.ui.core.VisualingCoreApplication;

/**
 * Shows the app's standard message dialogs. The forms without a Context show over the current top
 * activity. Call them on the main thread. Each returns the dialog; it is shown only when there is a
 * running activity to show it over, and null is returned when there is no context at all.
 */
public final class MaterialDialog {

    private static final String SURE = "确定";
    private static final String CANCEL = "取消";

    private MaterialDialog() {
    }

    /**
     * A cancelable dialog with two buttons, left and right.
     */
    public static VisualingCoreDialogBuilder showTwoButtonDialog(String title, String msg,
            String leftText, View.OnClickListener leftListener,
            String rightText, View.OnClickListener rightListener) {
        return showTwoButtonDialog(topContext(), title, msg, leftText, leftListener, rightText, rightListener, true);
    }

    /**
     * A dialog with two buttons, left and right.
     *
     * @param cancelable whether the back key closes it
     */
    public static VisualingCoreDialogBuilder showTwoButtonDialog(String title, String msg,
            String leftText, View.OnClickListener leftListener,
            String rightText, View.OnClickListener rightListener, boolean cancelable) {
        return showTwoButtonDialog(topContext(), title, msg, leftText, leftListener, rightText, rightListener, cancelable);
    }

    /**
     * A dialog with two buttons, left and right, over the given context's activity.
     *
     * @param cancelable whether the back key closes it
     */
    public static VisualingCoreDialogBuilder showTwoButtonDialog(Context context, String title, String msg,
            String leftText, View.OnClickListener leftListener,
            String rightText, View.OnClickListener rightListener, boolean cancelable) {
        // A null context comes from there being no application instance, so callers must allow for
        // a null result.
        if (context == null) {
            return null;
        }
        // Buttons are added left to right in call order, so the left text ends up first in the
        // row.
        VisualingCoreDialogBuilder dialog = new VisualingCoreDialogBuilder(context)
                .withTitle(title)
                .withMessage(msg)
                .withButton(leftText, leftListener)
                .withButton(rightText, rightListener);
        return show(context, dialog, cancelable);
    }

    /**
     * A cancelable dialog with one button.
     */
    public static VisualingCoreDialogBuilder showOneButtonDialog(String title, String msg,
            String buttonText, View.OnClickListener listener) {
        return showOneButtonDialog(topContext(), title, msg, buttonText, listener, true);
    }

    /**
     * A dialog with one button.
     *
     * @param cancelable whether the back key closes it
     */
    public static VisualingCoreDialogBuilder showOneButtonDialog(String title, String msg,
            String buttonText, View.OnClickListener listener, boolean cancelable) {
        return showOneButtonDialog(topContext(), title, msg, buttonText, listener, cancelable);
    }

    /**
     * A dialog with one button over the given context's activity.
     *
     * @param cancelable whether the back key closes it
     */
    public static VisualingCoreDialogBuilder showOneButtonDialog(Context context, String title, String msg,
            String buttonText, View.OnClickListener listener, boolean cancelable) {
        if (context == null) {
            return null;
        }
        VisualingCoreDialogBuilder dialog = new VisualingCoreDialogBuilder(context)
                .withTitle(title)
                .withMessage(msg)
                .withButton(buttonText, listener);
        return show(context, dialog, cancelable);
    }

    /**
     * A cancelable dialog with one "确定" button.
     *
     * @param listener run after the button closed the dialog; may be null
     */
    public static VisualingCoreDialogBuilder showSureDialog(String title, String msg, View.OnClickListener listener) {
        return showOneButtonDialog(topContext(), title, msg, SURE, listener, true);
    }

    /**
     * A cancelable dialog with a "取消" button on the left and a "确定" button on the right; the
     * listeners are given in that order.
     */
    public static VisualingCoreDialogBuilder showSureAndCancelDialog(String title, String msg,
            View.OnClickListener cancelListener, View.OnClickListener sureListener) {
        return showTwoButtonDialog(topContext(), title, msg, CANCEL, cancelListener, SURE, sureListener, true);
    }

    /**
     * A one-line tip without buttons that closes by itself.
     *
     * @param showMillis how long it shows
     */
    public static VisualingCoreDialogBuilder showOneLineTipDialog(String msg, long showMillis) {
        Context context = topContext();
        if (context == null) {
            return null;
        }
        // No button is added, so the divider and the button row stay hidden and only the message
        // shows.
        VisualingCoreDialogBuilder dialog = new VisualingCoreDialogBuilder(context).withMessage(msg);
        show(context, dialog, true);
        // The timer starts even when show did not show the dialog; dismissAfter checks isShowing,
        // so it then does nothing.
        return dialog.dismissAfter(showMillis);
    }

    private static VisualingCoreDialogBuilder show(Context context, VisualingCoreDialogBuilder dialog, boolean cancelable) {
        dialog.setCancelable(cancelable);
        // Touching outside never closes these dialogs; only the back key does, and only when
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        Activity activity = findActivity(context);
        // isDestroyed exists from API 17 on; below it only isFinishing is checked. Showing a
        // dialog over a finishing or destroyed activity fails because that activity's window token
        // is no longer valid.
        if (activity != null && !activity.isFinishing()
                && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed())) {
            dialog.show();
        }
        return dialog;
    }

    /** The current top activity, else the application, else null. */
    private static Context topContext() {
        VisualingCoreApplication app = VisualingCoreApplication.getInstance();
        if (app == null) {
            return null;
        }
        Activity activity = app.currentActivity();
        // Falling back to the application keeps the context non-null but yields no activity, so
        // show leaves the dialog unshown.
        return activity != null ? activity : app;
    }

    private static Activity findActivity(Context context) {
        // Unwraps layer by layer, e.g. from a ContextThemeWrapper around an activity down to that
        // activity. For the application the base context is not a ContextWrapper, so the loop ends
        // with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
