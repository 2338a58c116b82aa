/*
 * Wraps one shared MediaPlayer for the task modules and fetches their audio files. playFromSdCard
 * resets the shared player, drops the previous sound's listeners and starts preparing the new
 * source. Setup failures are posted to the main thread, so listeners set after the call still hear
 * of them. doalAudioFormIntenet2 ensures a sound has a local copy, downloading it on its own
 * thread when needed, and stop halts whatever is playing.
 */
package com.zalrino.sunnytask.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalrino.sunnytask.callback.LoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The task modules' one audio player. A sound is prepared in the background: the caller sets its
 * prepared, error and completion listeners right after asking for it.
 */
public class MediaPlayerUtil {

    private static final String TAG = "SunnytaskMedia";
    private static Player player;

    /**
     * Locks on the class. The player is created on first use and is always a Player, which
     * playFromSdCard relies on when it casts.
     */
    public static synchronized MediaPlayer getInstance() {
        if (player == null) {
            player = new Player();
        }
        return player;
    }

    /** keeps its listeners, so that a sound that cannot be had is told to them */
    private static class Player extends MediaPlayer {
        /**
         * MediaPlayer offers no getters for its listeners, so copies of the error and completion
         * listeners are kept here for reportFailure.
         */
        private OnErrorListener error;
        private OnCompletionListener completion;

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            error = listener;
            super.setOnErrorListener(listener);
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            completion = listener;
            super.setOnCompletionListener(listener);
        }

        void reportFailure() {
            // Follows MediaPlayer's own rule: the error listener goes first with
            // MEDIA_ERROR_UNKNOWN, and the completion listener runs only when there is no error
            // listener or it returns false.
            if ((error == null || !error.onError(this, MEDIA_ERROR_UNKNOWN, 0)) && completion != null) {
                completion.onCompletion(this);
            }
        }
    }

    /**
     * Does nothing before the first getInstance.
     */
    public static synchronized void stop() {
        if (player != null) {
            try {
                // Calls stop only while playing; reset in every case returns the player to idle,
                // ready for a new data source.
                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
            } catch (RuntimeException e) {
                // A state exception from the player is logged rather than thrown to the caller.
                Log.w(TAG, "stop: " + e);
            }
        }
    }

    /**
     * 播放本地文件（或网络地址）
     */
    public static void playFromSdCard(Context context, String path) {
        final Player mp = (Player) getInstance();
        try {
            // Resets first, because setDataSource is only allowed on an idle player.
            mp.reset();
            // Clears the previous sound's listeners so they cannot fire for this one.
            mp.setOnPreparedListener(null);
            mp.setOnErrorListener(null);
            mp.setOnCompletionListener(null);
            // Accepts a local path and a network address alike.
            mp.setDataSource(path);
            // Returns at once; preparing finishes later and reports through the prepared or error
            // listener.
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path + ": " + e);
            // Leaves the player idle again so the next call can set a new source.
            mp.reset();
            // the caller sets its listeners after this call: they are told on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // When playFromSdCard is called on the main thread, this runs only after the
                    // caller has returned and set its listeners.
                    mp.reportFailure();
                }
            });
        }
    }

    /**
     * 音频准备：本地已有则直接成功，否则从网络下载到本地路径
     */
    public static void doalAudioFormIntenet2(Context context, String unitId, final String url,
                                             final LoadCallBack<Boolean> callBack) {
        // The local copy's path, built from the unit ID and the file name at the end of the
        // address.
        final File local = new File(QuestionUtil.cutUrlString(unitId, url));
        // An existing file counts as done, and onSuccess comes at once on the caller's thread.
        // Downloads are written under another name until complete, so only a finished file can be
        // found here.
        if (local.exists()) {
            callBack.onSuccess(0);
            return;
        }
        // A null or non-http address with no local copy fails at once, since there is nothing to
        // download.
        if (url == null || !url.startsWith("http")) {
            callBack.onFailure(0);
            return;
        }
        // From here on, the callbacks run on this download thread, not the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Downloads into a .part file, so the real path appears only once the file is
                // complete.
                File part = new File(local.getPath() + ".part");
                try {
                    // Creates any missing folders on the way to the file.
                    local.getParentFile().mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(6000);
                    // -1 when the server gives no length; it is passed on as the count.
                    long count = conn.getContentLength();
                    long current = 0;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            // Reported after every chunk of up to 8192 bytes, with play always
                            // false.
                            callBack.onLoading(current, count, false, 0);
                        }
                    }
                    // A failed rename counts as a failed download.
                    if (part.renameTo(local)) {
                        callBack.onSuccess(0);
                    } else {
                        callBack.onFailure(0);
                    }
                } catch (Exception e) {
                    Log.w(TAG, "cannot load " + url + ": " + e);
                    // Removes the partial file so no half-written data stays behind.
                    part.delete();
                    callBack.onFailure(0);
                }
            }
        }, "sunnytask-audio").start();
    }
}
