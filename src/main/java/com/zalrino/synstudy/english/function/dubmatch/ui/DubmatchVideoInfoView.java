/*
 * Exposes a video screen's bean and resource path, plus a hook run after joining a class.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui;

import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;

public interface DubmatchVideoInfoView {
    DubmatchVideoInfo getData();
    String getResourcePath();
    void refreshAfterJoinClass();
}
