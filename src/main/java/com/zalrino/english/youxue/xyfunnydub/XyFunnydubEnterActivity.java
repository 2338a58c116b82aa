/*
 * Reuses FunnydubEnterActivity unchanged apart from the route it opens next, so the youxue dubbing
 * lands on XyFunnydubMainActivity.
 */
package com.zalrino.english.youxue.xyfunnydub;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.synstudy.english.function.funnydub.FunnydubEnterActivity;

/**
 * The youxue textbook's dubbing (modules 17 and 52): the funny dub's entry with the same extras,
 * on the youxue route, opening the youxue dubbing's videos.
 */
@Route(path = "/xyfunnydub/XyFunnydubEnterActivity")
public class XyFunnydubEnterActivity extends FunnydubEnterActivity {

    @Override
    protected String mainRoute() {
        // Must match the @Route path declared on XyFunnydubMainActivity.
        return "/xyfunnydub/XyFunnydubMainActivity";
    }
}
