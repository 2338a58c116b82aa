/*
 * Narrows the funny dub's video page contract to the youxue data type.
 */
package com.zalrino.english.youxue.xyfunnydub.ui;

import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubVideoInfoView;

/**
 * A video's page, as its rank lists call it: the funny dub's.
 */
public interface XyFunnydubVideoInfoView extends FunnydubVideoInfoView {

    /**
     * A covariant return: implementers must hand back the youxue video, so callers need no cast.
     */
    @Override
    XyFunnydubVideoInfo getData();
}
