/*
 * Keeps one static binding to the voice button that is currently animated. getInstance2 returns
 * the old button to its still image and binds the new one. start and stop then act on whichever
 * button is bound, and do nothing before the first binding.
 */
package com.zalrino.sunnytask.widgets;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.sz.syslearning.R;

/**
 * The playing animation of one voice button at a time: the button shows the voice frames while
 * its sound plays, and the still voice image when stopped.
 */
public class FrameView {

    private static FrameView instance;
    private final ImageView imageView;
    private AnimationDrawable frames;

    private FrameView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * 绑定到这个语音按钮（先停下之前的按钮）
     */
    public static FrameView getInstance2(ImageView imageView) {
        // Resets the previous button first, so two buttons never animate together.
        stop();
        instance = new FrameView(imageView);
        return instance;
    }

    public static void start() {
        if (instance != null) {
            // Sets the animation as the background and reads it back, since the view creates the
            // drawable; voice_playing must be an animation-list or the cast fails.
            instance.imageView.setBackgroundResource(R.drawable.voice_playing);
            instance.frames = (AnimationDrawable) instance.imageView.getBackground();
            instance.frames.start();
        }
    }

    public static void stop() {
        if (instance != null) {
            // Null when start was never called or stop already ran; the still image is set in
            // either case.
            if (instance.frames != null) {
                instance.frames.stop();
                instance.frames = null;
            }
            instance.imageView.setBackgroundResource(R.drawable.voice_img3);
        }
    }
}
