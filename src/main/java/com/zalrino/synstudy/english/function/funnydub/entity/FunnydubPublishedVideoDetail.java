package com.zalrino.synstudy.english.function.funnydub.entity;

import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchPublishedVideoDetail;

/**
 * A published funny dub with its per-line scores: the same fields as a published dub match video.
 */
public class FunnydubPublishedVideoDetail extends DubmatchPublishedVideoDetail {
}
