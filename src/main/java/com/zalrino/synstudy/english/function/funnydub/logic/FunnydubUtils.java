package com.zalrino.synstudy.english.function.funnydub.logic;

import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchUtils;

/**
 * Score text, the user's picture and the share title: the same as the dub match's.
 */
public class FunnydubUtils extends DubmatchUtils {
}
