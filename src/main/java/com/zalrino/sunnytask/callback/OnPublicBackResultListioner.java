/*
 * Lets the question screen hand its shared record and play-back taps to the current page, passing
 * along the image views involved.
 */
package com.zalrino.sunnytask.callback;

import android.widget.ImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * A question page's answer to the screen's shared controls (record, play back).
 */
public interface OnPublicBackResultListioner {

    /** true when the page has its result */
    boolean onResult();

    void onRecord(ImageView record);

    void onPlayBack(ImageView playBack);

    /**
     * Receives all three controls at once, including the recording GIF.
     */
    void onControl(ImageView record, ImageView playBack, GifImageView recording);
}
