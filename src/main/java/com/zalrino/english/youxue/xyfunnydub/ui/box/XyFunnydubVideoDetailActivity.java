package com.zalrino.english.youxue.xyfunnydub.ui.box;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubVideoDetailActivity;

/**
 * A published youxue dub (the reports' youxue dubbing, my dubs): the funny dub's page of a
 * published dub, on the youxue route.
 */
@Route(path = "/xyfunnydub/XyFunnydubVideoDetailActivity")
public class XyFunnydubVideoDetailActivity extends FunnydubVideoDetailActivity {
}
