/*
 * Declares the work of the page listing the user's own dubs. It keeps a composed dub as not
 * published or takes it out, loads the drafts, the not-published list and the published list, and
 * publishes a dub using its module's resource folder.
 */
package com.zalrino.synstudy.english.function.funnydub.logic;

import android.content.Context;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;

public interface FunnydubOwnDubPresenter {

    /**
     * 保存没有发布的作品
     * @param dubDiyBean 配音趣配音bean
     */
    void saveVideoInfoToNotPublish(FunnydubVideoInfo dubDiyBean);

    /**
     * 移除没有发布的作品
     * @param funnydubVideoInfo 配音趣配音bean
     */
   void removeVideoInfoFromNotPublish(FunnydubVideoInfo funnydubVideoInfo);

    /**
     * These return nothing, so their results must reach the caller some other way.
     */
    void getNotComposeVideoList();
    void getNotPublishVideoList();
    void getPublishedVideoList(int videoId);
    /**
     * 上传视频
     * @param context 上下文
     * @param dubDiyBean 配音趣配音作品
     * @param resourcePath 资源地址
     */
    void uploadVideo(Context context, FunnydubVideoInfo dubDiyBean, final String resourcePath);
}
