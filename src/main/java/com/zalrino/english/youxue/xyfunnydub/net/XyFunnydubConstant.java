package com.zalrino.english.youxue.xyfunnydub.net;

import com.zalrino.synstudy.english.function.funnydub.net.FunnydubConstant;

/**
 * The dubbing's request paths: the funny dub's.
 */
public class XyFunnydubConstant extends FunnydubConstant {
}
