package com.zalrino.english.youxue.xyfunnydub.entity;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubRankBean;

/**
 * A row of a rank list: the funny dub's.
 */
public class XyFunnydubRankBean extends FunnydubRankBean {
}
