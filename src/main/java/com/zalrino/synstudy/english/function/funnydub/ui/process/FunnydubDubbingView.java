package com.zalrino.synstudy.english.function.funnydub.ui.process;

import com.zalrino.synstudy.english.function.dubmatch.ui.process.DubmatchDubbingView;

/**
 * The dubbing page, as its presenter and its line pages call it: the same as the dub match's.
 */
public interface FunnydubDubbingView extends DubmatchDubbingView {
}
