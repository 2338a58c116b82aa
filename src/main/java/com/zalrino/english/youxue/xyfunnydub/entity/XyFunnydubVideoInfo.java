package com.zalrino.english.youxue.xyfunnydub.entity;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;

/**
 * A dubbing video with its lines, and the user's dub of it: the funny dub's.
 */
public class XyFunnydubVideoInfo extends FunnydubVideoInfo {
}
