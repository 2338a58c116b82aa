/*
 * Tree of catalogues behind the paper list: each node can hold a SecondCatalogList of its own
 * type. Every list starts empty rather than null, so callers can loop over it at once.
 */
package com.king.sysclearning.english.sunnytask.assignment.entity;

import java.util.ArrayList;

/**
 * The book's papers: the first catalogue's SecondCatalogList.
 */
public class EndAssignmentListEntity {
    public ArrayList<EndAssignmentListCatalog> CatalogList = new ArrayList<EndAssignmentListCatalog>();

    /**
     * One catalogue node. Its flags and counts are strings, so IsSubmit must be compared with "0"
     * as text.
     */
    public static class EndAssignmentListCatalog {
        public String CatalogID;
        public String CatalogName;
        /** "0": not handed in by this user */
        public String IsSubmit;
        /** how many have handed it in */
        public String AnswerNum;
        public ArrayList<EndAssignmentListCatalog> SecondCatalogList = new ArrayList<EndAssignmentListCatalog>();
    }
}
