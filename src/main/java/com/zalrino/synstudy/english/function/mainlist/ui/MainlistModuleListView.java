/*
 * Callbacks the module list fragment provides: saving module state to preferences, catalogue data
 * as JSON, the current book id and the module-name typeface.
 */
package com.zalrino.synstudy.english.function.mainlist.ui;

import android.graphics.Typeface;

import com.zalrino.synstudy.english.function.mainlist.entity.MainlistModuleInfo;

public interface MainlistModuleListView {
    /**
     * 保存模块信息
     *
     * @param info MainlistModuleInfo
     */
    public void saveModuleInfoInFile(MainlistModuleInfo info);

    /**
     * 获取目录列表JSON类型数据
     */
    String getCatalogueJson();

    /**
     * 获取课本ID
     */
    String getBookId();

    Typeface getNormalTypeface();

}
