/*
 * initFragment reads the video, the folder, the origin and the first line from the intent. It
 * builds the video player on prl_video, starts it, and shows one dubbing fragment, which drives
 * the video through the FunnydubDubProcessView calls that are passed on to the player. The back
 * button and the back key share one path: in full screen it only turns the page back to portrait;
 * otherwise it tells the fragment, saves a draft, opens the earlier page and finishes. Rotation is
 * handled here by resizing the video frame and hiding or showing the controls.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.process;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.king.percent.support.PercentRelativeLayout;
import com.visualing.kinsun.core.holder.Onclick;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoDialogInfo;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubDubHome;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubLocalDubs;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubResolutionUtil;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubVideoViewManager;
import com.zalrino.synstudy.english.function.funnydub.net.FunnydubConstant;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoFragmentActivity;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * Dubs a video: the video above, the dubbing of its lines below. Started with the video ("Bean"),
 * the module folder ("SourcePath"), the page it came from ("ComeInPath") and the line to begin with
 * ("DialogIndex"). Leaving with lines recorded keeps the dub in the drafts; back goes to "my dubs"
 * when it came from there, else to the video's page. Lists, pages and that extra's name are the
 * {@link #home()}'s.
 */
public class FunnydubFunnydubDubProcessActivity extends FunctionBaseBarNoFragmentActivity implements
        FunnydubDubProcessView, View.OnClickListener {

    @Onclick
    private ImageButton ib_back;
    private PercentRelativeLayout prl_video;

    private FunnydubFunnydubDubbingFragment dubbingFragment;
    private FunnydubVideoViewManager videoViewManager;
    private boolean mIsFullScreen = false;
    private FunnydubVideoInfo data;
    private String resourcePath;
    private String comeInPath;
    private int dialogIndex;

    /** where the dub belongs: the funny dub; a module dubbing on this page names its own */
    protected FunnydubDubHome home() {
        return FunnydubDubHome.FUNNYDUB;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.funnydub_fragment_dub_process;
    }

    @Override
    public String getModuleName() {
        return "funnydub";
    }

    @Override
    public int getFragmentContentId() {
        return R.id.prl_fragment;
    }

    @Override
    public void initFragment() {
        showContentView();
        Intent intent = getIntent();
        data = (FunnydubVideoInfo) intent.getSerializableExtra("Bean");
        resourcePath = intent.getStringExtra("SourcePath");
        // The origin's extra name comes from home(), so a module that names its own home reads its
        // own key.
        comeInPath = intent.getStringExtra(home().comeInKey);
        dialogIndex = intent.getIntExtra("DialogIndex", 0);
        // The folder is joined directly to the video number, so resourcePath is expected to end
        // with a separator. No cover is passed, so the cover stays hidden.
        videoViewManager = new FunnydubVideoViewManager(this, prl_video,
                resourcePath + data.getVideoNumber() + File.separator + data.getCompleteVideo(), null);
        videoViewManager.play();
        dubbingFragment = FunnydubFunnydubDubbingFragment.newInstance(dialogIndex);
        switchFragment(dubbingFragment);
    }

    @Override
    public void onBackPressed() {
        // The back key goes through ib_back's click, so it takes the full-screen and draft steps
        // in onClick, and the default back behaviour never runs.
        ib_back.performClick();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = true;
            // Landscape counts as full screen: the status bar is hidden, the controls are hidden
            // and the frame fills its parent.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.GONE);
            prl_video.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mIsFullScreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoViewManager.setControllersVisiable(View.VISIBLE);
            // In portrait the height is the screen width times 0.5625, truncated, so a width of
            // 1080 px gives 607 px (from 607.5).
            int height = (int) (new FunnydubResolutionUtil(this).getDm().widthPixels * 0.5625f);
            prl_video.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ib_back) {
            // In full screen, back only turns the page to portrait and stays on it; a second back
            // leaves.
            if (mIsFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }
            // The fragment is told first; then the draft is saved from the lines' record flags,
            // before the page is left.
            dubbingFragment.onClickBack();
            saveDraft();
            Intent intent;
            // comeInPath is compared with the own-dub page's simple class name; any other value,
            // null included, opens the video's page.
            if (home().ownDubPage.getSimpleName().equals(comeInPath)) {
                intent = new Intent(rootActivity, home().ownDubPage);
                intent.putExtra("SourcePath", resourcePath);
                intent.putExtra("CurrentPage", 2);
            } else {
                intent = new Intent(rootActivity, home().videoInfoPage);
                intent.putExtra("Bean", data);
                intent.putExtra("SourcePath", resourcePath);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Keeps a dub with recorded lines in the drafts (one per video, newest first); one without
     * leaves them as they are.
     */
    private void saveDraft() {
        boolean recorded = false;
        for (FunnydubVideoDialogInfo line : data.getChildren()) {
            // Every line is checked; one recorded line is enough to keep the draft.
            recorded |= line.isRecord();
        }
        if (!recorded) {
            return;
        }
        Calendar c = Calendar.getInstance();
        data.setTime(System.currentTimeMillis());
        // Calendar.MONTH starts at 0, so March gives "3"; the day is not zero-padded, so the 5th
        // gives "5".
        data.setDay(c.get(Calendar.DAY_OF_MONTH) + "");
        data.setMonth((c.get(Calendar.MONTH) + 1) + "");
        data.setResourcePath(resourcePath);
        List<FunnydubVideoInfo> drafts = home().localDubs.read(FunnydubConstant.FILE_NOT_COMPOSE_VIDEO_INFO);
        // The entry that remove matches with this dub is taken out, then this dub is put first, so
        // the list stays newest first.
        FunnydubLocalDubs.remove(drafts, data);
        drafts.add(0, data);
        home().localDubs.write(FunnydubConstant.FILE_NOT_COMPOSE_VIDEO_INFO, drafts);
    }

    /** Opens the result of the composed dub; back from there dubs it again. */
    @Override
    public void switchToDubResult(String composePath, int dialogIndex) {
        Intent intent = new Intent(rootActivity, home().resultPage);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", data);
        bundle.putString("SourcePath", resourcePath);
        bundle.putInt("DialogIndex", dialogIndex);
        intent.putExtras(bundle);
        startActivity(intent);
        // This page finishes without saving a draft, so a composed dub is not also added to the
        // drafts here.
        finish();
    }

    @Override
    public void controllVideoRange(long startTimeMills, long endTimeMills, boolean isSilence) {
        if (isSilence) {
            videoViewManager.controllVideoRangeSilence(startTimeMills, endTimeMills);
        } else {
            videoViewManager.controllVideoRange(startTimeMills, endTimeMills);
        }
    }

    @Override
    public void setVideoPause() {
        // The volume is set to 0 before pausing and stays at 0 until a range or setVideoVolume
        // sets it again.
        videoViewManager.setVolume(0f);
        videoViewManager.pause();
    }

    @Override
    public void setVideoVolume(float volume) {
        videoViewManager.setVolume(volume);
    }

    @Override
    public FunnydubVideoInfo getData() {
        return data;
    }

    @Override
    public String getResourcePath() {
        return resourcePath;
    }

    @Override
    public void setFullScreenBtnVisiable(boolean isVisiable) {
        // The check is needed because the player exists only after initFragment has run.
        if (videoViewManager != null) {
            videoViewManager.setFullScreenBtnVisiable(isVisiable);
        }
    }
}
