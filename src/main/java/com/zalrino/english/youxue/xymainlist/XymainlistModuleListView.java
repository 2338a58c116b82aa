/*
 * Lets grid cells and the download manager save a module's local state, read the catalogue as JSON
 * and share one module-name font.
 */
package com.zalrino.english.youxue.xymainlist;

import android.graphics.Typeface;

import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;

/**
 * The youxue module list as its cells and the download manager see it.
 */
public interface XymainlistModuleListView {

    void saveModuleInfoInFile(XymainlistModuleInfo info);

    String getCatalogueJson();

    Typeface getNormalTypeface();
}
