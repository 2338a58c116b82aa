// Stand-in for Unisound's oral evaluation SDK (not served): a small engine that scores a recording by
// its length alone, deterministically, instead of by what was said.
package com.unisound.edu.oraleval.sdk.sep15;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;

/**
 * Starts evaluations. The recording is a 16 kHz, 16 bit mono WAV file that the app writes while the
 * evaluation runs. Each word of the text is taken to need {@link #SECONDS_PER_WORD} of speech: a
 * word scores the share of its time the recording covers (0 to 100), the line the mean of its words.
 */
public final class OralEvalSDKFactory {

    static final double SECONDS_PER_WORD = 0.4;
    private static final int WAV_HEADER = 44;
    private static final int BYTES_PER_SECOND = 16000 * 2;

    private OralEvalSDKFactory() {
    }

    /**
     * @param text  the reference text
     * @param audio where the app records
     */
    public static IOralEvalSDK start(final String text, final File audio, final IOralEvalSDK.ICallback callback) {
        return new IOralEvalSDK() {
            private boolean ended;

            @Override
            public void stop() {
                if (ended) {
                    return;
                }
                ended = true;
                long bytes = audio.isFile() ? audio.length() - WAV_HEADER : 0;
                if (bytes <= 0) {
                    callback.onError(this, new SDKError(SDKError.NO_AUDIO, "no recording at " + audio));
                    return;
                }
                callback.onResult(this, score(text, bytes / (double) BYTES_PER_SECOND), EndReason.UserAction);
            }

            @Override
            public void cancel() {
                ended = true;
            }
        };
    }

    /**
     * Unlike the real engine, which judges the speech, a given length always gives the same
     * scores: 0.6 s for "good morning" gives 100 and 50, and 75 for the line.
     */
    static String score(String text, double seconds) {
        String[] words = text == null ? new String[0] : text.trim().split("\\s+");
        JsonArray wordScores = new JsonArray();
        double sum = 0;
        for (int i = 0; i < words.length; i++) {
            double covered = (seconds - i * SECONDS_PER_WORD) / SECONDS_PER_WORD;
            double score = Math.round(Math.max(0, Math.min(1, covered)) * 1000) / 10.0;
            JsonObject word = new JsonObject();
            word.addProperty("text", words[i]);
            word.addProperty("score", score);
            wordScores.add(word);
            sum += score;
        }
        JsonObject line = new JsonObject();
        line.addProperty("sample", text);
        line.addProperty("score", words.length == 0 ? 0 : Math.round(sum / words.length * 10) / 10.0);
        line.add("words", wordScores);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject result = new JsonObject();
        result.add("lines", lines);
        return result.toString();
    }
}
