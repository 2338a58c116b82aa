/*
 * Drives one audio track's on-screen controls. The constructor binds the views in the given layout
 * and starts the CD image spinning; play() resolves the file under the resource root and starts
 * MediaPlayerUtil's shared player; onPrepared resumes at the saved position and starts a
 * one-second Timer. While TYPE is TYPE_PLAY, each tick goes through myHandler to handleMessage.
 * That method either moves the seek bar and current time, or resets everything to a finished state
 * once the player has stopped on its own. The play button's tag and the TYPE field carry the same
 * state and are switched together in onClick and handleMessage.
 */
package com.zalrino.sunnytask.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrino.sunnytask.callback.MyHandlerCallBack;
import com.zalrino.sunnytask.widgets.MyHandler;
import com.sz.syslearning.R;

import java.util.Timer;
import java.util.TimerTask;

public class MusicControll implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, MyHandlerCallBack {
    Context mContext;
    String mPathString;
    TextView tv_time_current, tv_time_total;
    SeekBar music_seekbar;
    RelativeLayout rl_cd;
    public ImageView playImageView;
    ImageView iv_cd;
    /**
     * These values are stored both as the play button's tag and in TYPE. onClick branches on the
     * tag, while the timer task and handleMessage branch on TYPE.
     */
    final int TYPE_PLAY = 1;
    final int TYPE_PAUSE = 2;
    final int TYPE_COMPLETE = 4;
    final int CHANGE_SEKKBAR_PROGRESS = 3;
    int TYPE = TYPE_PLAY;
    /**
     * Start position in milliseconds, passed to seekTo once the player is prepared.
     */
    int lastPostion;
    MyHandler myHandler;
    float mCurrentRotation = 0;
    ObjectAnimator objectAnimator;
    TextView titleTextView;
    Timer timer;

    public MusicControll(Context context, RelativeLayout include_controll, String path, int position) {
        mContext = context;
        mPathString = path;
        lastPostion = position;
        tv_time_current = (TextView) include_controll.findViewById(R.id.tv_time_current);
        tv_time_total = (TextView) include_controll.findViewById(R.id.tv_time_total);
        playImageView = (ImageView) include_controll.findViewById(R.id.tt_play);
        iv_cd = (ImageView) include_controll.findViewById(R.id.iv_cd);
        music_seekbar = (SeekBar) include_controll.findViewById(R.id.music_seekbar);
        music_seekbar.setOnSeekBarChangeListener(this);
        playImageView.setTag(TYPE_PLAY);
        playImageView.setOnClickListener(this);
        setCDAnimation();
        rl_cd = (RelativeLayout) include_controll.findViewById(R.id.rl_cd);
        myHandler = new MyHandler(this);
    }

    /**
     * One full turn every 60 seconds, repeated without end. It is called from the constructor, so
     * the disc spins before playback starts.
     */
    private void setCDAnimation() {
        objectAnimator = ObjectAnimator
                .ofFloat(iv_cd, "rotation", 0f, 360.0f);
        objectAnimator.setDuration(60000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();
    }

    /**
     * Replaces objectAnimator with a 10 ms run from the current angle back to 0, so later pause,
     * resume or cancel calls act on this short animator.
     */
    private void setAnimationStop() {
        objectAnimator = ObjectAnimator
                .ofFloat(iv_cd, "rotation", iv_cd.getRotation(), 0f);
        objectAnimator.setDuration(10);
        objectAnimator.setRepeatCount(0);
        objectAnimator.start();
    }

    public void play() {
        String bookNameString = SharedPreferencesUtil.getCatalogModelName();
        // 把路径中书名之后的部分接到资源根目录后
        String path2 = SharedPreferencesUtil.getResRoot() + mPathString.substring(bookNameString.length() + mPathString.indexOf(bookNameString),mPathString.length());
        MediaPlayerUtil.playFromSdCard(mContext, path2);
        MediaPlayerUtil.getInstance().setOnPreparedListener(this);
        MediaPlayerUtil.getInstance().setOnErrorListener(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Seeks before starting so playback resumes at lastPostion instead of the beginning.
        mp.seekTo(lastPostion);
        mp.start();
        timer = new Timer();
        timer.scheduleAtFixedRate(task, 0, 1000);
        tv_time_total.setText(StringUtils.getShowTime(mp.getDuration()));
        // Max is the duration in milliseconds, so seek bar progress and seekTo use the same unit.
        music_seekbar.setMax(mp.getDuration());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * Ends the one-second ticks. The screen that shows the controls calls this when they go.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tt_play:
                try {
                    // PLAY means the track is playing, so a click pauses the player and the
                    // rotation and shows the play image. PAUSE resumes both. COMPLETE builds a
                    // fresh repeating animator, since setAnimationStop left a short non-repeating
                    // one.
                    if ((int) playImageView.getTag() == TYPE_PLAY) {
                        playImageView.setTag(TYPE_PAUSE);
                        playImageView.setImageResource(R.drawable.tt_seletor_play);
                        objectAnimator.pause();
                        MediaPlayerUtil.getInstance().pause();
                        TYPE = TYPE_PAUSE;
                    } else if ((int) playImageView.getTag() == TYPE_PAUSE) {
                        playImageView.setTag(TYPE_PLAY);
                        playImageView.setImageResource(R.drawable.tt_seletor_pause);
                        objectAnimator.resume();
                        MediaPlayerUtil.getInstance().start();
                        TYPE = TYPE_PLAY;
                    } else if ((int) playImageView.getTag() == TYPE_COMPLETE) {
                        playImageView.setTag(TYPE_PLAY);
                        playImageView.setImageResource(R.drawable.tt_seletor_pause);
                        objectAnimator.cancel();
                        iv_cd.clearAnimation();
                        setCDAnimation();
                        MediaPlayerUtil.getInstance().start();
                        TYPE = TYPE_PLAY;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Ticks during pause or after completion are dropped. The rest go through myHandler, a
            // Handler, so the views are updated in handleMessage rather than directly from the
            // timer's thread.
            if (TYPE == TYPE_PLAY)
                myHandler.sendEmptyMessage(1);
        }
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Seeks as soon as a drag begins and again when it ends. onProgressChanged does nothing,
        // so positions passed during the drag are not applied.
        int index = seekBar.getProgress();
        MediaPlayerUtil.getInstance().seekTo(index);
        tv_time_current.setText(StringUtils.getShowTime(index));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int index = seekBar.getProgress();
        MediaPlayerUtil.getInstance().seekTo(index);
        tv_time_current.setText(StringUtils.getShowTime(index));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A player that is not playing while TYPE is still PLAY is taken as finished. The
                // disc returns to 0, the position and bar go back to 0, and the button shows play
                // with the COMPLETE tag. Setting TYPE to COMPLETE also stops the timer task from
                // sending further ticks.
                if (TYPE != TYPE_COMPLETE)
                    if (TYPE != TYPE_PAUSE && !MediaPlayerUtil.getInstance().isPlaying()) {//播放完毕
                        TYPE = TYPE_COMPLETE;
                        objectAnimator.cancel();
                        iv_cd.clearAnimation();
                        setAnimationStop();
                        MediaPlayerUtil.getInstance().seekTo(0);
                        music_seekbar.setProgress(0);
                        tv_time_current.setText(StringUtils.getShowTime(0L));
                        playImageView.setTag(TYPE_COMPLETE);
                        playImageView.setImageResource(R.drawable.tt_seletor_play);
                        MediaPlayerUtil.getInstance().pause();
                    } else {//正在播放中
                        tv_time_current.setText(StringUtils.getShowTime(MediaPlayerUtil.getInstance().getCurrentPosition()));
                        music_seekbar.setProgress(MediaPlayerUtil.getInstance().getCurrentPosition());
                    }
                break;
        }
    }
}
