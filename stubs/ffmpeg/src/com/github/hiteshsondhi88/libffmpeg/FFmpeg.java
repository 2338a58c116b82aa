// Stand-in for FFmpeg-Android's runner of the ffmpeg binary (no binary here): instead of encoding,
// a run writes the inputs one after the other into the output file, so that the result file exists.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs ffmpeg command lines (without the leading "ffmpeg") one at a time on a background thread.
 */
public class FFmpeg {

    private static FFmpeg instance;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * The inputs are the arguments after each "-i", the output is the last argument. A missing input
     * fails the run.
     */
    public void execute(final String[] cmd, final FFmpegExecuteResponseHandler handler) {
        // A run started while another is going waits for it here, where FFmpeg-Android's execute
        // throws FFmpegCommandAlreadyRunningException instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String failure = FFmpeg.run(cmd);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Only onSuccess or onFailure is called; FFmpeg-Android also calls
                        // onStart, onProgress and onFinish on its handler.
                        if (failure == null) {
                            handler.onSuccess("ffmpeg " + Arrays.toString(cmd) + ": done");
                        } else {
                            handler.onFailure(failure);
                        }
                    }
                });
            }
        }, "ffmpeg").start();
    }

    private static synchronized String run(String[] cmd) {
        List<File> inputs = new ArrayList<>();
        for (int i = 0; i + 1 < cmd.length; i++) {
            if ("-i".equals(cmd[i])) {
                inputs.add(new File(cmd[i + 1]));
            }
        }
        if (inputs.isEmpty() || cmd.length < 2) {
            return "no input or no output";
        }
        File output = new File(cmd[cmd.length - 1]);
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(output)) {
            for (File input : inputs) {
                try (InputStream in = new FileInputStream(input)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return null;
        } catch (IOException e) {
            output.delete();
            return e.toString();
        }
    }
}
