/*
 * Lists the calls that a "my dubs" tab accepts. The refresh calls fill one of the three lists, the
 * published one page by page. The delete calls show the choosing mode, show the chosen count and
 * remove the chosen dubs. The rest share a dub, publish it, open its detail or dub it again.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.box;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubPublishedVideo;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;

import java.util.List;

/**
 * One tab of "my dubs" (published, not published, drafts), as its presenter and its list call it.
 */
public interface FunnydubOwnDubSubView {

    void refreshPublishedList(List<FunnydubPublishedVideo> datas, int pageIndex);

    void refreshNotPublishList(List<FunnydubVideoInfo> datas);

    void refreshNotComposeList(List<FunnydubVideoInfo> datas);

    void showDeleteState(boolean isShow);

    void setDeleteNum(int deleteNum, int count);

    void deleteItems();

    /** the list has no more (or no) dubs */
    void loadFinished();

    void loadFailed();

    String getResourcePath();

    void shareOut(FunnydubPublishedVideo data);

    void toPublishedVideoDetail(FunnydubPublishedVideo data);

    void doPublish(FunnydubVideoInfo data);

    void publishSuccess(FunnydubVideoInfo data);

    void toNotPublishedVideoDetail(FunnydubVideoInfo data);

    void toDub(FunnydubVideoInfo data);
}
