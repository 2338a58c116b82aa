package com.zalrino.english.youxue.xyfunnydub.ui.box;

import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubOwnDubView;

/**
 * "My dubs", as its tab pages call it: the funny dub's.
 */
public interface XyFunnydubOwnDubView extends FunnydubOwnDubView {
}
