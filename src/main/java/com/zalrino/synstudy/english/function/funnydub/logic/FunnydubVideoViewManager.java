/*
 * Drives one MediaPlayer inside a TextureView that is inflated into the given frame, with a cover
 * image, a play/pause label, a seek bar, a time label and a full-screen button. Calls made before
 * the player is prepared are only recorded in playWhenPrepared, seekWhenPrepared and volume, and
 * onPrepared applies them, so after playVideo callers may seek, set the volume and start in any
 * order. While the video plays, a 100 ms tick on the main thread moves the seek bar and the time,
 * and pauses once a set range end has been passed. The surface and the player arrive independently
 * and are joined by whichever comes second. Detaching the frame releases the player.
 */
package com.zalrino.synstudy.english.function.funnydub.logic;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;

import java.io.IOException;
import java.util.Locale;

/**
 * The video player of the funny dub pages, put into the page's video frame: the picture, the cover
 * until the video plays, and the controls (play / pause, progress, time, full screen). Full screen
 * turns the page to landscape, which lays the frame out again. A range (a dialogue line) plays from
 * its start and pauses at its end, muted while the user dubs it. The player is let go when the frame
 * leaves the window.
 */
public class FunnydubVideoViewManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, TextureView.SurfaceTextureListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, View.OnAttachStateChangeListener {

    private static final String TAG = "FunnydubVideoView";
    private static final long TICK = 100;

    private final Activity activity;
    private final String videoUrl;
    private final View controllers;
    private final TextView play;
    private final View fullScreen;
    private final SeekBar progress;
    private final TextView time;
    private final SimpleDraweeView cover;
    /**
     * Bound to the main looper, so the tick runs on the UI thread and may touch the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private Surface surface;
    /**
     * Gates every player call except release and setVolume, because a MediaPlayer that is not
     * prepared rejects start, pause, seekTo and position calls.
     */
    private boolean prepared;
    private boolean playWhenPrepared;
    /**
     * Holds only the latest seek asked for before preparing; 0 means none, because onPrepared
     * applies it only when it is above 0.
     */
    private long seekWhenPrepared;
    /** where the range being played ends, or -1 */
    private long rangeEnd = -1;
    /**
     * Kept so that a player made later by playVideo gets the last volume in onPrepared.
     */
    private float volume = 1f;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The tick stops silently after release or an error, so a tick still queued from an
            // old player does nothing.
            if (player == null || !prepared) {
                return;
            }
            int position = player.getCurrentPosition();
            progress.setProgress(position);
            time.setText(clock(position) + "/" + clock(player.getDuration()));
            // The check runs once per tick, so the pause can come up to about 100 ms after the
            // end: with rangeEnd 5000 and ticks at 4950 and 5050, the pause happens at 5050.
            if (rangeEnd >= 0 && position >= rangeEnd) {
                rangeEnd = -1;
                pause();
            } else if (player.isPlaying()) {
                // The tick reschedules itself only while the player is playing, so pause and
                // completion end the loop without removing the callback.
                handler.postDelayed(this, TICK);
            }
        }
    };

    /**
     * @param videoUrl the video's file or address
     * @param coverImg the cover's file, or null
     */
    public FunnydubVideoViewManager(Activity activity, PercentRelativeLayout container, String videoUrl, String coverImg) {
        this.activity = activity;
        this.videoUrl = videoUrl;
        // The view is inflated without attaching it, then added by hand, so the layout params come
        // from the container.
        View view = LayoutInflater.from(activity).inflate(R.layout.funnydub_video_view, container, false);
        container.addView(view);
        controllers = view.findViewById(R.id.funnydub_video_controllers);
        play = (TextView) view.findViewById(R.id.funnydub_video_play);
        fullScreen = view.findViewById(R.id.funnydub_video_full);
        progress = (SeekBar) view.findViewById(R.id.funnydub_video_progress);
        time = (TextView) view.findViewById(R.id.funnydub_video_time);
        cover = (SimpleDraweeView) view.findViewById(R.id.funnydub_video_cover);
        if (TextUtils.isEmpty(coverImg)) {
            cover.setVisibility(View.GONE);
        } else {
            // The cover is read as a local file, so coverImg must be a path and not a URI.
            cover.setImageURI(Uri.parse("file://" + coverImg));
        }
        ((TextureView) view.findViewById(R.id.funnydub_video_surface)).setSurfaceTextureListener(this);
        play.setOnClickListener(this);
        fullScreen.setOnClickListener(this);
        progress.setOnSeekBarChangeListener(this);
        // The listener is on the container, so taking the frame out of the window releases the
        // player through onViewDetachedFromWindow.
        container.addOnAttachStateChangeListener(this);
    }

    /** Plays the video given at the start. */
    public void play() {
        playVideo(videoUrl);
    }

    public void playVideo(String url) {
        // The previous player is released first, so there is never more than one player and never
        // more than one tick loop.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        // The texture may not be ready yet; in that case onSurfaceTextureAvailable attaches the
        // surface later.
        if (surface != null) {
            player.setSurface(surface);
        }
        playWhenPrepared = true;
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + url + ": " + e);
            // After a failure the player is null, so every later call does nothing until the next
            // playVideo.
            release();
        }
    }

    public void start() {
        // The intent to play is set even when the player is not ready, so onPrepared starts
        // playback later.
        playWhenPrepared = true;
        if (player != null && prepared) {
            player.start();
            cover.setVisibility(View.GONE);
            play.setText(R.string.funnydub_video_pause);
            // Removing the tick before posting it keeps a second start from running two tick
            // loops.
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        // The label is set even when nothing was playing, so the button always reads "play" after
        // a pause.
        play.setText(R.string.funnydub_video_play);
    }

    public void seekTo(long millis) {
        if (player != null && prepared) {
            // Milliseconds are cast to int for MediaPlayer; the seek bar is moved at once so that
            // it does not lag until the next tick.
            player.seekTo((int) millis);
            progress.setProgress((int) millis);
        } else {
            seekWhenPrepared = millis;
        }
    }

    public long getCurrentPosition() {
        // Before preparing, this reports the pending seek, so a caller sees the position it asked
        // for.
        return player != null && prepared ? player.getCurrentPosition() : seekWhenPrepared;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void setControllersVisiable(int visibility) {
        controllers.setVisibility(visibility);
    }

    public void setFullScreenBtnVisiable(boolean visible) {
        fullScreen.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Plays from the start to the end, with sound. */
    public void controllVideoRange(long startMillis, long endMillis) {
        playRange(startMillis, endMillis, 1f);
    }

    /** Plays from the start to the end, muted. */
    public void controllVideoRangeSilence(long startMillis, long endMillis) {
        playRange(startMillis, endMillis, 0f);
    }

    private void playRange(long startMillis, long endMillis, float volume) {
        setVolume(volume);
        // rangeEnd is set before start posts the tick, so the first tick already checks the end;
        // before preparing, the seek and the start wait for onPrepared.
        rangeEnd = endMillis;
        seekTo(startMillis);
        start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // The seek bar's maximum is the duration in ms, so progress values and seekTo share one
        // unit.
        progress.setMax(mp.getDuration());
        mp.setVolume(volume, volume);
        if (seekWhenPrepared > 0) {
            seekTo(seekWhenPrepared);
            seekWhenPrepared = 0;
        }
        if (playWhenPrepared) {
            start();
        } else {
            // A single tick fills in the time label ("00:00/…") while the video stays paused.
            handler.post(tick);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clearing the range and playWhenPrepared leaves the player at its end; the tick loop ends
        // because the player is no longer playing.
        rangeEnd = -1;
        playWhenPrepared = false;
        play.setText(R.string.funnydub_video_play);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "error " + what + "/" + extra + " playing " + videoUrl);
        prepared = false;
        play.setText(R.string.funnydub_video_play);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == play) {
            if (player != null && prepared && player.isPlaying()) {
                pause();
            } else {
                // A manual play clears the range, so the user can play past the end of the line.
                rangeEnd = -1;
                start();
            }
        } else if (v == fullScreen) {
            // The switch follows the current orientation; the page itself handles the relayout in
            // onConfigurationChanged.
            boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        // Only the user's drags seek; the tick's own setProgress calls would otherwise seek the
        // player every 100 ms.
        if (fromUser) {
            seekTo(value);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture once the player has been
        // detached from it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        release();
    }

    private void release() {
        // The tick is removed before the player goes, so no queued tick reads a released player.
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    /** 75000 ms → "01:15" */
    private static String clock(int millis) {
        // Negative times show as "00:00"; minutes do not roll over into hours, so 3600000 ms gives
        // "60:00".
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
