package com.zalrino.english.youxue.xypointread.entity;

import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueUnit;

/**
 * A unit of the youxue catalogue (GetCatalogueLists) with its lessons and page range.
 */
public class XypointreadCatalogueInfor extends XymainlistCatalogueUnit<XypointreadSecondCatalogueInfor> {
}
