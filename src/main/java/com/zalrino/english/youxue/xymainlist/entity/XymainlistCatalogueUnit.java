/*
 * Plain Gson model of one catalogue unit, holding its id, title, first and last page, and its
 * lessons typed by S.
 */
package com.zalrino.english.youxue.xymainlist.entity;

import com.zalrino.synstudy.english.function.mainlist.entity.MainlistSecondCatalogueInfor;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit of the youxue catalogue (GetCatalogueLists) with its lessons and page range; the lessons
 * are of the type the subclass names, which Gson fills them as.
 */
public class XymainlistCatalogueUnit<S extends MainlistSecondCatalogueInfor> {

    /**
     * Field names match the server's JSON keys as Gson reads them, so renaming one would leave it
     * unfilled.
     */
    private String FirstTitileID;
    private String FirstTitle;
    private int StartingPage;
    private int EndingPage;
    /**
     * Starts empty, but Gson sets it to null when the JSON holds an explicit null, which is why
     * callers check for null.
     */
    private List<S> configlist = new ArrayList<S>();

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

    public List<S> getConfiglist() {
        return configlist;
    }
}
