package com.zalrino.english.youxue.xypointread.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit of the youxue catalogue (GetCatalogueLists) with its lessons and page range.
 */
public class XypointreadCatalogueInfor {

    private String FirstTitileID;
    private String FirstTitle;
    private int StartingPage;
    private int EndingPage;
    private List<XypointreadSecondCatalogueInfor> configlist = new ArrayList<XypointreadSecondCatalogueInfor>();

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

    public List<XypointreadSecondCatalogueInfor> getConfiglist() {
        return configlist;
    }
}
