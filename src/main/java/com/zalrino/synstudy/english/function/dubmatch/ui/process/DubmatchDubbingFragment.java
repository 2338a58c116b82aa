/*
 * Runs the dubbing step, where the user records a voice track for each dialogue line of a video,
 * with one pager page per line. onViewCreated reads the starting line index, takes the data and
 * resource path from the host process view, checks the recording permission once and builds the
 * pager through resetDialogPager. A record click plays a cue sound, and only when it finishes does
 * the presenter start recording while the line's video range plays. The presenter reports back
 * through recording, recordError and stopRecord, which update the page and the remaining count on
 * the UI thread. When no line is left unrecorded, preview becomes available: it asks the presenter
 * to compose, and switchToDubResult hands the composed path to the process view.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui.process;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoDialogInfo;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchCheckPermissionUtils;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchDubbingPresenter;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchDubbingPresenterImpl;
import com.zalrino.synstudy.english.function.dubmatch.ui.DubmatchViewPager;
import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.List;

import pl.droidsonroids.gif.MultiCallback;

import xl.kings.gif.ExtGifDrawable;
import xl.kings.gif.ExtGifImageView;
import xl.kings.gif.GifLoader;

public class DubmatchDubbingFragment extends FunctionBaseFragment implements DubmatchDubbingView, View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Holds the cue-sound player only between startRecord and the end of the cue; the completion
     * listener releases it and sets it back to null.
     */
    private MediaPlayer assetMediaPlayer;
    private DubmatchViewPager vp_dialog;
    private ExtGifImageView egiv_record_gif;
    @Onclick
    private TextView tv_remain, tv_preview;
    private TextView tv_remain_title, tv_preview_title;
    /**
     * Set when record is clicked and used only to log elapsed milliseconds at each recording step.
     */
    private long startTimeMills = 0;

    /**
     * Set only in onViewCreated, so a permission granted later is not seen until the view is
     * created again.
     */
    private boolean recordPermission = false;
    private String resourcePath;
    private DubmatchVideoInfo data;
    /**
     * The starting page from the arguments, 0 if absent; every resetDialogPager call moves
     * position back to it.
     */
    private int dialogIndex = 0;
    private DubmatchDubProcessView mDubmatchDubProcessView;
    private DubbingCallback adapter;
    /**
     * Index into data.getChildren() of the current line; onPageSelected and jumpToUnFirstDubItem
     * update it, and every record callback reads it.
     */
    private int position;
    private DubmatchDubbingPresenter funnydubDubbingPresenter;

    @Onclick
    private ImageButton ib_record;
    private PercentRelativeLayout prl_dialog;

    public static DubmatchDubbingFragment newInstance(int dialogIndex) {
        Bundle bundle = new Bundle();
        // The key must match the one read in onViewCreated.
        bundle.putInt("DialogIndex", dialogIndex);
        DubmatchDubbingFragment funnydubDubbingFragment = new DubmatchDubbingFragment();
        funnydubDubbingFragment.setArguments(bundle);
        return funnydubDubbingFragment;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.dubmatch_fragment_dubbing;
    }

    @Override
    public void onViewCreated(View contentView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dialogIndex = bundle.getInt("DialogIndex", 0);
        }
        // The process view must be set before resetDialogPager runs, because it supplies the data
        // the pager shows.
        mDubmatchDubProcessView = processView();
        resourcePath = mDubmatchDubProcessView.getResourcePath();

        showContentView();
        setRecordGifView();
        vp_dialog.addOnPageChangeListener(this);
        DubmatchCheckPermissionUtils permissionUtils = DubmatchCheckPermissionUtils.getinstance();
        recordPermission = permissionUtils.isHasAudioRecordingPermission(getActivity());

        // Forwards touches on the dialog area to the pager, so swipes there also change pages.
        prl_dialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vp_dialog.dispatchTouchEvent(event);
            }
        });
        mDubmatchDubProcessView.setFullScreenBtnVisiable(false);
        resetDialogPager();
    }

    @Override
    public String getModuleName() {
        return "dubmatch";
    }

    @Override
    public void onClick(View v) {
        if (v == tv_preview) {
            MediaPlayerUtil.stop();
            funnydubDubbingPresenter.startCompose(data,resourcePath);
        } else if (v == ib_record) {
            // Paging is locked so position cannot change while a line is being recorded;
            // recordError and stopRecord unlock it.
            if (recordPermission) {
                startTimeMills = System.currentTimeMillis();
                vp_dialog.setNoScroll(true);

                mDubmatchDubProcessView.setVideoPause();
                Log.d("recordTag", "1--->" + (System.currentTimeMillis() - startTimeMills));
                startRecord();
            } else {
                ToastUtil.ToastString(rootActivity, "请去设置中打开本应用的录音权限");
            }
        } else if (v == tv_remain) {
            jumpToUnFirstDubItem();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // Plays the newly selected line's range with the flag false, unlike the recording paths,
        // which pass true.
        mDubmatchDubProcessView.controllVideoRange(data.getChildren().get(position).getStartTimeMills(), data.getChildren().get(position).getEndTimeMills(), false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stops any playing recording as soon as a swipe settles on another page.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            MediaPlayerUtil.stop();
        }
    }

    @Override
    public void startRecord() {
        final DubmatchVideoDialogInfo dialogBean = data.getChildren().get(position);
        // The line's time span times 1000, truncated to int; for example a start of 1.2 and an end
        // of 3.7 give 2500.
        int period = (int) (1000 * (dialogBean.getEndTime() - dialogBean.getStartTime()));
        adapter.start(position,period);
        //开启动画
        egiv_record_gif.setVisibility(View.VISIBLE);
        ib_record.setVisibility(View.INVISIBLE);
        tv_remain.setEnabled(false);
        //播放音效
        MediaPlayerUtil.stop();
        // Plain concatenation with no separator after resourcePath, so resourcePath must already
        // end with one; for example ".../res/", video "12" and line "3" give ".../res/12/3.mp3".
        final String recordPath = resourcePath + data.getVideoNumber() + File.separator + data.getChildren().get(position).getDialogueNumber() + ".mp3";
        Log.d("recordTag", "2--->" + (System.currentTimeMillis() - startTimeMills));
        assetMediaPlayer = new MediaPlayer();
        MediaPlayerUtil.playAssetSound(rootActivity, assetMediaPlayer, "function/funnydub/soundEffect/ding.mp3");
        // Recording starts only after the cue sound completes, and dialogBean is captured so it
        // records the line that was current when the click happened.
        assetMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("recordTag", "4--->" + (System.currentTimeMillis() - startTimeMills));
                funnydubDubbingPresenter.startRecord(dialogBean, recordPath);
                mDubmatchDubProcessView.controllVideoRange(dialogBean.getStartTimeMills(), dialogBean.getEndTimeMills(), true);

                if (assetMediaPlayer != null) {
                    assetMediaPlayer.release();
                    assetMediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void recording(final int progress) {
        // After onClickBack, presenter callbacks are ignored; otherwise the work is posted to the
        // UI thread before it touches views.
        if (!isBack) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.recording(position,progress);

                }
            });
        }
    }

    @Override
    public void recordError() {
        if (!isBack) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.ToastString(rootActivity, "评测失败，请重试");
                    // Restores the controls and paging that the record click changed, and brings
                    // the video volume back to 1.
                    ib_record.setVisibility(View.VISIBLE);
                    egiv_record_gif.setVisibility(View.GONE);
                    tv_remain.setEnabled(true);
                    adapter.error(position);
                    vp_dialog.setNoScroll(false);
                    mDubmatchDubProcessView.setVideoVolume(1f);
                }
            });
        }
    }

    @Override
    public void stopRecord() {
        if (!isBack) {
            DubmatchVideoDialogInfo dialogBean = data.getChildren().get(position);
            // The line is marked as recorded before the recount, so remainNum already excludes it;
            // it is final so the runnable can read it.
            dialogBean.setRecord(true);
            final int remainNum = getRecordNum(data.getChildren());

            // Plays the new recording back from its local path while the line's video range plays
            // again.
            MediaPlayerUtil.playFromSdCard(rootActivity, dialogBean.getLocalRecordPath());
            mDubmatchDubProcessView.controllVideoRange(dialogBean.getStartTimeMills(), dialogBean.getEndTimeMills(), true);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ib_record.setVisibility(View.VISIBLE);
                    egiv_record_gif.setVisibility(View.GONE);
                    tv_remain.setEnabled(true);
                    adapter.success(position);
                    tv_remain.setText("" + remainNum);
                    // The last recorded line reveals the preview controls.
                    if (remainNum == 0) {
                        tv_preview_title.setVisibility(View.VISIBLE);
                        tv_preview.setVisibility(View.VISIBLE);
                    }
                    vp_dialog.setNoScroll(false);
                }
            });
        }
    }

    @Override
    public void switchToDubResult(String composePath) {
        mDubmatchDubProcessView.switchToDubResult(composePath, vp_dialog.getCurrentItem());
    }

    @Override
    public void controllVideoRangeSilence() {
        DubmatchVideoDialogInfo dialogBean = data.getChildren().get(position);
        mDubmatchDubProcessView.controllVideoRange(dialogBean.getStartTimeMills(), dialogBean.getEndTimeMills(), true);
    }

    private void setRecordGifView() {
        MultiCallback multiCallback = GifLoader.getInstance(getContext()).getCallback(R.drawable.dubmatch_dub_record);
        ExtGifDrawable gifDrawable = GifLoader.getInstance(getContext()).getGif(R.drawable.dubmatch_dub_record);
        egiv_record_gif.setImageDrawable(gifDrawable);
        multiCallback.addView(egiv_record_gif);
        gifDrawable.setCallback(multiCallback);
    }

    public void resetDialogPager() {
        // Every call returns to the starting line, whatever page was showing before.
        position = dialogIndex;
        data = mDubmatchDubProcessView.getData();
        tv_preview.setVisibility(View.INVISIBLE);
        tv_preview_title.setVisibility(View.INVISIBLE);
        // Preview is hidden first and shown again only if no unrecorded lines remain.
        int recordNum = getRecordNum(data.getChildren());
        tv_remain.setText("" + recordNum);
        if (recordNum == 0) {
            tv_preview.setVisibility(View.VISIBLE);
            tv_preview_title.setVisibility(View.VISIBLE);
        }

        // The presenter and adapter are created once; later calls reuse the adapter and only
        // replace its line list.
        if (funnydubDubbingPresenter == null) {
            funnydubDubbingPresenter = newPresenter();
        }
        if (adapter == null) {
            adapter = newPageAdapter(data.getChildren());
            // Keeps up to three pages on each side of the current one alive, with a 50-pixel gap
            // between pages.
            vp_dialog.setOffscreenPageLimit(3);
            vp_dialog.setPageMargin(50);
            vp_dialog.setAdapter((PagerAdapter) adapter);
        } else {
            ((DubmatchDialogPageAdapter) adapter).setDatas(data.getChildren());
        }
        vp_dialog.setCurrentItem(position, false);
        // Plays the current line's range one second later; position is read when the runnable
        // runs, not when it is posted.
        vp_dialog.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDubmatchDubProcessView.controllVideoRange(data.getChildren().get(position).getStartTimeMills(), data.getChildren().get(position).getEndTimeMills(), false);
            }
        }, 1000);
    }

    /** the page dubbed on, its presenter and its line pages: the dub match's (the funny dub hands on its own) */
    protected DubmatchDubProcessView processView() {
        return (DubmatchDubProcessActivity) getActivity();
    }

    /**
     * Subclasses can override this, processView and newPageAdapter to supply their own presenter,
     * host and pages.
     */
    protected DubmatchDubbingPresenter newPresenter() {
        return new DubmatchDubbingPresenterImpl(this);
    }

    protected DubbingCallback newPageAdapter(List<DubmatchVideoDialogInfo> lines) {
        return new DubmatchDialogPageAdapter(rootActivity, DubmatchDubbingFragment.this, lines);
    }

    /**
     * Moves to the first unrecorded line; nothing happens if every line is recorded (-1) or if it
     * is already the current one.
     */
    public void jumpToUnFirstDubItem() {
        int index = getUnFirstDubNum(data.getChildren());
        if (index != -1 && index != position) {
            position = index;
            vp_dialog.setCurrentItem(position, false);
        }
    }


    /**
     * Returns the index of the first line not yet recorded, or -1; for example, flags [true,
     * false, false] give 1.
     */
    private int getUnFirstDubNum(List<DubmatchVideoDialogInfo> infos) {
        int num = -1;
        for (int i = 0; i < infos.size(); i++) {
            if (!infos.get(i).isRecord()) {
                num = i;
                break;
            }
        }
        return num;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set by onClickBack and checked by recording, recordError and stopRecord.
     */
    private boolean isBack = false;

    public void onClickBack() {
        // The presenter is told to finish recording before the flag is set.
        funnydubDubbingPresenter.finishRecord();
        isBack = true;
    }

    private void resetRecordFlag(List<DubmatchVideoDialogInfo> dubDialogBeans) {
        // Clears the recorded flag of every line in the list.
        for (DubmatchVideoDialogInfo info : dubDialogBeans) {
            info.setRecord(false);
        }
    }

    /**
     * 获取未配音的台词个数
     */
    private int getRecordNum(List<DubmatchVideoDialogInfo> dubDialogBeans) {
        // For example, three lines with one recorded give 2; an empty list gives 0.
        int num = 0;
        for (DubmatchVideoDialogInfo dialogBean : dubDialogBeans) {
            if (!dialogBean.isRecord()) {
                num++;
            }
        }
        return num;
    }

    /**
     * Lets the fragment drive the page for a line at a given index: start with a duration,
     * progress updates, failure and success.
     */
    public interface DubbingCallback {
        void start(int position,int period);

        void recording(int position,int progress);

        void error(int position);

        void success(int position);
    }
}
