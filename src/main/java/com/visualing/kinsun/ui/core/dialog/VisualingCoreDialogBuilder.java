/*
 * Builds the whole view tree in the constructor: a white vertical layout with rounded corners
 * holding a title, a message, a one-pixel divider and a horizontal button row. The title, divider
 * and row start hidden. The with methods fill these parts and return this, so calls chain; showing
 * is left to the caller. The window is made transparent so that only the rounded background shows,
 * and its width is 80% of the screen, at most 360dp.
 */
package com.visualing.kinsun.ui.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain message dialog built in code: an optional title, a message and a row of buttons.
 * Every button closes the dialog and then runs its listener.
 */
public class VisualingCoreDialogBuilder extends Dialog {

    private static final int TEXT_COLOR = 0xff333333;
    private static final int BUTTON_COLOR = 0xff3fa9f5;
    private static final int DIVIDER_COLOR = 0xffe5e5e5;

    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttonBar;
    private final View buttonDivider;

    public VisualingCoreDialogBuilder(Context context) {
        super(context);
        // The feature has to be requested before setContentView, which runs further down; Dialog
        // throws if it is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackgroundDrawable(bg);

        int pad = dp(20);
        titleView = new TextView(context);
        titleView.setTextColor(TEXT_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, matchWrap());

        messageView = new TextView(context);
        messageView.setTextColor(TEXT_COLOR);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        root.addView(messageView, matchWrap());

        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(DIVIDER_COLOR);
        buttonDivider.setVisibility(View.GONE);
        // The height 1 is a raw pixel, not dp, so the line stays one pixel thick at every density.
        root.addView(buttonDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setVisibility(View.GONE);
        root.addView(buttonBar, matchWrap());

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the dialog's default window frame would
            // show behind the rounded corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Example: a 1080px screen at density 3 gives 864 against 360dp = 1080, so the width
            // is 864; a 1600px screen at density 2 gives 1280 against 720, so it is 720.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(Math.min(width, dp(360)), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sets the title; an empty title is not shown.
     */
    public VisualingCoreDialogBuilder withTitle(String title) {
        // A null title shows as empty text and is hidden, the same as an empty string.
        titleView.setText(title == null ? "" : title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Sets the message.
     */
    public VisualingCoreDialogBuilder withMessage(String message) {
        messageView.setText(message == null ? "" : message);
        return this;
    }

    /**
     * Adds a button at the right end of the button row.
     *
     * @param text     the button text
     * @param listener run after the dialog has closed; may be null
     */
    public VisualingCoreDialogBuilder withButton(String text, final View.OnClickListener listener) {
        // A one-pixel vertical line goes before every button but the first, so n buttons make n -
        // 1 lines; the child count includes those lines.
        if (buttonBar.getChildCount() > 0) {
            View line = new View(getContext());
            line.setBackgroundColor(DIVIDER_COLOR);
            buttonBar.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView button = new TextView(getContext());
        button.setText(text == null ? "" : text);
        button.setTextColor(BUTTON_COLOR);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(dp(48));
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // Width 0 with weight 1 splits the row equally among the buttons, while the lines keep
        // their single pixel.
        buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttonBar.setVisibility(View.VISIBLE);
        // The row and the divider become visible with the first button and stay visible.
        buttonDivider.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Closes the dialog by itself after the delay.
     */
    public VisualingCoreDialogBuilder dismissAfter(long delayMillis) {
        messageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog may already have been closed by the back key or a button before the
                // delay ends, so dismiss runs only while it is showing.
                if (isShowing()) {
                    try {
                        dismiss();
                    } catch (RuntimeException ignored) {
                        // the window is already gone
                    }
                }
            }
        }, delayMillis);
        return this;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float dp) {
        // Example: 10dp at density 2.75 is 27.5, and adding 0.5 before truncating gives 28,
        // rounding to the nearest pixel.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
