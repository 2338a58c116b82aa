/*
 * Carries a catalogue choice, unit and lesson each as id, index and title, passed unchanged to
 * MainlistChooseCatalogue; switchCatalogue reads them back through its getters.
 */
package com.zalrino.english.youxue.xymainlist.entity;

import com.zalrino.synstudy.english.function.mainlist.entity.MainlistChooseCatalogue;

/**
 * The unit and lesson chosen in the youxue catalogue: the module grid's choice.
 */
public class XymainChooseCatalogue extends MainlistChooseCatalogue {

    public XymainChooseCatalogue(String currStairId, int currStairIndex, String currStairTitle, String currSecondaryId, int currSecondaryIndex, String currSecondaryTitle) {
        super(currStairId, currStairIndex, currStairTitle, currSecondaryId, currSecondaryIndex, currSecondaryTitle);
    }
}
