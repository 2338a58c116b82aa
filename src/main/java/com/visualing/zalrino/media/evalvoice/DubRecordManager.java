/*
 * DubRecordManager keeps at most one Recording, a thread that is also the oral evaluation engine's
 * callback. recording() cancels the current Recording and starts a new one, whose engine session
 * opens as soon as it is built. stop() and cancel() only set flags that the thread's read loop
 * polls; the thread then completes or deletes the WAV file and ends the engine session with stop
 * or cancel. The engine's result or error arrives on the Recording's callbacks, is parsed with
 * parseJsonResult, and reaches the listener through the activity's runOnUiThread.
 */
package com.visualing.zalrino.media.evalvoice;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.unisound.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.unisound.edu.oraleval.sdk.sep15.OralEvalSDKFactory;
import com.unisound.edu.oraleval.sdk.sep15.SDKError;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records a spoken line from the microphone into a file (16 kHz, 16 bit mono WAV) and has the oral
 * evaluation engine score it against the line's text when the recording stops. One recording at a
 * time: a new one cancels the one before. The outcome goes to the listener on the activity's UI thread.
 */
public class DubRecordManager {

    private static final String TAG = "DubRecordManager";
    /**
     * Sample rate in Hz, used both to open the microphone and to write the WAV header, so the two
     * agree.
     */
    private static final int RATE = 16000;

    private final Activity activity;
    private final DubRecordListener listener;
    /**
     * The current recording, guarded by this object's lock and null when nothing is recording.
     */
    private Recording recording;

    public DubRecordManager(Activity activity, DubRecordListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Starts recording.
     *
     * @param text          the line's text, what the recording is scored against
     * @param position      handed back to the listener
     * @param cacheFilePath where the recording goes
     */
    public synchronized void recording(String text, int position, String cacheFilePath) {
        // Cancelling first keeps one Recording per manager; the old thread winds down by itself
        // once its loop sees the flag.
        cancel();
        recording = new Recording(text, position, new File(cacheFilePath));
        recording.start();
    }

    /** Ends the recording and has it scored. */
    public synchronized void stop() {
        if (recording != null) {
            // finish only sets flags, so this returns before the file is completed and before any
            // result arrives.
            recording.finish(false);
            recording = null;
        }
    }

    /** Ends the recording without a result. */
    public synchronized void cancel() {
        if (recording != null) {
            recording.finish(true);
            recording = null;
        }
    }

    /**
     * @param json the engine's result
     * @return its lines; none for a result that is not JSON
     */
    public static EvaluateResult parseJsonResult(String json) {
        EvaluateResult result = null;
        try {
            result = new Gson().fromJson(json, EvaluateResult.class);
        } catch (JsonParseException e) {
            Log.w(TAG, "not a result: " + json);
        }
        // Gson also yields null for null input, so callers always get an object, possibly with no
        // lines.
        return result == null ? new EvaluateResult() : result;
    }

    /** One recording: the microphone is read into the file until it is finished. */
    private class Recording extends Thread implements IOralEvalSDK.ICallback {
        private final String text;
        private final int position;
        private final File file;
        private final IOralEvalSDK sdk;
        /**
         * Volatile because finish runs on the caller's thread while run polls these on the
         * recording thread.
         */
        private volatile boolean running = true;
        private volatile boolean cancelled;

        Recording(String text, int position, File file) {
            super(TAG);
            this.text = text;
            this.position = position;
            this.file = file;
            // The engine session opens here, with this Recording as its callback, before start()
            // and before any audio is read.
            this.sdk = OralEvalSDKFactory.start(text, file, this);
        }

        void finish(boolean cancel) {
            // cancelled is written before running so that when the loop sees running false, the
            // later read of cancelled sees this call's value.
            cancelled = cancel;
            running = false;
        }

        @Override
        public void run() {
            // At least 100 ms of audio: 16000 / 10 * 2 = 3200 bytes, which is 1600 16-bit samples;
            // a larger platform minimum wins.
            int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), RATE / 10 * 2);
            AudioRecord microphone = null;
            try {
                file.getParentFile().mkdirs();
                microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, size);
                try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    // Truncating first keeps an older, longer file's tail out of the data; the 44
                    // zero bytes hold the place of the header written at the end.
                    out.setLength(0);
                    out.write(new byte[44]);
                    microphone.startRecording();
                    byte[] buffer = new byte[size];
                    while (running) {
                        int n = microphone.read(buffer, 0, buffer.length);
                        // A negative count is an AudioRecord error code; it ends the recording
                        // through the catch below.
                        if (n < 0) {
                            throw new IOException("microphone read error " + n);
                        }
                        out.write(buffer, 0, n);
                    }
                    microphone.stop();
                    // Reached only when the loop ends normally, so the header's sizes describe the
                    // full data.
                    writeWavHeader(out);
                }
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "recording " + file + ": " + e);
                // On any failure the partial file is deleted; the engine session is still closed
                // below.
                file.delete();
            } finally {
                if (microphone != null) {
                    microphone.release();
                }
            }
            // Reached after the microphone is released whether or not recording succeeded, so the
            // engine session is closed in both cases.
            if (cancelled) {
                sdk.cancel();
            } else {
                sdk.stop();
            }
        }

        @Override
        public void onResult(IOralEvalSDK sdk, final String result, final IOralEvalSDK.EndReason reason) {
            // Parsed on the engine's callback thread; only the listener call moves to the UI
            // thread.
            final EvaluateResult lines = parseJsonResult(result);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the first line goes to the listener; a missing or empty list gives
                    // null.
                    LineResult line = lines.getLines() == null || lines.getLines().isEmpty() ? null : lines.getLines().get(0);
                    // The raw JSON string goes out as params, and position is the value
                    // recording() was given.
                    listener.onSuccess(line, result, position, file.getPath(), reason);
                }
            });
        }

        @Override
        public void onError(IOralEvalSDK sdk, final SDKError error) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error, null);
                }
            });
        }

        /** The 44 byte header of a PCM WAV file, for the data after it. */
        private void writeWavHeader(RandomAccessFile out) throws IOException {
            // Everything after the 44 reserved bytes is sample data; for 2 seconds that is 16000 *
            // 2 * 2 = 64000 bytes.
            long data = out.length() - 44;
            out.seek(0);
            out.writeBytes("RIFF");
            // RandomAccessFile writes big-endian while WAV fields are little-endian, hence
            // reverseBytes; the RIFF size counts the 36 header bytes after this field plus the
            // data, e.g. 64036.
            out.writeInt(Integer.reverseBytes((int) (36 + data)));
            out.writeBytes("WAVEfmt ");
            // A 16-byte fmt chunk, format 1 for PCM, then 1 channel.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            // Byte rate is 16000 samples * 2 bytes = 32000 per second; a block align of 2 and 16
            // bits per sample fit the mono 16-bit recording.
            out.writeInt(Integer.reverseBytes(RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            // The data chunk size is the sample byte count alone, e.g. 64000.
            out.writeInt(Integer.reverseBytes((int) data));
        }
    }
}
