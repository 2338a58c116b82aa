/*
 * Implemented by XyFunnydubOwnDubPresenterImpl; every method returns nothing and reports through
 * the page's refresh, finished or failed callbacks.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.content.Context;

import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;

/**
 * The lists of the youxue "my dubs" and publishing a dub, as its tab pages call them. Results go
 * back to the page (XyFunnydubOwnDubSubView).
 */
public interface XyFunnydubOwnDubPresenter {

    /** the published dubs, a page of them (from 0) */
    void getPublishedVideoList(int pageIndex);

    /**
     * Dubs recorded but not yet published, read from a saved list.
     */
    void getNotPublishVideoList();

    /**
     * Drafts not yet composed, also read from a saved list.
     */
    void getNotComposeVideoList();

    /** publishes the composed dub with its (decrypted) cover */
    void uploadVideo(Context context, XyFunnydubVideoInfo data, String coverPath);
}
