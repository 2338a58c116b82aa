/*
 * Contract a reader screen fulfils for the shared point-read logic and for the youxue mode bar and
 * catalogue; it narrows pageWidght to the youxue widget type.
 */
package com.zalrino.english.youxue.xypointread;

import android.app.Activity;

import com.zalrino.synstudy.english.function.pointread.ui.PointreadView;

/**
 * A youxue read page (point-read or listen-read): the e-book's reading view and its catalogue
 * position, title animation and translation.
 */
public interface XypointreadView extends PointreadView {

    @Override
    XypointreadPageWidget pageWidght();

    void animShowMainTitle();

    int currStairIndex();

    int currSecondaryIndex();

    boolean hasTranslate();

    Activity getRootActivity();
}
