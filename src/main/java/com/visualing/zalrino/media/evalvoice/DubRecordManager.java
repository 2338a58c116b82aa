package com.visualing.zalrino.media.evalvoice;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.unisound.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.unisound.edu.oraleval.sdk.sep15.OralEvalSDKFactory;
import com.unisound.edu.oraleval.sdk.sep15.SDKError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Records the user reading a text and has it scored by Unisound's oral-evaluation engine. The
 * recording (MP3) is written to the file given to {@link #recording}; the outcome goes to the
 * listener on the main thread, with the position given to recording().
 */
public class DubRecordManager {

    private static final String TAG = "DubRecordManager";
    private static final Gson GSON = new Gson();

    private final Activity activity;
    private final DubRecordListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IOralEvalSDK current;

    public DubRecordManager(Activity activity, DubRecordListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Starts recording the text; it runs until {@link #stop()}.
     *
     * @param text          what the user reads
     * @param position      handed back to the listener
     * @param cacheFilePath the file the recording is written to
     */
    public void recording(String text, final int position, final String cacheFilePath) {
        stop();
        OralEvalSDKFactory.StartConfig config = new OralEvalSDKFactory.StartConfig(text);
        config.setMp3Audio(true);
        current = OralEvalSDKFactory.start(activity, config, new Callback(position, new File(cacheFilePath)));
    }

    /** Ends the running recording; its result follows. */
    public void stop() {
        if (current != null) {
            current.stop();
            current = null;
        }
    }

    /**
     * @param json the engine's result
     * @return its lines (none when it cannot be read)
     */
    public static EvaluateResult parseJsonResult(String json) {
        try {
            EvaluateResult result = GSON.fromJson(json, EvaluateResult.class);
            return result != null ? result : new EvaluateResult();
        } catch (JsonParseException e) {
            Log.w(TAG, "bad result " + json, e);
            return new EvaluateResult();
        }
    }

    /** One recording: its audio goes to the file, its outcome to the listener. */
    private final class Callback implements IOralEvalSDK.ICallback {
        private final int position;
        private final File file;
        private OutputStream out;
        private long bytes;
        private long startedAt;

        Callback(int position, File file) {
            this.position = position;
            this.file = file;
        }

        @Override
        public void onStart(IOralEvalSDK sdk, int audioId) {
            startedAt = SystemClock.uptimeMillis();
            try {
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory()) {
                    dir.mkdirs();
                }
                out = new FileOutputStream(file);
            } catch (IOException e) {
                Log.w(TAG, "cannot write " + file, e);
            }
        }

        @Override
        public void onAudioData(IOralEvalSDK sdk, byte[] data, int offset, int len) {
            if (out != null) {
                try {
                    out.write(data, offset, len);
                    bytes += len;
                } catch (IOException e) {
                    Log.w(TAG, "cannot write " + file, e);
                }
            }
        }

        @Override
        public void onStop(IOralEvalSDK sdk, String result, boolean offline, final String url,
                           final IOralEvalSDK.EndReason reason) {
            close();
            List<LineResult> lines = parseJsonResult(result).getLines();
            final LineResult line = lines == null || lines.isEmpty() ? null : lines.get(0);
            final int length = (int) (SystemClock.uptimeMillis() - startedAt);
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(line, position, length, url, reason);
                }
            });
        }

        @Override
        public void onError(IOralEvalSDK sdk, final SDKError error) {
            close();
            if (bytes == 0) {
                file.delete();
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error, position);
                }
            });
        }

        private void close() {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.w(TAG, "cannot close " + file, e);
                }
                out = null;
            }
        }
    }
}
