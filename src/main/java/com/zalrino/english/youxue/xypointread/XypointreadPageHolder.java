/*
 * View holder pairing a point-read page view with its background picture.
 */
package com.zalrino.english.youxue.xypointread;

import com.facebook.drawee.view.SimpleDraweeView;

public class XypointreadPageHolder {
    XypointreadPageViewGroup page;
    SimpleDraweeView bg;
}
