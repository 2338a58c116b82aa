package com.zalrino.english.youxue.xyfunnydub.ui.box;

import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubResultActivity;

/**
 * A composed dub: play, save or publish it. The funny dub's.
 */
public class XyFunnydubResultActivity extends FunnydubResultActivity {
}
