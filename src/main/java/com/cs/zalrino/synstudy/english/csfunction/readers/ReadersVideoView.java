/*
 * A page of the reader's video sequence, which is either a video page with a ReadersVideoPlay and
 * a page counter or an end page with a relearn button, depending on isEndView. Every player method
 * first checks isEndView, because the player is only looked up for video pages. Playback finishing
 * and the relearn tap are both reported through LearnVideoFinishListener.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cs.zalrino.synstudy.english.R;

public class ReadersVideoView extends FrameLayout {
    /**
     * finishPlay receives the page index passed to preapPlay; rePlayAll is raised by the relearn
     * button on the end page.
     */
    interface LearnVideoFinishListener {
        void finishPlay(int position);

        void rePlayAll();
    }

    public ReadersVideoView(@NonNull Context context, boolean isEndView) {
        this(context, null, isEndView);
    }

    public ReadersVideoView(@NonNull Context context, @Nullable AttributeSet attrs, boolean isEndView) {
        this(context, attrs, -1, isEndView);
    }

    public ReadersVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, boolean isEndView) {
        super(context, attrs, defStyleAttr);
        this.isEndView = isEndView;
        parentView = LayoutInflater.from(context).inflate(R.layout.readers_item_learn_video, this, true);
        mCardView = parentView.findViewById(R.id.readers_learn_cardView);
        finishView = parentView.findViewById(R.id.readers_learn_finishview);
        setEndView(isEndView);

    }

    /**
     * Switches the page type. For an end page, mReadersVideoPlay and mPageTxt stay unset, which is
     * why the other methods guard on isEndView.
     */
    public void setEndView(boolean isEndView) {
        this.isEndView = isEndView;
        mCardView.setVisibility(isEndView ? GONE : VISIBLE);
        if (isEndView) {
            finishView.setVisibility(VISIBLE);
            initFinishView(finishView);
        } else {
            initVideoView();
            finishView.setVisibility(GONE);
        }
    }

    boolean isAutoPlay = false;
    public boolean isEndView = false;
    public String currVideoUrl = "";
    ReadersVideoPlay mReadersVideoPlay;
    TextView mPageTxt;
    View parentView;
    View mCardView;
    View finishView;


    private void initVideoView() {
        mReadersVideoPlay = parentView.findViewById(R.id.readers_learn_videoplay);
        mReadersVideoPlay.showProgress();
        mPageTxt = parentView.findViewById(R.id.readers_learn_pageT);
    }

    private View initFinishView(View mView) {
        Button reLearnBtn = mView.findViewById(R.id.readers_learn_reLearn);
        reLearnBtn.setOnClickListener(v -> {
            if (finishView.getVisibility() == VISIBLE && videoFinishListener != null) {
                videoFinishListener.rePlayAll();
            }
        });
        mView.setVisibility(VISIBLE);
        return mView;

    }

    /**
     * postion is zero-based, and size counts the end page. For example, with size 5, position 0
     * shows "1 / 4" and position 3 shows "4 / 4", while position 4 gives 5 == size and leaves the
     * text unchanged.
     */
    public void setPageT(int postion, int size) {
        int currPostion = postion + 1;
        if (currPostion != size) {
            mPageTxt.setText("" + (currPostion) + " / " + (size - 1));
        }
    }

    public void showPlayBtn(Boolean isPlay) {
        if (!isEndView) mReadersVideoPlay.showControl(isPlay);
    }

    public void resetData() {
        if (!isEndView) mReadersVideoPlay.resetData();
    }

    int mPostion;

    /**
     * Starts loading url and registers a completion callback, so that when the clip ends finish
     * reports this postion to the listener. The url is kept so that restartPlay can reload it.
     */
    public void preapPlay(String url, int postion, boolean isAutoPlay) {
        if (!isEndView) {
            mReadersVideoPlay.setAutoPlay(isAutoPlay);
            currVideoUrl = url;
            mReadersVideoPlay.prepVideoSny(url);
            mPostion = postion;

            this.isAutoPlay = isAutoPlay;
            mReadersVideoPlay.setCompletion(mp -> {
                finish();
            });
        }

    }

    public void play() {
        if (!isEndView) mReadersVideoPlay.play();
    }


    public int pause() {
        return isEndView ? 0 : mReadersVideoPlay.pause();
    }

    public void stop() {
        if (!isEndView) mReadersVideoPlay.stop();
    }

    /**
     * Reloads the url from the last preapPlay and resumes at playPostion, in milliseconds.
     */
    public void restartPlay(int playPostion) {
        if (!isEndView) mReadersVideoPlay.restart(currVideoUrl, playPostion);
    }


    public void changeVoice(boolean open) {
        if (!isEndView) mReadersVideoPlay.changeVolume(open);
    }

    /**
     * Sends finishPlay with the page index only on a video page and only when a listener has been
     * set.
     */
    public void finish() {
        if (!isEndView && videoFinishListener != null) videoFinishListener.finishPlay(mPostion);
    }

    LearnVideoFinishListener videoFinishListener;

    public void setVideoFinishListener(LearnVideoFinishListener videoFinishListener) {
        this.videoFinishListener = videoFinishListener;
    }


}
