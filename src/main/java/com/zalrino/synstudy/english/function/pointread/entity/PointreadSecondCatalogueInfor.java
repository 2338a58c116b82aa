package com.zalrino.synstudy.english.function.pointread.entity;

import com.zalrino.synstudy.english.function.mainlist.entity.MainlistSecondCatalogueInfor;

/**
 * A lesson of the catalogue: the module grid's lesson record, as point-read reads it.
 */
public class PointreadSecondCatalogueInfor extends MainlistSecondCatalogueInfor {
}
