package com.zalrino.english.youxue.xyfunnydub.logic;

import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubUtils;

/**
 * Score text, the user's picture and the share title: the funny dub's.
 */
public class XyFunnydubUtils extends FunnydubUtils {
}
