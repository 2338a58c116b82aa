/*
 * Youxue row holder for the "my dubs" lists, adding nothing to FunnydubOwnDubViewHolder and
 * building its row under the given parent through it.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.view.ViewGroup;

import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubOwnDubViewHolder;

/**
 * A row of "my dubs": the funny dub's.
 */
public class XyFunnydubOwnDubViewHolder extends FunnydubOwnDubViewHolder {

    public XyFunnydubOwnDubViewHolder(ViewGroup parent) {
        super(parent);
    }
}
