/*
 * Callbacks a rank-list screen implements: page results, end or failure of a load, a forced
 * refresh, and like-count updates.
 */
package com.zalrino.synstudy.english.function.funnydub.ui;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubRankBean;

import java.util.List;

public interface FunnydubRankListView {
    void refreshList(List<FunnydubRankBean> datas,int pageIndex);
    void loadFailed();
    void loadFinished();
    void doPullDownRefresh();
    void refreshZanNum(String videoId,int num);

}
