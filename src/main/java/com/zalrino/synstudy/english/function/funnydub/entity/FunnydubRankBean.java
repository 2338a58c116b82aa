package com.zalrino.synstudy.english.function.funnydub.entity;

import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchRankBean;

/**
 * One row of a funny dub rank list: the same fields as the dub match's rows.
 */
public class FunnydubRankBean extends DubmatchRankBean {
}
