package com.visualing.zalrino.media.evalvoice;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * Shows a scored line on its text.
 */
public final class EvaluateUtils {

    /** a word scoring at least this (of 10) was read well */
    public static final double GOOD_WORD = 6;
    public static final int GOOD_COLOR = Color.parseColor("#2e9e4f");
    public static final int POOR_COLOR = Color.parseColor("#e53935");

    private EvaluateUtils() {
    }

    /**
     * Colours each scored word in the view's text, in order: well read green, poorly read red. A word
     * not found after the previous one leaves the text as it is.
     */
    public static void setViewTextColor(TextView textView, List<WordResult> words) {
        if (textView == null || words == null) {
            return;
        }
        String text = textView.getText().toString();
        String lower = text.toLowerCase(Locale.US);
        SpannableString spannable = new SpannableString(text);
        int from = 0;
        for (WordResult word : words) {
            if (word == null || word.getText() == null || word.getText().isEmpty()) {
                continue;
            }
            int at = lower.indexOf(word.getText().toLowerCase(Locale.US), from);
            if (at < 0) {
                continue;
            }
            int end = at + word.getText().length();
            int color = word.getScore() >= GOOD_WORD ? GOOD_COLOR : POOR_COLOR;
            spannable.setSpan(new ForegroundColorSpan(color), at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end;
        }
        textView.setText(spannable);
    }
}
