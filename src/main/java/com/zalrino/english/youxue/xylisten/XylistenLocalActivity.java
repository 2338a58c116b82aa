package com.zalrino.english.youxue.xylisten;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.synstudy.english.function.listen.ListenEverActivity;

/**
 * The youxue textbook's first-level listen (module 66): the listen screen (随身听) of the book, on
 * the youxue route. The listen screen takes the book's sounds from its resource address, so the
 * route's resourceUrl extra (the module's unzipped folder) is not read.
 */
@Route(path = "/xylisten/XylistenLocalActivity")
public class XylistenLocalActivity extends ListenEverActivity {
}
