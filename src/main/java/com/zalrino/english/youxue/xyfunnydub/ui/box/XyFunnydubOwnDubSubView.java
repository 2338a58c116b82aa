/*
 * Declares what one tab of the youxue "my dubs" screen must do. It shows the tab's published,
 * unpublished or uncomposed dubs, runs a delete mode with a selected count, and reports the end of
 * the list or a failed load. It also opens sharing, details, publishing or redubbing for a row.
 * Published rows use XyFunnydubPublishedVideo, and the other lists use XyFunnydubVideoInfo.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideo;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;

import java.util.List;

/**
 * One tab of the youxue "my dubs" (published, not published, drafts), as its presenter and its
 * lists call it.
 */
public interface XyFunnydubOwnDubSubView {

    /**
     * Only the published list takes a page index, so only that list is loaded in pages.
     */
    void refreshPublishedList(List<XyFunnydubPublishedVideo> datas, int pageIndex);

    void refreshNotPublishList(List<XyFunnydubVideoInfo> datas);

    void refreshNotComposeList(List<XyFunnydubVideoInfo> datas);

    void showDeleteState(boolean isShow);

    void setDeleteNum(int deleteNum, int count);

    void deleteItems();

    /** the list has no more (or no) dubs */
    void loadFinished();

    void loadFailed();

    String getResourcePath();

    void shareOut(XyFunnydubPublishedVideo data);

    void toPublishedVideoDetail(XyFunnydubPublishedVideo data);

    void doPublish(XyFunnydubVideoInfo data);

    void publishSuccess(XyFunnydubVideoInfo data);

    void toNotPublishedVideoDetail(XyFunnydubVideoInfo data);

    void toDub(XyFunnydubVideoInfo data);
}
