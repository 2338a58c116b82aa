/*
 * Lets the reading screen's panels drive it without knowing the activity. Through it they get the
 * page widget, start, stop or reset playback, and report taps on catalogue entries, thumbnails and
 * the translate switch.
 */
package com.zalrino.synstudy.english.function.pointread.ui;

import com.zalrino.synstudy.english.function.pointread.PointreadPageWidget;

/**
 * What the reading screen offers its mode bar, catalogue and thumbnail panels.
 */
public interface PointreadView {

    PointreadPageWidget pageWidght();

    void onKeyBack();

    /** plays the shown page in the chosen mode, after a short pause when isDelay */
    void playModes(boolean isDelay);

    /** the shown page back to its first hotspot, without a repeat range */
    void resetPage();

    void stopCurrent();

    /** stops playing and unselects play */
    void onInterrupt();

    /** @return true when the unit was opened, false when its lessons are to be shown */
    boolean clickCatalogueGroup(int groupPosition);

    boolean clickCatalogueChild(int groupPosition, int childPosition);

    void catalogueImgOnItemClick(int position);

    void catalogueImgOnItemSelected(int position);

    /**
     * isChecked is the new state of the translate switch.
     */
    void translateOnCheckedChanged(boolean isChecked);
}
