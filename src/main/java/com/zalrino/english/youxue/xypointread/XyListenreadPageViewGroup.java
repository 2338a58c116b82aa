/*
 * Adds no behaviour of its own: both constructors pass straight to the point-read page view, so
 * listen-read pages share all of its hotspot handling.
 */
package com.zalrino.english.youxue.xypointread;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A listen-read picture's hotspots, read like a point-read page.
 */
public class XyListenreadPageViewGroup extends XypointreadPageViewGroup {

    public XyListenreadPageViewGroup(Context context) {
        super(context);
    }

    public XyListenreadPageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
