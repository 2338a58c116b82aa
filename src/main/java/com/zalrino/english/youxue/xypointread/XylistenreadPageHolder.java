/*
 * View holder pairing a listen-read page view with its background picture.
 */
package com.zalrino.english.youxue.xypointread;

import com.facebook.drawee.view.SimpleDraweeView;

public class XylistenreadPageHolder {
    XyListenreadPageViewGroup page;
    SimpleDraweeView bg;
}
