package com.zalrino.synstudy.english.function.funnydub;

import com.zalrino.synstudy.english.function.dubmatch.DubmatchMainView;

/**
 * The video list page, as its cards call it back: the same as the dub match's.
 */
public interface FunnydubMainView extends DubmatchMainView {
}
