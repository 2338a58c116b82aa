/*
 * Declares the result page's three actions on a composed dub. In FunnydubResultPresenterImpl,
 * saving also takes the video out of the drafts, removing takes it out of both lists, and a
 * finished upload hands the video's file id to the view.
 */
package com.zalrino.synstudy.english.function.funnydub.logic;

import android.content.Context;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;

/**
 * What the dub result page does with a composed dub: keep it as not published, or publish it.
 */
public interface FunnydubResultPresenter {

    void saveVideoInfoToNotPublish(FunnydubVideoInfo data);

    void removeVideoInfoFromNotPublish(FunnydubVideoInfo data);

    /**
     * Uploads the composed video and the cover, then records the dub on the server.
     *
     * @param videoImg the cover's file
     */
    void uploadVideo(Context context, FunnydubVideoInfo data, String videoImg);
}
