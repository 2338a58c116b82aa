package com.zalrino.synstudy.english.function.dubmatch.logic;

import android.content.Context;

import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;

public interface DubmatchOwnDubPresenter {

    /**
     * 保存没有发布的作品
     * @param dubDiyBean 配音趣配音bean
     */
    void saveVideoInfoToNotPublish(DubmatchVideoInfo dubDiyBean);

    /**
     * 移除没有发布的作品
     * @param dubmatchVideoInfo 配音趣配音bean
     */
   void removeVideoInfoFromNotPublish(DubmatchVideoInfo dubmatchVideoInfo);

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
    void uploadVideo(Context context, DubmatchVideoInfo dubDiyBean, final String resourcePath);
}
