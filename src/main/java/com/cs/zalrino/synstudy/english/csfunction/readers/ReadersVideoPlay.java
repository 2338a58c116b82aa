/*
 * A video player view that plays one URL on a TextureView, covered by a loading GIF until the
 * first frame is drawn. prepVideoSny sets up a MediaPlayer and prepares it in the background.
 * onPrepared records the duration and starts playback if auto-play is on, and onInfo then fades
 * out the loading layer and, on a restart, seeks to the saved position. stop releases the player
 * and sets it to null, so each new clip must go through prepVideoSny again. The surface is
 * attached both when the texture becomes available and in play, whichever comes first.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.cs.zalrino.synstudy.english.R;
import com.cs.zalrino.synstudy.english.csfunction.readers.logic.ReadersModuleService;
import com.cs.zalrino.synstudy.english.csfunction.readers.logic.ReadersUtils;
import com.cs.zalrino.synstudy.english.databinding.ReadersItemLearnPlayerBinding;
import com.cs.zalrino.synstudy.english.databinding.ReadersItemLearnPlayerSurfaceBinding;
import com.visualing.kinsun.core.util.StringUtils;

import xl.kings.gif.ExtGifImageView;

public class ReadersVideoPlay extends FrameLayout implements TextureView.SurfaceTextureListener,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {



    public ReadersVideoPlay(@NonNull Context context) {
        this(context, null);
    }

    public ReadersVideoPlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReadersVideoPlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflated without a parent and added last in the constructor, so the loading layer sits
        // above the surface layer, which addSurfaceView puts at index 0.
        playerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.readers_item_learn_player, null, false);
        mLodingView = playerBinding.readersLearnPlayerPrgGif;
        mLodingView.setGif(R.drawable.readers_ic_loading);
        mediaPlayer = new MediaPlayer();
        addSurfaceView();
        addView(playerBinding.getRoot());
    }

    Context mContext;

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    boolean isAutoPlay = false, hasPrep = false, isPlaying = false, isResart = false;
    ExtGifImageView mLodingView;
    ReadersItemLearnPlayerBinding playerBinding;
    View parentView;
    MediaPlayer mediaPlayer;
    TextureView mSurfaceView;
    ImageButton mPlayBtn;
    private Surface mSurface;
    SurfaceTexture surfaceTexture;
    /**
     * count goes up on each play() or pause(), and stop() only calls MediaPlayer.stop() while
     * count > 0. The player is released either way.
     */
    int mPausePostion = 0, count = 0;
    boolean surfaceHas = false;
    int duration = 0;
    float volume = 1;


    public void changeVolume(boolean openVolume){
        if (mediaPlayer!=null){
            volume = openVolume ? 1 : 0;
            mediaPlayer.setVolume(volume, volume);
        }
    }


    /**
     * Inflates the TextureView and play button layout and inserts it under the loading layer. This
     * needs mContext, so it must run after mContext is assigned.
     */
    private void addSurfaceView() {
        ReadersItemLearnPlayerSurfaceBinding surfaceBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.readers_item_learn_player_surface, null, false);
        parentView = surfaceBinding.getRoot();
        addView(parentView, 0);
        mSurfaceView = surfaceBinding.readersLearnPlayerSurface;
        mSurfaceView.setSurfaceTextureListener(this);


        mPlayBtn = surfaceBinding.readersLearnPlayerBtn;
        // Toggles playback, then sets the icon and visibility. While playing, the button ends
        // INVISIBLE, overriding the GONE set by play; while paused, it shows the play icon.
        mPlayBtn.setOnClickListener(v -> {
            if (isPlaying) {
                pause();
            } else {
                play();
            }
            mPlayBtn.setImageResource(isPlaying ? R.drawable.readers_btn_pause : R.drawable.readers_btn_play);
            mPlayBtn.setVisibility(isPlaying ? INVISIBLE : VISIBLE);
        });
    }

    /**
     * Flips the button's visibility, for example on a tap on the video, and only once the clip is
     * prepared. A null isPlay keeps the current state; otherwise it overrides isPlaying before the
     * icon is chosen.
     */
    public void showControl(Boolean isPlay) {
        if (mediaPlayer != null && hasPrep) {
            int visibly = mPlayBtn.getVisibility();
            isPlaying = isPlay == null ? this.isPlaying : isPlay;
            mPlayBtn.setVisibility(visibly == VISIBLE ? INVISIBLE : View.VISIBLE);
            mPlayBtn.setImageResource(isPlaying ? R.drawable.readers_btn_pause : R.drawable.readers_btn_play);
        }
    }


    /**
     * Does nothing for an empty url. A player released by stop is recreated here. Preparation is
     * asynchronous, and the work continues in onPrepared and onInfo.
     */
    public void prepVideoSny(String url) {


        if (!StringUtils.isEmpty(url))
            try {
                showProgress();
                if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
                String locUrl = ReadersModuleService.getInstance().getStorgVideo(url);
                // Prefers a locally stored copy of the video when the module service returns one,
                // otherwise streams from the given url.
                String endUrl = StringUtils.isEmpty(locUrl) ? url : locUrl;
                try {
                    mediaPlayer.setDataSource(endUrl);

                } catch (Exception e) {
                    // If the local path is rejected, it falls back to the remote url; a second
                    // failure is caught by the outer handler.
                    mediaPlayer.setDataSource(url);
                }

                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnInfoListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.prepareAsync();

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void resetData() {
        showProgress();
        isResart = false;
        hasPrep = false;
        isPlaying = false;
        stop();
    }

    /**
     * Reloads the same clip and resumes at currPosition, in milliseconds, as returned by pause.
     * resetData clears isResart, so the flags are set only after it; then onInfo seeks to
     * mPausePostion when rendering starts.
     */
    public void restart(String url, int currPosition) {
        mPausePostion = currPosition;
        resetData();
        isResart = true;
        isAutoPlay = true;
        isPlaying = false;
        prepVideoSny(url);
    }



    /**
     * Ignored after stop until prepVideoSny creates a new player. It reapplies the stored volume,
     * so a mute set earlier also holds on a recreated player.
     */
    public void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.setVolume(volume, volume);
            count++;
            mediaPlayer.setSurface(mSurface);
            mediaPlayer.start();
            isPlaying = true;
            mPlayBtn.setVisibility(GONE);
        }
    }

    /**
     * Returns the playback position in milliseconds, or 0 when no player exists.
     */
    public int pause() {
        int currPosition = 0;
        if (mediaPlayer != null) {
            count++;
            mediaPlayer.pause();
            isPlaying = false;
            mPlayBtn.setImageResource(isPlaying ? R.drawable.readers_btn_pause : R.drawable.readers_btn_play);
            mPlayBtn.setVisibility(isPlaying ? INVISIBLE : VISIBLE);
            currPosition = mediaPlayer.getCurrentPosition();

        }
        return currPosition;
    }

    /**
     * Listeners are detached before release so no callback reaches this view from a player that is
     * already freed.
     */
    public void stop() {
        if (mediaPlayer != null) {
            if (count > 0) mediaPlayer.stop();
            count = 0;
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
        }
    }


    /**
     * Resets alpha to 1 and VISIBLE, which undoes an earlier fade by hideViewByAlpha, and hides
     * the video layer until rendering starts.
     */
    public void showProgress() {
        playerBinding.getRoot().setAlpha(1);
        playerBinding.getRoot().setVisibility(VISIBLE);
        mPlayBtn.setVisibility(INVISIBLE);
        parentView.setAlpha(0);
        mSurfaceView.setAlpha(0);
    }

    private void hideProgress() {
        hideViewByAlpha(playerBinding.getRoot());
        mPlayBtn.setVisibility(INVISIBLE);
        parentView.setAlpha(1);
        mSurfaceView.setAlpha(1);
    }

    ObjectAnimator anim;

    /**
     * Fades the view from 1 to 0 over 1500 ms and then sets it GONE. A call made while a fade is
     * still running is ignored.
     */
    private void hideViewByAlpha(final View view) {
        if (anim == null || !anim.isRunning()) {
            anim = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
            anim.setRepeatCount(0);
            anim.setDuration(1500);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    view.setVisibility(GONE);
                }
            });
            anim.start();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        duration = mp.getDuration();
        hasPrep = true;
        if (isAutoPlay) play();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onCompletionListener.onCompletion(mp);
        isPlaying = false;
        if (!isAutoPlay) showControl(isPlaying);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (ReadersUtils.isFastClick()) {
            isPlaying = false;
        }
        return true;
    }

    MediaPlayer.OnCompletionListener onCompletionListener;

    public void setCompletion(MediaPlayer.OnCompletionListener completion) {
        onCompletionListener = completion;

    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The first rendered frame is the point at which the loading layer is faded out and a
        // restart seeks to the saved position.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {

            hideProgress();
            if (isResart) mp.seekTo(mPausePostion);

        }
        // Returning false leaves other info events to the player's default handling.
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        surfaceHas = true;
        mSurface = new Surface(surface);
        if (mediaPlayer != null) mediaPlayer.setSurface(mSurface);

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is released together with the surface. After the view comes back it needs
        // prepVideoSny or restart before it can play again.
        stop();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        surfaceHas = false;
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
