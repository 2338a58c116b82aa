/*
 * Builds a new player for each call, points it at an asset or any other URI, and starts it. On
 * failure the player is released and the exception passes on, so a returned player has been
 * started and belongs to the caller.
 */
package com.visualing.zalrino.media.support;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.visualing.zalrino.media.MediaPlayer;

import java.io.IOException;

/**
 * Players made for one sound.
 */
public final class MediaUtil {

    private static final String ASSET_PREFIX = "asset:///";

    private MediaUtil() {
    }

    /**
     * Makes a player for the sound, prepares and starts it.
     *
     * @param looping whether the sound plays again and again
     * @param uri     an "asset:///path" of the app's assets, a file or an address
     * @return the playing player; the caller stops and releases it
     */
    public static MediaPlayer createAndStart(Context context, boolean looping, Uri uri) throws IOException {
        MediaPlayer player = new MediaPlayer();
        String text = uri.toString();
        try {
            if (text.startsWith(ASSET_PREFIX)) {
                AssetFileDescriptor fd = context.getAssets().openFd(text.substring(ASSET_PREFIX.length()));
                try {
                    player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                } finally {
                    fd.close();
                }
            } else {
                player.setDataSource(context, uri);
            }
            player.setLooping(looping);
            player.prepare();
            player.start();
            return player;
        } catch (IOException | RuntimeException e) {
            // Releasing before rethrowing means a failed call leaves no player behind, since the
            // caller receives none.
            player.release();
            throw e;
        }
    }
}
