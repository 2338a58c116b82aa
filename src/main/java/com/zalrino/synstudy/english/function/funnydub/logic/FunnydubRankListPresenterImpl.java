/*
 * Turns a list type and a page index, counted from 1, into one FunnydubActionDo request, and hands
 * the parsed rows or a failure to the view. Each request builds a fresh listener that remembers
 * its page index and whether the list carries the user's own entry, so answers to several pages in
 * flight stay apart. The book comes from the module's current digital book at each call.
 */
package com.zalrino.synstudy.english.function.funnydub.logic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.visualing.kinsun.core.VisualingCoreUser;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubRankBean;
import com.zalrino.synstudy.english.function.funnydub.net.FunnydubActionDo;
import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubRankListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the rank lists of one video of the current book, a page of {@link #PAGE_COUNT} at a time:
 * type 0 the latest dubs, 1 the user's class, 2 the user's school. The class and school lists come
 * with the user's own entry first on every page (VideoId "-1" while the user has no dub in the
 * list); the first page keeps it as its first row, later pages drop it.
 */
public class FunnydubRankListPresenterImpl implements FunnydubRankListPresenter {

    static final int PAGE_COUNT = 10;
    /**
     * NOT_RANKED is the VideoId given to the entry made for a user with no dub in the list.
     */
    static final String NOT_RANKED = "-1";

    private final FunnydubRankListView view;
    private final String videoNumber;

    public FunnydubRankListPresenterImpl(FunnydubRankListView view, String videoNumber) {
        this.view = view;
        this.videoNumber = videoNumber;
    }

    @Override
    public void getRankList(int pageindex, int type) {
        // Any type other than 1 or 2, such as 0 or 5, falls to the latest list.
        if (type == 1) {
            getClassRankList(pageindex);
        } else if (type == 2) {
            getSchoolRankList(pageindex);
        } else {
            getLastestRankList(pageindex);
        }
    }

    @Override
    public void getLastestRankList(int pageIndex) {
        // The latest list has no own entry, so its rows reach the view unchanged, even when the
        // answer parses to null.
        new FunnydubActionDo().setListener(listener(pageIndex, false))
                .getLastestRankList(bookId(), videoNumber, PAGE_COUNT, pageIndex, false);
    }

    @Override
    public void getSchoolRankList(int pageindex) {
        // The user is read at each call, so a change of class or school shows on the next request.
        VisualingCoreUser user = FunnydubModuleService.getInstance().iUser();
        new FunnydubActionDo().setListener(listener(pageindex, true))
                .getSchoolRankList(user.getSchoolID(), bookId(), videoNumber, PAGE_COUNT, user.getUserID(), pageindex, false);
    }

    @Override
    public void getClassRankList(int pageindex) {
        VisualingCoreUser user = FunnydubModuleService.getInstance().iUser();
        new FunnydubActionDo().setListener(listener(pageindex, true))
                .getClassRankList(user.getClassCode(), bookId(), videoNumber, user.getUserID(), PAGE_COUNT, pageindex, false);
    }

    private static String bookId() {
        return FunnydubModuleService.getInstance().iDigitalBooks().getBookID();
    }

    private NetSuccessFailedListener listener(final int pageIndex, final boolean ownEntry) {
        return new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                List<FunnydubRankBean> rows;
                try {
                    rows = new Gson().fromJson(msg, new TypeToken<List<FunnydubRankBean>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    // An answer that is not a JSON list of rows counts as a failed load, the same
                    // as a network failure.
                    view.loadFailed();
                    return;
                }
                view.refreshList(ownEntry ? withOwnEntry(rows, pageIndex) : rows, pageIndex);
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                view.loadFailed();
            }
        };
    }

    /** The first page starts with the user's entry (a "-1" one when none came); later pages lose it. */
    static List<FunnydubRankBean> withOwnEntry(List<FunnydubRankBean> rows, int pageIndex) {
        // Copying first leaves the parsed list untouched, and a null answer becomes an empty page.
        List<FunnydubRankBean> page = rows == null ? new ArrayList<FunnydubRankBean>() : new ArrayList<>(rows);
        // Page 2 with 10 rows returns rows 2 to 10, which is 9 rows. An empty later page stays
        // empty.
        if (pageIndex > 1) {
            if (!page.isEmpty()) {
                page.remove(0);
            }
        } else if (page.isEmpty()) {
            VisualingCoreUser user = FunnydubModuleService.getInstance().iUser();
            FunnydubRankBean own = new FunnydubRankBean();
            own.setVideoId(NOT_RANKED);
            own.setUserId(user.getUserID());
            own.setTrueName(user.getTrueName());
            own.setUserImage(user.getUserImage());
            page.add(own);
        }
        return page;
    }
}
