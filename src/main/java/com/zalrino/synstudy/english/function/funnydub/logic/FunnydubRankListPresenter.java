package com.zalrino.synstudy.english.function.funnydub.logic;

/**
 * Loads rank list pages by page index, for latest, school or class rankings.
 */
public interface FunnydubRankListPresenter {
    /**
     * 获取排行榜
     *
     * @param pageindex
     */
    void getRankList(int pageindex, int type);

    /**
     * 获取最新的排行榜
     * @param pageIndex
     */
    void getLastestRankList(int pageIndex);

    /**
     * 获取学校排行榜
     * @param pageindex
     */
    void getSchoolRankList(int pageindex);

    /**
     * 获取班级排行榜
     * @param pageindex
     */
    void getClassRankList(int pageindex);
}
