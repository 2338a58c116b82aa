package com.zalrino.english.youxue.xyfunnydub.entity;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubPublishedVideoDetail;

/**
 * A published dub with its lines' scores: the funny dub's.
 */
public class XyFunnydubPublishedVideoDetail extends FunnydubPublishedVideoDetail {
}
