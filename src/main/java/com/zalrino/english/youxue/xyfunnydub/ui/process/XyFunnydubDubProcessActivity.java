package com.zalrino.english.youxue.xyfunnydub.ui.process;

import com.zalrino.synstudy.english.function.funnydub.ui.process.FunnydubFunnydubDubProcessActivity;

/**
 * Dubbing a video line by line, then its result: the funny dub's.
 */
public class XyFunnydubDubProcessActivity extends FunnydubFunnydubDubProcessActivity {
}
