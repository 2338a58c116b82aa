/*
 * Colours a text view's words by score: setViewTextColor walks the words in list order, finds each
 * one after the previous match, and spans it with the colour of its score band.
 */
package com.visualing.zalrino.media.evalvoice;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.List;

/**
 * Shows evaluation results in text.
 */
public final class EvaluateUtils {

    /** words scored 80 and above */
    public static final int GOOD_COLOR = 0xFF2E9E44;
    /** words scored 60 to 80 */
    public static final int FAIR_COLOR = 0xFFE68A00;
    /** words scored below 60 */
    public static final int POOR_COLOR = 0xFFD93025;

    private EvaluateUtils() {
    }

    /**
     * Colours each scored word where it appears in the view's text, in order: green from 80, orange
     * from 60, red below. Without words the text stays as it is.
     */
    public static void setViewTextColor(TextView view, List<WordResult> words) {
        if (view == null || words == null) {
            return;
        }
        String text = view.getText().toString();
        SpannableString colored = new SpannableString(text);
        int from = 0;
        for (WordResult word : words) {
            // Empty text is skipped because indexOf of an empty string would match at from and add
            // a zero-length span.
            if (word.getText() == null || word.getText().isEmpty()) {
                continue;
            }
            // Searching from the previous match's end pairs repeated words with successive
            // occurrences: in "go to go" the first "go" matches at 0, from becomes 2, and the
            // second matches at 6. A word that is not found leaves from as it was.
            int at = text.indexOf(word.getText(), from);
            if (at < 0) {
                continue;
            }
            int color = word.getScore() >= 80 ? GOOD_COLOR : word.getScore() >= 60 ? FAIR_COLOR : POOR_COLOR;
            colored.setSpan(new ForegroundColorSpan(color), at, at + word.getText().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = at + word.getText().length();
        }
        view.setText(colored);
    }
}
