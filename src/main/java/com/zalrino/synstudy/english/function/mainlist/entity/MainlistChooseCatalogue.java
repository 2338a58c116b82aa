/*
 * Immutable record of the catalogue position the user picked: the id, list index and title for the
 * first level and for the second level. All six values are fixed by the constructor and only read
 * back through getters.
 */
package com.zalrino.synstudy.english.function.mainlist.entity;

/**
 * description: 选择的目录
 */

public class MainlistChooseCatalogue {

    private String currStairId;
    private int currStairIndex;
    private String currStairTitle;

    private String currSecondaryId;
    private int currSecondaryIndex;

    private String currSecondaryTitle;

    /**
     * @param currStairId         选中的一级Id
     * @param currStairIndex      一级的下标
     * @param currStairTitle      一级的标题
     * @param currSecondaryId     二级的id
     * @param currSecondaryIndex  二级的下标
     * @param currSecondaryTitle  二级的标题
     */
    public MainlistChooseCatalogue(String currStairId, int currStairIndex, String currStairTitle, String currSecondaryId, int currSecondaryIndex, String currSecondaryTitle) {
        // Nothing is checked here: ids and titles may be null, and the indexes take whatever int
        // is passed.
        this.currStairId = currStairId;
        this.currStairIndex = currStairIndex;
        this.currStairTitle = currStairTitle;
        this.currSecondaryId = currSecondaryId;
        this.currSecondaryIndex = currSecondaryIndex;
        this.currSecondaryTitle = currSecondaryTitle;
    }

    public String getCurrStairId() {	return currStairId;}
    public int getCurrStairIndex() {return currStairIndex;	}
    public String getCurrStairTitle() {	return currStairTitle;}

    public String getCurrSecondaryId() {	return currSecondaryId;}
    public int getCurrSecondaryIndex() {	return currSecondaryIndex;	}
    public String getCurrSecondaryTitle() {	return currSecondaryTitle;	}

}
