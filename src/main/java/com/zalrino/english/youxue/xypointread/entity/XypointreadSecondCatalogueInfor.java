package com.zalrino.english.youxue.xypointread.entity;

import com.zalrino.synstudy.english.function.pointread.entity.PointreadSecondCatalogueInfor;

/**
 * A lesson of the youxue catalogue (GetCatalogueLists), the same entry as the e-book's.
 */
public class XypointreadSecondCatalogueInfor extends PointreadSecondCatalogueInfor {
}
