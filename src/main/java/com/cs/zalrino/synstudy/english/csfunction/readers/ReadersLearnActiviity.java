/*
 * Plays a reader's videos as the pages of a page-turning book view, in either auto-play or
 * follow-me mode. On creation it reads the reader id from the intent and requests the video list.
 * When the list arrives it appends an end page and installs the adapter and page-turn listener.
 * Each turn stops the previous page's video, attaches a finish listener to the new current view
 * and prepares its video, unless the turn lands on the end page. The pause and restart callbacks
 * pass the saved playback position back to the current view.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cs.zalrino.synstudy.english.R;
import com.cs.zalrino.synstudy.english.csfunction.readers.entity.ReaderVideoInfo;
import com.cs.zalrino.synstudy.english.csfunction.readers.net.ReadersActionDo;
import com.cs.zalrino.synstudy.english.csfunction.support.CsfunctionBaseBarNoActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.util.CheckNetwork;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.util.List;

public class ReadersLearnActiviity extends CsfunctionBaseBarNoActivity implements View.OnClickListener {
    @Onclick
    ImageButton readersLearnBackBtn;
    ReadersBookView readersLearnBookview;
    @Onclick
    TextView readersLearnAutoBtn;
    @Onclick
    TextView readersLearnFlowmeBtn;

    /**
     * This default is replaced in onViewCreated by the "readerID" intent extra.
     */
    String readerId = "";

    /**
     * isAutoPlay decides whether a finished video turns the page by itself. The mode starts as
     * follow-me, and with voice on.
     */
    boolean isAutoPlay = false;
    boolean isOpenVoice = true;
    boolean isFingTouch = false;

    /**
     * Starts as two empty slots and is filled in onViewCreated; changeBtnStyle walks it on every
     * mode click.
     */
    TextView[] leftBtns = new TextView[2];

    /**
     * Index into mVideoInfosList of the page being played; it is set on every page turn.
     */
    int currVideoIndex = 0;
    /**
     * Time of the previous finish callback, used to ignore a second finish that arrives within
     * 2000 ms.
     */
    long finishTime = 0;

    /**
     * After each turn this is the same view as currVideoView, so the next turn can stop it and
     * detach its finish listener.
     */
    ReadersVideoView oldVideoView;
    ReadersVideoView currVideoView;
    List<ReaderVideoInfo> mVideoInfosList;
    ReaderBookAdapter baseAdapter;

    @Override
    public int getUserLayoutId() {
        return R.layout.readers_activity_learn;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();

        readerId = getIntent().getStringExtra("readerID");
        getVideos();

        // Set after the views are bound, because changeBtnStyle restyles both of these buttons on
        // each mode click.
        leftBtns = new TextView[]{readersLearnAutoBtn, readersLearnFlowmeBtn};
    }

    @Override
    protected void onCreateLoad(Bundle savedInstanceState) {
        super.onCreateLoad(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Any other click comes from one of the two mode buttons, which the TextView cast below
        // relies on.
        if (v == readersLearnBackBtn) {
            finish();
        } else {
            // Greys out both mode buttons first, so only the clicked one ends up bold and white.
            changeBtnStyle();
            if (v == readersLearnAutoBtn) {
                isAutoPlay = true;
                isOpenVoice = true;
            } else if (v == readersLearnFlowmeBtn) {
                // Both modes keep voice on, so the two modes differ only in isAutoPlay.
                isAutoPlay = false;
                isOpenVoice = true;
            }
            // currVideoView stays null until the first page turn, so an early mode click only
            // changes the flags.
            if (currVideoView != null) {
                currVideoView.changeVoice(isOpenVoice);
            }
            TextView checkView = (TextView) v;
            checkView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            checkView.setTextColor(0xffffffff);
        }
    }

    private void changeBtnStyle() {
        for (TextView itemView : leftBtns) {
            itemView.setTextColor(0xffcfcece);
            itemView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    //---------------------------------- 课程接口---------------------------------------------------
    private void getVideos() {
        // When offline it shows a toast and the error view, and onRefresh retries through this
        // method.
        if (!CheckNetwork.isNetworkConnected(this)) {
            ToastUtil.toastShow("您网络未打开,请先打开您的网络！");
            showError();
        } else {
            ReadersActionDo readersActionDo = new ReadersActionDo();
            readersActionDo.getVideos(readerId);
            readersActionDo.setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                    String dats = recevier.Data;
                    Gson gson = new Gson();
                    TypeToken<List<ReaderVideoInfo>> typeToken = new TypeToken<List<ReaderVideoInfo>>() {
                    };
                    // Data is parsed as a JSON array of ReaderVideoInfo.
                    mVideoInfosList = gson.fromJson(dats, typeToken.getType());
                    // Adds an extra end-view item, so the page count is the number of videos plus
                    // one. For example, 3 videos give 4 pages: positions 0 to 2 play, and position
                    // 3 is the end page.
                    ReaderVideoInfo endInfo = new ReaderVideoInfo();
                    endInfo.isEndView = true;
                    mVideoInfosList.add(endInfo);
                    initVideoView(); }

                @Override
                public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                    showError();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getVideos();
    }

    private void initVideoView() {
        baseAdapter = new ReaderBookAdapter();
        // The screen's pixel size is passed to the book view before the adapter is set.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        readersLearnBookview.setScreen(dm.widthPixels, dm.heightPixels);
        readersLearnBookview.setOnPageTurnListener(new ReadersBookView.OnPageTurnListener() {
            @Override
            public void onTurn(int count, int currentPosition, int toPostion, boolean isAuto) {
                // isAuto is true when the turn came from autoChangePage rather than from a finger.
                isFingTouch = !isAuto;
                // A target position of -1 is treated as the first video.
                currVideoIndex = toPostion == -1 ? 0 : toPostion;
                // Detaching the listener keeps a late finish event from the old page from turning
                // the page again.
                if (oldVideoView != null) {
                    oldVideoView.stop();
                    oldVideoView.setVideoFinishListener(null);
                    oldVideoView = null;
                }
                currVideoView = (ReadersVideoView) readersLearnBookview.currentView;
                oldVideoView = currVideoView;
                // The callback reads currVideoView when it fires, so it always acts on the page
                // that is showing at that moment.
                currVideoView.setVideoFinishListener(new ReadersVideoView.LearnVideoFinishListener() {
                    @Override
                    public void finishPlay(int postion) {
                        long currTime = System.currentTimeMillis();
                        long dtime = currTime - finishTime;
                        finishTime = currTime;
                        // Example: in auto mode a finish at 10000 ms after one at 7000 ms gives
                        // dtime 3000, so the page turns. A finish at 10500 ms gives dtime 500, so
                        // the play button is shown instead. finishTime is updated in both cases.
                        if (isAutoPlay && dtime > 2000) {
                            readersLearnBookview.autoChangePage(true);
                        } else {
                            currVideoView.showPlayBtn(false);
                        }
                    }

                    @Override
                    public void rePlayAll() {
                        // 从头播放自动播放至末尾页面
                        baseAdapter = new ReaderBookAdapter();
                        readersLearnBookview.setAdapter(baseAdapter);
                    }
                });
                // The last page is the end view and has no video to prepare. A view reused when
                // leaving the end page has its end mode cleared first.
                if (toPostion != count - 1) {
                    if (currentPosition == count - 1) {
                        currVideoView.setEndView(false);
                    }
                    currVideoView.resetData();
                    currVideoView.preapPlay(mVideoInfosList.get(currVideoIndex).URL, currVideoIndex, true);
                }
            }

            @Override
            public void onClick(int currPostion) {
                currVideoView.showPlayBtn(null);
            }

            @Override
            public void startScroll(int currPostion) {
                // A position of -2 resumes playback; any other value pauses the current video
                // while the page scrolls.
                if (currPostion == -2) {
                    currVideoView.play();
                } else {
                    currVideoView.pause();
                }
            }
        });
        // The adapter is set only after the listener, so the first turn callback already finds it
        // registered.
        readersLearnBookview.setAdapter(baseAdapter);
    }

    class ReaderBookAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mVideoInfosList.size();
        }

        @Override
        public Object getItem(int position) {
            return mVideoInfosList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return initVideoView(convertView, position);
        }
    }

    /**
     * Reuses convertView when it is given. setEndView is applied every time, because a reused view
     * may have served the other kind of page.
     */
    private View initVideoView(View convertView, int position) {
        ReaderVideoInfo videoInfo = mVideoInfosList.get(position);
        ReadersVideoView readersVideoView;
        if (convertView != null) {
            readersVideoView = (ReadersVideoView) convertView;
        } else {
            readersVideoView = new ReadersVideoView(this, videoInfo.isEndView);
        }
        // The view is told its own position and the total page count.
        readersVideoView.setPageT(position, mVideoInfosList.size());
        readersVideoView.setEndView(videoInfo.isEndView);
        readersVideoView.changeVoice(isOpenVoice);
        readersVideoView.setVisibility(View.VISIBLE);
        return readersVideoView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currVideoView != null) {
            currVideoView.stop();
        }
        if (readersLearnBookview != null) {
            readersLearnBookview.stopRing();
        }
    }

    /**
     * Filled from the value pause() returns in onPause, and handed back to restartPlay in
     * onRestart.
     */
    int videoPausePostion = 0;

    @Override
    protected void onPause() {
        super.onPause();
        if (currVideoView != null) {
            videoPausePostion = currVideoView.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (currVideoView != null) {
            currVideoView.restartPlay(videoPausePostion);
        }
    }
}
