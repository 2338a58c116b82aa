package com.zalrino.synstudy.english.function.funnydub.logic;

import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchImageUtils;

/**
 * Pictures loaded at a small size: the same as the dub match's.
 */
public class FunnydubImageUtils extends DubmatchImageUtils {
}
