/*
 * ComposeAudios calls onStart before running ffmpeg, then either onSuccess with the output path or
 * onFailed.
 */
package com.kings.libffmpeg.callback;

/**
 * What a composition reports, on the main thread.
 */
public interface ComposeCallback {

    void onStart();

    /** @param progress percent done, when the runner reports it */
    void onProgress(int progress);

    /** @param path the composed video */
    void onSuccess(String path);

    void onFailed();
}
