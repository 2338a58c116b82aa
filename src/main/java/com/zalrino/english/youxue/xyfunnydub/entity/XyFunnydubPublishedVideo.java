package com.zalrino.english.youxue.xyfunnydub.entity;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubPublishedVideo;

/**
 * One of the user's published dubs: the funny dub's.
 */
public class XyFunnydubPublishedVideo extends FunnydubPublishedVideo {
}
