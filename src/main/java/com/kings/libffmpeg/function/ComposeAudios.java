/*
 * Builds one ffmpeg argument list and runs it through the FFmpeg library's execute call, writing
 * into a newly named file under the app's files directory. start creates the directory, reports
 * onStart, and hands the list from command() to the library. The response handler maps success to
 * onSuccess with the path. It maps failure to deleting the file and calling onFailed. Everything
 * except the callback is fixed by the constructor, and the callback must be set before start to
 * receive onStart.
 */
package com.kings.libffmpeg.function;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.kings.libffmpeg.callback.ComposeCallback;
import com.kings.libffmpeg.entity.ComposeAudioInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Composes a dubbed video with ffmpeg: the picture of the video, and as its sound the background
 * audio mixed with each recording from its start time (and the video's own sound when it is kept).
 * The result is a new file in the app's files ("libffmpeg/compose/").
 */
public class ComposeAudios {

    private final Context context;
    private final String backgroundAudio;
    private final String video;
    private final List<ComposeAudioInfo> audios;
    private final boolean keepVideoSound;
    /**
     * Optional. Every call on it is guarded by a null check, so start also runs without one.
     */
    private ComposeCallback callback;

    /**
     * @param keepVideoSound whether the video's own sound stays under the mix
     */
    public ComposeAudios(Context context, String backgroundAudio, String video, List<ComposeAudioInfo> audios,
                         boolean keepVideoSound) {
        this.context = context;
        this.backgroundAudio = backgroundAudio;
        this.video = video;
        this.audios = audios;
        this.keepVideoSound = keepVideoSound;
    }

    public ComposeAudios setCallback(ComposeCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        File dir = new File(context.getFilesDir(), "libffmpeg/compose");
        dir.mkdirs();
        // The millisecond timestamp gives each run its own file, so earlier results are not
        // overwritten.
        final File output = new File(dir, "dub_" + System.currentTimeMillis() + ".mp4");
        if (callback != null) {
            callback.onStart();
        }
        FFmpeg.getInstance(context).execute(command(output.getPath()), new FFmpegExecuteResponseHandler() {
            @Override
            public void onSuccess(String message) {
                if (callback != null) {
                    callback.onSuccess(output.getPath());
                }
            }

            @Override
            public void onFailure(String message) {
                // Removes any partial output before reporting the failure.
                output.delete();
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * Inputs: 0 the video, 1 the background audio, 2.. the recordings. Each recording is delayed to
     * its start ("adelay" in milliseconds), then all are mixed for the length of the background.
     */
    String[] command(String output) {
        List<String> cmd = new ArrayList<>();
        // -y lets ffmpeg overwrite an existing output without prompting.
        cmd.add("-y");
        cmd.add("-i");
        cmd.add(video);
        cmd.add("-i");
        cmd.add(backgroundAudio);
        StringBuilder filter = new StringBuilder();
        // The background is always the first mix input, which duration=first relies on to set the
        // output length.
        StringBuilder mix = new StringBuilder("[1:a]");
        int inputs = 1;
        for (int i = 0; i < audios.size(); i++) {
            cmd.add("-i");
            cmd.add(audios.get(i).getAudioPath());
            long delay = Math.round(audios.get(i).getStartTime() * 1000);
            // For example, a recording at 1.5 s as the third entry (i = 2) gives
            // "[4:a]adelay=1500|1500[d2];". The two values delay the left and right channels
            // equally.
            filter.append(String.format(Locale.US, "[%d:a]adelay=%d|%d[d%d];", i + 2, delay, delay, i));
            mix.append("[d").append(i).append(']');
            inputs++;
        }
        // With no recordings and the sound kept, the mix is [1:a][0:a] with inputs=2; with
        // neither, it is [1:a] with inputs=1.
        if (keepVideoSound) {
            mix.append("[0:a]");
            inputs++;
        }
        filter.append(mix).append("amix=inputs=").append(inputs).append(":duration=first[mix]");
        cmd.add("-filter_complex");
        cmd.add(filter.toString());
        cmd.add("-map");
        cmd.add("0:v");
        cmd.add("-map");
        cmd.add("[mix]");
        // The picture stream is copied unchanged; only the mixed audio is encoded, as AAC.
        cmd.add("-c:v");
        cmd.add("copy");
        cmd.add("-c:a");
        cmd.add("aac");
        cmd.add(output);
        return cmd.toArray(new String[0]);
    }
}
