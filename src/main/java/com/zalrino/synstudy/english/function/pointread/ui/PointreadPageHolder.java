/*
 * A plain holder with no behaviour: the page's view group and its background image, read back from
 * the view's tag.
 */
package com.zalrino.synstudy.english.function.pointread.ui;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.synstudy.english.function.pointread.PointreadPageViewGroup;

/**
 * The views of a page (pointread_item_diandu_page), kept as its tag.
 */
public class PointreadPageHolder {
    PointreadPageViewGroup page;
    SimpleDraweeView bg;
}
