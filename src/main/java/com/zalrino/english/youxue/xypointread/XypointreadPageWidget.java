/*
 * Adds nothing to the shared page widget; its nested listener only extends the base one, so any
 * implementer also satisfies PointreadPageWidget.OnPageTurnListener.
 */
package com.zalrino.english.youxue.xypointread;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrino.synstudy.english.function.pointread.PointreadPageWidget;

/**
 * The youxue readers' page widget: the e-book's, turning pages by swipe.
 */
public class XypointreadPageWidget extends PointreadPageWidget {

    public interface OnPageTurnListener extends PointreadPageWidget.OnPageTurnListener {
    }

    public XypointreadPageWidget(Context context) {
        super(context);
    }

    public XypointreadPageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
