/*
 * Plays sounds from assets or storage, either on a lazily created shared player or on a player the
 * caller owns. Every shared-player call starts with freshShared, which stops and resets the player
 * and drops the previous sound's listeners, then sets the source, prepares and starts. When that
 * fails, the player is reset and reportFailure posts the callbacks to the main thread. Each reset
 * bumps a generation count, so a report still queued when the next sound or stop arrives is
 * dropped. Failures on caller-owned players are only logged.
 */
package com.visualing.zalrino.media.support;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

/**
 * Plays sound files from the app's assets or from storage. Most calls use one shared player
 * ({@link #getInstance()}); starting a new sound on it stops the one before and clears the
 * listeners set for that one. When a sound on the shared player cannot be played, its error
 * listener (and, unless that returns true, its completion listener) is called on the main thread,
 * so listeners set right after the play call still learn of it.
 */
public final class MediaPlayerUtil {

    private static final String TAG = "MediaPlayerUtil";

    /**
     * Created on first use by getInstance under the class lock; stop holds the same lock while it
     * reads this field.
     */
    private static SharedPlayer shared;

    private MediaPlayerUtil() {
    }

    /**
     * @return the shared player
     */
    public static synchronized MediaPlayer getInstance() {
        if (shared == null) {
            shared = new SharedPlayer();
        }
        return shared;
    }

    /**
     * Plays an asset file once on the shared player.
     *
     * @param assetPath the path inside the assets, e.g. "app/soundEffect/bg.mp3"
     */
    public static void play(Context context, String assetPath) {
        SharedPlayer player = freshShared();
        // On failure playAsset has already reset the player, so reportFailure captures the
        // post-reset generation; a later play or stop resets again and cancels the report.
        if (!playAsset(context, player, assetPath, false)) {
            player.reportFailure();
        }
    }

    /**
     * Plays an asset file on the given player, looping (background music); call setLooping(false)
     * afterwards to play it once.
     *
     * @param assetPath the path inside the assets
     */
    public static void play(Context context, MediaPlayer player, String assetPath) {
        // Here a failure is only logged and leaves the player reset; no listener is called for it.
        if (player != null) {
            player.reset();
            playAsset(context, player, assetPath, true);
        }
    }

    /**
     * Plays an asset file once on the given player (a sound effect).
     *
     * @param assetPath the path inside the assets
     */
    public static void playAssetSound(Context context, MediaPlayer player, String assetPath) {
        if (player != null) {
            player.reset();
            playAsset(context, player, assetPath, false);
        }
    }

    /**
     * Plays a file from storage once on the shared player.
     *
     * @param filePath the file's full path
     */
    public static void playFromSdCard(Context context, String filePath) {
        SharedPlayer player = freshShared();
        try {
            player.setDataSource(filePath);
            player.setLooping(false);
            // prepare is synchronous, so it blocks the calling thread until the file is ready to
            // start.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + filePath + ": " + e);
            player.reset();
            player.reportFailure();
        }
    }

    /**
     * Stops the shared player.
     */
    public static synchronized void stop() {
        if (shared != null) {
            try {
                // isPlaying guards stop, which MediaPlayer rejects in states such as idle; any
                // other state error is caught and logged.
                if (shared.isPlaying()) {
                    shared.stop();
                }
                // reset also bumps SharedPlayer's generation, so stopping cancels a failure report
                // that is still queued on the main thread.
                shared.reset();
            } catch (RuntimeException e) {
                Log.w(TAG, "stop: " + e);
            }
        }
    }

    /**
     * @param filePath an audio file's full path
     * @return its duration in milliseconds, or 0 when it cannot be read
     */
    public static long getMP3Duration(String filePath) {
        if (filePath == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                // Any RuntimeException, including a bad path in setDataSource or a
                // NumberFormatException from a non-numeric value, leads to 0; for example "215000"
                // gives 215000 and "abc" gives 0.
                return Long.parseLong(duration.trim());
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no duration for " + filePath + ": " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
        return 0;
    }

    /** The shared player, stopped and emptied, without the previous sound's listeners. */
    private static SharedPlayer freshShared() {
        getInstance();
        SharedPlayer player = shared;
        stop();
        // The overridden setters also null the remembered listeners, so neither MediaPlayer nor
        // reportFailure calls the previous sound's callbacks for the new sound.
        player.setOnCompletionListener(null);
        player.setOnErrorListener(null);
        player.setOnPreparedListener(null);
        return player;
    }

    /** @return false when the sound could not be started */
    private static boolean playAsset(Context context, MediaPlayer player, String assetPath, boolean looping) {
        // A null context or path returns false before any reset, so play still reports the
        // failure.
        if (context == null || assetPath == null) {
            return false;
        }
        AssetFileDescriptor fd = null;
        try {
            // openFd throws an IOException for an asset stored compressed in the package, which
            // ends in the catch below.
            fd = context.getAssets().openFd(assetPath);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(looping);
            player.prepare();
            player.start();
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play asset " + assetPath + ": " + e);
            // reset returns the player to idle so the next call can set a new source; on the
            // shared player it also bumps the generation.
            player.reset();
            return false;
        } finally {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                    // the player keeps its own descriptor
                }
            }
        }
    }

    /**
     * The shared player: it remembers its listeners so a failed start can be reported to them.
     */
    private static final class SharedPlayer extends MediaPlayer {

        /**
         * MediaPlayer has no getters for its listeners, so the setters below keep copies for
         * reportFailure to call.
         */
        private OnCompletionListener completionListener;
        private OnErrorListener errorListener;
        /**
         * Counts resets; reportFailure compares its snapshot against this to tell whether its
         * sound is still the current one.
         */
        private int generation;

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            completionListener = listener;
            super.setOnCompletionListener(listener);
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
            super.setOnErrorListener(listener);
        }

        @Override
        public void reset() {
            generation++;
            super.reset();
        }

        /** Tells this sound's listeners, on the main thread, that it could not be played. */
        void reportFailure() {
            // Example: a failed start leaves generation at 5 and the post captures 5; if play runs
            // again before the post, its reset makes 6 and the queued run returns without calling
            // anything.
            final int failed = generation;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (failed != generation) {
                        return;
                    }
                    boolean handled = errorListener != null
                            && errorListener.onError(SharedPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    if (!handled && completionListener != null) {
                        completionListener.onCompletion(SharedPlayer.this);
                    }
                }
            });
        }
    }
}
