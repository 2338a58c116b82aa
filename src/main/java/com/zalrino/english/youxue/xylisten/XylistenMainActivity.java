package com.zalrino.english.youxue.xylisten;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.synstudy.english.function.listen.ListenEverActivity;

/**
 * The youxue textbook's listen (modules 19 and 58): the listen screen (随身听) of the book with the
 * same extras (initStairIndex, initSecondaryIndex, currCourseId), on the youxue route.
 */
@Route(path = "/xylisten/XylistenMainActivity")
public class XylistenMainActivity extends ListenEverActivity {
}
