package com.zalrino.english.youxue.xymainlist.entity;

import com.zalrino.synstudy.english.function.mainlist.entity.MainlistSecondCatalogueInfor;

/**
 * A lesson of the youxue catalogue: the module grid's lesson entry.
 */
public class XymainlistSecondCatalogueInfor extends MainlistSecondCatalogueInfor {
}
