// Stand-in for Unisound's oral-evaluation SDK (com.unisound.edu.oraleval.sdk.sep15), which can't be had.
// No microphone and no scoring engine: the "microphone" yields silent MP3 frames as the device's clock
// (SystemClock.uptimeMillis) goes on while the evaluation runs, and the score comes from how long the recording is against the text (each word needs
// WORD_MILLIS of recording to count as heard). Deterministic: the same text and length give the same score.
package com.unisound.edu.oraleval.sdk.sep15;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OralEvalSDKFactory {

    /** recording a word needs to count as heard */
    public static final int WORD_MILLIS = 250;
    /** one MP3 frame: MPEG-1 layer III, 128 kbit/s, 44.1 kHz, silent; 1152 samples */
    static final int FRAME_BYTES = 417;
    static final double FRAME_MILLIS = 1152 * 1000.0 / 44100;
    /** score of a word that was heard, and of one that was not (the engine's 0..10 scale) */
    static final double HEARD = 10, NOT_HEARD = 3;

    private OralEvalSDKFactory() {
    }

    /** What to evaluate. */
    public static class StartConfig {
        final String oralText;
        boolean mp3Audio;

        public StartConfig(String oralText) {
            this.oralText = oralText;
        }

        /** Hands the recording out as MP3 through onAudioData. */
        public void setMp3Audio(boolean mp3Audio) {
            this.mp3Audio = mp3Audio;
        }
    }

    /** Starts recording at once; the callbacks follow on the engine's thread. */
    public static IOralEvalSDK start(Context context, StartConfig config, IOralEvalSDK.ICallback callback) {
        Evaluation evaluation = new Evaluation(config, callback);
        Thread thread = new Thread(evaluation, "oraleval-standin");
        thread.setDaemon(true);
        thread.start();
        return evaluation;
    }

    /** The words of a text, without punctuation. */
    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            for (String part : text.split("[^A-Za-z0-9']+")) {
                if (!part.isEmpty()) {
                    words.add(part);
                }
            }
        }
        return words;
    }

    /** The engine's result for a recording of the given length. */
    static String score(String text, long recordedMillis) throws JSONException {
        List<String> words = words(text);
        JSONArray wordResults = new JSONArray();
        double sum = 0;
        for (int i = 0; i < words.size(); i++) {
            double score = recordedMillis >= (long) (i + 1) * WORD_MILLIS ? HEARD : NOT_HEARD;
            sum += score;
            wordResults.put(new JSONObject().put("text", words.get(i)).put("score", score));
        }
        double lineScore = words.isEmpty() ? 0 : Math.round(sum * 10 / words.size());
        JSONObject line = new JSONObject().put("sample", text).put("score", lineScore).put("words", wordResults);
        return new JSONObject().put("lines", new JSONArray().put(line)).toString();
    }

    private static final class Evaluation implements IOralEvalSDK, Runnable {
        private final StartConfig config;
        private final ICallback callback;
        private volatile boolean stopped;

        Evaluation(StartConfig config, ICallback callback) {
            this.config = config;
            this.callback = callback;
        }

        @Override
        public void stop() {
            stopped = true;
        }

        @Override
        public void run() {
            callback.onStart(this, 1);
            byte[] frame = new byte[FRAME_BYTES];
            frame[0] = (byte) 0xff;
            frame[1] = (byte) 0xfb;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0xc0;
            int frames = 0;
            long begin = SystemClock.uptimeMillis();
            while (!stopped) {
                long due = begin + (long) ((frames + 1) * FRAME_MILLIS);
                if (SystemClock.uptimeMillis() < due) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
                if (config.mp3Audio) {
                    callback.onAudioData(this, frame, 0, frame.length);
                }
                frames++;
            }
            if (frames == 0) {
                callback.onError(this, new SDKError(SDKError.Category.NoVoice, -1, null));
                return;
            }
            try {
                callback.onStop(this, score(config.oralText, (long) (frames * FRAME_MILLIS)), true, null,
                        EndReason.UserAction);
            } catch (JSONException e) {
                callback.onError(this, new SDKError(SDKError.Category.Device, -2, e));
            }
        }
    }
}
