package com.visualing.zalrino.media;

/**
 * The media module's player: the platform's player, handed out by
 * {@link com.visualing.zalrino.media.support.MediaUtil}.
 */
public class MediaPlayer extends android.media.MediaPlayer {
}
