/*
 * Fits the dub match's dubbing fragment to this module by giving it three wrappers: a process view
 * that passes calls to the funny dub page, a presenter that passes calls to the funny dub
 * presenter, and a page adapter built on the page's own lines. processView stores the page and the
 * other wrappers read it, so they work only after processView has been called. Calls this page has
 * no use for throw UnsupportedOperationException.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.process;

import android.os.Bundle;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoDialogInfo;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchDubbingPresenter;
import com.zalrino.synstudy.english.function.dubmatch.ui.process.DubmatchDubProcessView;
import com.zalrino.synstudy.english.function.dubmatch.ui.process.DubmatchDubbingFragment;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoDialogInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubDubbingPresenter;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubFunnydubDubbingPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The funny dub's dubbing of a video's lines: the dub match's (a page per line; record after a ding,
 * scored; preview composes), on the funny dub's page, presenter and line pages.
 */
public class FunnydubFunnydubDubbingFragment extends DubmatchDubbingFragment implements FunnydubDubbingView {

    private FunnydubFunnydubDubProcessActivity page;

    public static FunnydubFunnydubDubbingFragment newInstance(int dialogIndex) {
        // The first line is kept in the arguments, so a recreated fragment starts at the same
        // line.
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

    /** the funny dub's page; its video's lines are the ones recorded */
    @Override
    protected DubmatchDubProcessView processView() {
        // The cast holds only on FunnydubFunnydubDubProcessActivity; newPresenter's startCompose
        // and newPageAdapter read this field.
        page = (FunnydubFunnydubDubProcessActivity) getActivity();
        return new DubmatchDubProcessView() {
            @Override
            public void switchToDubbing() {
                // The page shows its dubbing once in initFragment, so a switch back to dubbing is
                // refused.
                throw new UnsupportedOperationException("the funny dub's page shows its dubbing once");
            }

            @Override
            public void switchToDubResult(String composePath, int dialogIndex) {
                page.switchToDubResult(composePath, dialogIndex);
            }

            @Override
            public void playVedio(String videoUrl) {
                throw new UnsupportedOperationException("the funny dub's page plays its own video");
            }

            @Override
            public void controllVideoRange(long startTimeMills, long endTimeMills, boolean isSilence) {
                page.controllVideoRange(startTimeMills, endTimeMills, isSilence);
            }

            @Override
            public void setVideoPause() {
                page.setVideoPause();
            }

            @Override
            public void setVideoPlay() {
                throw new UnsupportedOperationException("the funny dub's page plays its own video");
            }

            @Override
            public void setVideoVolume(float volume) {
                page.setVideoVolume(volume);
            }

            @Override
            public DubmatchVideoInfo getData() {
                DubmatchVideoInfo video = new DubmatchVideoInfo();
                video.setVideoNumber(page.getData().getVideoNumber());
                // A new list of the same line objects: changes to a line reach the page's data,
                // which saveDraft reads, but changes to the list do not.
                video.setChildren(new ArrayList<DubmatchVideoDialogInfo>(page.getData().getChildren()));
                return video;
            }

            @Override
            public String getResourcePath() {
                return page.getResourcePath();
            }

            @Override
            public void setFullScreenBtnVisiable(boolean isVisiable) {
                page.setFullScreenBtnVisiable(isVisiable);
            }
        };
    }

    @Override
    protected DubmatchDubbingPresenter newPresenter() {
        final FunnydubDubbingPresenter presenter = new FunnydubFunnydubDubbingPresenterImpl(this);
        return new DubmatchDubbingPresenter() {
            @Override
            public void startRecord(DubmatchVideoDialogInfo line, String path) {
                // The cast holds because the lines come from the page's children, which are
                // FunnydubVideoDialogInfo.
                presenter.startRecord((FunnydubVideoDialogInfo) line, path);
            }

            /** on leaving: the recording is not scored */
            @Override
            public void finishRecord() {
                presenter.cancelEvaluate();
            }

            @Override
            public void startCompose(DubmatchVideoInfo video, String resourcePath) {
                // The video passed in is ignored; the page's FunnydubVideoInfo is composed, so the
                // funny dub presenter gets its own type.
                presenter.startCompose(page.getData(), resourcePath);
            }
        };
    }

    @Override
    protected DubbingCallback newPageAdapter(List<DubmatchVideoDialogInfo> lines) {
        // The lines passed in are ignored; the adapter is built on the page's children, the same
        // objects that getData wraps.
        return new FunnydubDialogPageAdapter(rootActivity, this, page.getData().getChildren());
    }
}
