/*
 * Shows the composed dub through FunnydubResultActivity, overriding only home() so the page uses
 * the youxue dubbing's HOME with its "yx_" local dub lists and its youxue pages.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import com.zalrino.english.youxue.xyfunnydub.ui.process.XyFunnydubDubProcessActivity;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubDubHome;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubResultActivity;

/**
 * A composed dub: play, save or publish it. The funny dub's, with the youxue dubbing's home.
 */
public class XyFunnydubResultActivity extends FunnydubResultActivity {

    @Override
    protected FunnydubDubHome home() {
        return XyFunnydubDubProcessActivity.HOME;
    }
}
