package com.zalrino.sunnytask.callback;

/**
 * The question screen: its pages register with it, and it submits the work.
 */
public interface MainActionListioner {

    /**
     * 题目页注册到所在位置
     */
    void setmViewPagerListioner(OnViewPagerListioner listioner, int position);

    /**
     * 提交作业
     */
    void SummitHomeWork();
}
