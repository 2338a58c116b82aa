package com.zalrino.synstudy.english.function.funnydub.ui.box;

/**
 * The lists of "my dubs" (published, and not published or drafts).
 */
public interface FunnydubOwnDubInterface {
}
