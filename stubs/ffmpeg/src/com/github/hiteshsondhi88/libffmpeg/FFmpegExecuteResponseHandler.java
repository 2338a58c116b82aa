// Stand-in for FFmpeg-Android's runner of the ffmpeg binary (no binary here): only the members the app calls.
package com.github.hiteshsondhi88.libffmpeg;

/**
 * What a run of ffmpeg reports, on the main thread.
 */
public interface FFmpegExecuteResponseHandler {

    /** @param message ffmpeg's output */
    void onSuccess(String message);

    /** @param message ffmpeg's output, or why it could not run */
    void onFailure(String message);
}
