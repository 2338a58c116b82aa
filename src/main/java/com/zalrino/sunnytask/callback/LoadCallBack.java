/*
 * Download progress callback; the audio download in MediaPlayerUtil always passes id 0.
 */
package com.zalrino.sunnytask.callback;

/**
 * Progress of a file download; id is the caller's tag.
 *
 * @param <T> what the download yields
 */
public interface LoadCallBack<T> {

    void onSuccess(int id);

    /**
     * count is -1 when the server sends no length.
     */
    void onLoading(long current, long count, boolean play, int id);

    void onFailure(int id);
}
