/*
 * Lazily created singleton module service registered under the name "dubmatch". It turns a
 * download entry into the local path saved for it in storage, and shortens unit titles to their
 * first two words.
 */
package com.zalrino.synstudy.english.function.dubmatch.logic;

import android.text.TextUtils;

import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchDownloadListDataBean;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

public class DubmatchModuleService extends VisualingCoreExtraService {
    private DubmatchModuleService() {
        super("dubmatch");
    }
    static DubmatchModuleService dubmatchModuleService;

    public static DubmatchModuleService getInstance() {
        if (dubmatchModuleService == null) {
            dubmatchModuleService = new DubmatchModuleService();
        }
        return dubmatchModuleService;
    }

    @Override
    public void initModuleService() {
    }

    @Override
    public void destroyModuleService() {
        super.destroyModuleService();
    }


    /**
     * The lookup key is book ID + second title ID + first modular ID with "up" appended, read
     * through MainlistModuleService's shared-preference storage.
     */
    public String getDownloadedLocalPath(DubmatchDownloadListDataBean data) {
        String modularKey = iDigitalBooks().getBookID() + data.getFirstModularID();

        String key = "";
        if (!TextUtils.isEmpty(data.getSecondTitleID() + "")) {
            key = iDigitalBooks().getBookID() + data.getSecondTitleID() + data.getFirstModularID();
        } else {
            key = iDigitalBooks().getBookID() + data.getFirstTitleID() + data.getFirstModularID();
        }
        key += "up";

        String localPath = MainlistModuleService.getInstance().iStorage().sharePreGet(key);
        return localPath;
    }

    public String getUnitTitle(String code) {
        String result;
        if (code == null) {
            result = "";
        } else {
            // Splitting on runs of whitespace keeps the first two words, so "Unit 3 Hello" becomes
            // "Unit 3", and a single word is returned unchanged.
            String[] split = code.split("\\s+");
            result = split.length > 1 ? split[0] + " " + split[1] : split[0];
        }
        return result;
    }
}
