package com.zalrino.english.youxue.xyfunnydub.entity;

import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoDialogInfo;

/**
 * A dialogue line with its score: the funny dub's.
 */
public class XyFunnydubVideoDialogInfo extends FunnydubVideoDialogInfo {
}
