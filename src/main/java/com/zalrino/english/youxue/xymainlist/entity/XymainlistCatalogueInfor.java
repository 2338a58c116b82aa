package com.zalrino.english.youxue.xymainlist.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit of the youxue catalogue (GetCatalogueLists) with its lessons.
 */
public class XymainlistCatalogueInfor {

    private String FirstTitileID;
    private String FirstTitle;
    private int StartingPage;
    private int EndingPage;
    private List<XymainlistSecondCatalogueInfor> configlist = new ArrayList<XymainlistSecondCatalogueInfor>();

    public String getFirstTitileID() {
        return FirstTitileID;
    }

    public String getFirstTitle() {
        return FirstTitle;
    }

    public int getStartingPage() {
        return StartingPage;
    }

    public int getEndingPage() {
        return EndingPage;
    }

    public List<XymainlistSecondCatalogueInfor> getConfiglist() {
        return configlist;
    }
}
