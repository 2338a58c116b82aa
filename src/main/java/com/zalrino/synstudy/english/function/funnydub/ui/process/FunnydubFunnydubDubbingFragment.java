package com.zalrino.synstudy.english.function.funnydub.ui.process;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.ui.core.util.ToastUtil;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoDialogInfo;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubDubbingPresenter;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubFunnydubDubbingPresenterImpl;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubViewPager;
import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;

import java.io.File;
import java.util.List;

import pl.droidsonroids.gif.MultiCallback;
import xl.kings.gif.ExtGifDrawable;
import xl.kings.gif.ExtGifImageView;
import xl.kings.gif.GifLoader;

/**
 * One page per dialogue line of the video. Record plays a ding, then records the line for its
 * length while its part of the video replays muted, and has it scored; the pager stays on the line
 * until that ends. When every line is recorded, preview composes the dub.
 */
public class FunnydubFunnydubDubbingFragment extends FunctionBaseFragment implements FunnydubDubbingView,
        View.OnClickListener, ViewPager.OnPageChangeListener {

    static final String DING = "function/funnydub/soundEffect/ding.mp3";

    private FunnydubViewPager vp_dialog;
    private ExtGifImageView egiv_record_gif;
    @Onclick
    private TextView tv_remain, tv_preview;
    private TextView tv_remain_title, tv_preview_title;
    @Onclick
    private ImageButton ib_record;
    private PercentRelativeLayout prl_dialog;

    private MediaPlayer assetMediaPlayer;
    private String resourcePath;
    private FunnydubVideoInfo data;
    private int dialogIndex;
    private int position;
    private FunnydubDubProcessView processView;
    private DubbingCallback adapter;
    private FunnydubDubbingPresenter presenter;
    /** set on leaving: later recording callbacks change nothing */
    private boolean isBack;

    public static FunnydubFunnydubDubbingFragment newInstance(int dialogIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("DialogIndex", dialogIndex);
        FunnydubFunnydubDubbingFragment fragment = new FunnydubFunnydubDubbingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.funnydub_fragment_dubbing;
    }

    @Override
    public String getModuleName() {
        return "funnydub";
    }

    @Override
    public void onViewCreated(View contentView) {
        if (getArguments() != null) {
            dialogIndex = getArguments().getInt("DialogIndex", 0);
        }
        processView = (FunnydubFunnydubDubProcessActivity) getActivity();
        resourcePath = processView.getResourcePath();
        showContentView();
        setRecordGifView();
        vp_dialog.addOnPageChangeListener(this);
        // drags beside the pager turn its pages too
        prl_dialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vp_dialog.dispatchTouchEvent(event);
            }
        });
        processView.setFullScreenBtnVisiable(false);
        resetDialogPager();
    }

    @Override
    public void onClick(View v) {
        if (v == tv_preview) {
            MediaPlayerUtil.stop();
            presenter.startCompose(data, resourcePath);
        } else if (v == ib_record) {
            if (ContextCompat.checkSelfPermission(rootActivity, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                vp_dialog.setNoScroll(true);
                processView.setVideoPause();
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
        FunnydubVideoDialogInfo line = data.getChildren().get(position);
        processView.controllVideoRange(line.getStartTimeMills(), line.getEndTimeMills(), false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            MediaPlayerUtil.stop();
        }
    }

    /**
     * The line's recording goes to the module's temp folder: record/&lt;video ID&gt;/&lt;line number&gt;.wav.
     */
    @Override
    public void startRecord() {
        final FunnydubVideoDialogInfo line = data.getChildren().get(position);
        adapter.start(position, (int) (1000 * (line.getEndTime() - line.getStartTime())));
        egiv_record_gif.setVisibility(View.VISIBLE);
        ib_record.setVisibility(View.INVISIBLE);
        tv_remain.setEnabled(false);
        MediaPlayerUtil.stop();
        final String recordPath = FunnydubModuleService.getInstance().iStorage().getTempDir() + File.separator + "record"
                + File.separator + data.getID() + File.separator + line.getDialogueNumber() + ".wav";
        assetMediaPlayer = new MediaPlayer();
        // recording starts after the ding, so that the ding is not recorded
        assetMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                assetMediaPlayer = null;
                if (!isBack) {
                    presenter.startRecord(line, recordPath);
                    processView.controllVideoRange(line.getStartTimeMills(), line.getEndTimeMills(), true);
                }
            }
        });
        MediaPlayerUtil.playAssetSound(rootActivity, assetMediaPlayer, DING);
    }

    @Override
    public void recording(final int progress) {
        if (!isBack) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.recording(position, progress);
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
                    ib_record.setVisibility(View.VISIBLE);
                    egiv_record_gif.setVisibility(View.GONE);
                    tv_remain.setEnabled(true);
                    adapter.error(position);
                    vp_dialog.setNoScroll(false);
                    processView.setVideoVolume(1f);
                }
            });
        }
    }

    /** The line is recorded and scored: its recording plays back over its muted part of the video. */
    @Override
    public void stopRecord() {
        if (!isBack) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FunnydubVideoDialogInfo line = data.getChildren().get(position);
                    line.setRecord(true);
                    int remainNum = getRecordNum(data.getChildren());
                    MediaPlayerUtil.playFromSdCard(rootActivity, line.getLocalRecordPath());
                    processView.controllVideoRange(line.getStartTimeMills(), line.getEndTimeMills(), true);
                    ib_record.setVisibility(View.VISIBLE);
                    egiv_record_gif.setVisibility(View.GONE);
                    tv_remain.setEnabled(true);
                    adapter.success(position);
                    tv_remain.setText("" + remainNum);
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
        processView.switchToDubResult(composePath, vp_dialog.getCurrentItem());
    }

    @Override
    public void controllVideoRangeSilence() {
        FunnydubVideoDialogInfo line = data.getChildren().get(position);
        processView.controllVideoRange(line.getStartTimeMills(), line.getEndTimeMills(), true);
    }

    private void setRecordGifView() {
        MultiCallback multiCallback = GifLoader.getInstance(getContext()).getCallback(R.drawable.funnydub_dub_record);
        ExtGifDrawable gifDrawable = GifLoader.getInstance(getContext()).getGif(R.drawable.funnydub_dub_record);
        egiv_record_gif.setImageDrawable(gifDrawable);
        multiCallback.addView(egiv_record_gif);
        gifDrawable.setCallback(multiCallback);
    }

    /** Shows the video's lines from the starting one; its part of the video plays a second later. */
    private void resetDialogPager() {
        position = dialogIndex;
        data = processView.getData();
        int remainNum = getRecordNum(data.getChildren());
        tv_remain.setText("" + remainNum);
        tv_preview.setVisibility(remainNum == 0 ? View.VISIBLE : View.INVISIBLE);
        tv_preview_title.setVisibility(remainNum == 0 ? View.VISIBLE : View.INVISIBLE);
        presenter = new FunnydubFunnydubDubbingPresenterImpl(this);
        FunnydubDialogPageAdapter pageAdapter = new FunnydubDialogPageAdapter(rootActivity, this, data.getChildren());
        adapter = pageAdapter;
        vp_dialog.setOffscreenPageLimit(3);
        vp_dialog.setPageMargin(50);
        vp_dialog.setAdapter(pageAdapter);
        vp_dialog.setCurrentItem(position, false);
        vp_dialog.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isBack) {
                    FunnydubVideoDialogInfo line = data.getChildren().get(position);
                    processView.controllVideoRange(line.getStartTimeMills(), line.getEndTimeMills(), false);
                }
            }
        }, 1000);
    }

    /** Goes to the first line not recorded yet. */
    private void jumpToUnFirstDubItem() {
        List<FunnydubVideoDialogInfo> lines = data.getChildren();
        for (int i = 0; i < lines.size(); i++) {
            if (!lines.get(i).isRecord()) {
                if (i != position) {
                    position = i;
                    vp_dialog.setCurrentItem(position, false);
                }
                return;
            }
        }
    }

    /** Stops a recording on leaving; its score is not waited for. */
    public void onClickBack() {
        isBack = true;
        presenter.cancelEvaluate();
        if (assetMediaPlayer != null) {
            assetMediaPlayer.release();
            assetMediaPlayer = null;
        }
    }

    /** the number of lines not recorded yet */
    private static int getRecordNum(List<FunnydubVideoDialogInfo> lines) {
        int num = 0;
        for (FunnydubVideoDialogInfo line : lines) {
            if (!line.isRecord()) {
                num++;
            }
        }
        return num;
    }

    /**
     * What the line pages show of a recording, by line position.
     */
    public interface DubbingCallback {
        void start(int position, int max);

        void recording(int position, int progress);

        void error(int position);

        void success(int position);
    }
}
