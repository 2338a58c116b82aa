package com.zalrino.english.youxue.xyfunnydub.ui.box;

import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubOwnDubInterface;

/**
 * The lists of "my dubs" (published, and not published or drafts).
 */
public interface XyFunnydubOwnDubInterface extends FunnydubOwnDubInterface {
}
