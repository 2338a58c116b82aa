/*
 * Gson fills it through its field names, so their capitalization must match the JSON keys. There
 * are no setters.
 */
package com.zalrino.synstudy.english.function.pointread.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit of the book's catalogue, read with Gson from the module grid's catalogue
 * (MainlistCatalogueInfor's JSON): its pages and its lessons.
 */
public class PointreadCatalogueInfor {

    private String FirstTitle;
    /**
     * A unit whose JSON lacks a page key keeps 0 here.
     */
    private int StartingPage = 0;
    private int EndingPage = 0;
    /**
     * Starts empty, so a unit without a configlist key gives an empty list rather than null.
     */
    private List<PointreadSecondCatalogueInfor> configlist = new ArrayList<PointreadSecondCatalogueInfor>();

    public String getFirstTitle() {
        return FirstTitle;
    }

    public int getStartingPage() {
        return StartingPage;
    }

    public int getEndingPage() {
        return EndingPage;
    }

    public List<PointreadSecondCatalogueInfor> getConfiglist() {
        return configlist;
    }
}
