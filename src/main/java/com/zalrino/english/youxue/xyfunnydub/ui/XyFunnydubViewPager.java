/*
 * Both constructors pass straight to FunnydubViewPager; the second lets the pager be declared in
 * layout XML with attributes.
 */
package com.zalrino.english.youxue.xyfunnydub.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrino.synstudy.english.function.funnydub.ui.FunnydubViewPager;

/**
 * A pager whose swiping can be turned off: the funny dub's.
 */
public class XyFunnydubViewPager extends FunnydubViewPager {

    public XyFunnydubViewPager(Context context) {
        super(context);
    }

    public XyFunnydubViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
