package com.zalrino.synstudy.english.function.funnydub.ui.box;

/**
 * "My dubs", as its tab pages call it.
 */
public interface FunnydubOwnDubView {

    /** the module's resource folder */
    String getResourcePath();

    /** shows how many of the page's dubs are chosen for deleting */
    void setDeleteNum(int deleteNum, int count);

    /** leaves the edit mode after a delete */
    void displayAfterDelete();
}
