package com.zalrino.english.youxue.xymainlist.entity;

/**
 * A unit of the youxue catalogue (GetCatalogueLists) with its lessons.
 */
public class XymainlistCatalogueInfor extends XymainlistCatalogueUnit<XymainlistSecondCatalogueInfor> {
}
