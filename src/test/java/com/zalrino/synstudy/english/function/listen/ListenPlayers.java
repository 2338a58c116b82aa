/*
 * Collects every MediaPlayer the app creates, through Robolectric's create listener. playing then
 * reports which of the given URLs a started player has as its data source.
 */
package com.zalrino.synstudy.english.function.listen;

import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The media players the app makes, kept as they are made, and which of the given sounds one of them
 * is playing.
 */
final class ListenPlayers {

    private final List<MediaPlayer> players = new ArrayList<>();

    ListenPlayers() {
        // The listener is set on ShadowMediaPlayer, so players created before this constructor ran
        // are not in the list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** the one of the sounds that plays now, or null */
    String playing(String... urls) {
        for (MediaPlayer player : players) {
            ShadowMediaPlayer shadow = shadowOf(player);
            for (String url : urls) {
                // Only a player in the STARTED state counts, and the URL is wrapped with
                // DataSource.toDataSource to compare it with the shadow's source; players are
                // searched in creation order and the first match is returned.
                if (shadow.getState() == ShadowMediaPlayer.State.STARTED
                        && DataSource.toDataSource(url).equals(shadow.getDataSource())) {
                    return url;
                }
            }
        }
        return null;
    }
}
