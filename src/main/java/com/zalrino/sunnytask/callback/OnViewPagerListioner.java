/*
 * The question screen drives each page through these calls, from paging and visibility to
 * teardown, and collects the page's answers through onSubmmit when uploading.
 */
package com.zalrino.sunnytask.callback;

import com.zalrino.sunnytask.bean.UploadHomeworkBean;

import java.util.List;

/**
 * A question page as its screen drives it.
 */
public interface OnViewPagerListioner {

    /** the pager moved to another page */
    void onPageChange();

    /** true: this page is the one shown */
    void onState(boolean stay);

    void onBack();

    void onDestrory();

    int onPosition();

    /** the page's answers to upload */
    List<UploadHomeworkBean> onSubmmit();
}
