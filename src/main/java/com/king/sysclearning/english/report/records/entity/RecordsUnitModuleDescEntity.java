/*
 * Serializable module descriptor whose display name falls back from ShowName to ModuleName, with
 * an optional CanonicalName.
 */
package com.king.sysclearning.english.report.records.entity;

import java.io.Serializable;

/**
 * 成绩查分，展示对应的单元模块。
 **/
public class RecordsUnitModuleDescEntity  implements Serializable {

    /**
     * Returns ShowName when it is non-null and ModuleName otherwise: ShowName null with ModuleName
     * "A" gives "A", while an empty ShowName is still returned because only null triggers the
     * fallback.
     */
    public String getShowName() {
        if (ShowName != null) {
            return ShowName;
        }
        return ModuleName;
    }

    /**
     * The only constructor, so every instance starts with a module name, and ShowName and
     * CanonicalName start as null.
     */
    public RecordsUnitModuleDescEntity(String moduleName) {
        super();
        ModuleName = moduleName;
    }

    public String ModuleName;

    public void setCanonicalName(String canonicalName) {
        this.CanonicalName = canonicalName;
    }

    public  String CanonicalName;

    public String ShowName;
}
