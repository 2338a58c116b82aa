/*
 * Identifies a catalogue position as a book id, a first-level id and an optional second-level id,
 * and carries the module list for that position. equals treats a missing second level as a
 * wildcard. updateModularInfors merges a freshly loaded list into the held one while keeping the
 * existing module objects.
 */
package com.zalrino.synstudy.english.function.mainlist.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 目录页，切换目录时发送的信息携带者，表明一级目录，二级目录和模块信息
 */
public class MainlistCourseModules {
    private String BookID;
    private String FirstTitleID;
    private String SecondTitleID;
    /**
     * Starts empty; the four-argument constructor keeps the caller's list itself.
     */
    private List<MainlistModuleInfo> modularInfors = new ArrayList<MainlistModuleInfo>();


    public MainlistCourseModules(String bookID, String firstTitleID) {
        this.BookID = bookID;
        FirstTitleID = firstTitleID;
    }

    public MainlistCourseModules(String bookID, String firstTitleID, String secondTitleID) {
        this.BookID = bookID;
        FirstTitleID = firstTitleID;
        SecondTitleID = secondTitleID;
    }

    public MainlistCourseModules(String bookID, String firstTitleID, String secondTitleID, List<MainlistModuleInfo> modularInfors) {
        this.BookID = bookID;
        FirstTitleID = firstTitleID;
        SecondTitleID = secondTitleID;
        this.modularInfors = modularInfors;
    }

    public String getBookID() {
        return BookID;
    }

    public void setBookID(String bookID) {
        BookID = bookID;
    }

    public String getFirstTitleID() {
        return FirstTitleID;
    }

    public void setFirstTitleID(String firstTitleID) {
        FirstTitleID = firstTitleID;
    }

    public String getSecondTitleID() {
        return SecondTitleID;
    }

    public void setSecondTitleID(String secondTitleID) {
        SecondTitleID = secondTitleID;
    }

    public List<MainlistModuleInfo> getModularInfors() {
        return modularInfors;
    }



    @Override
    public boolean equals(Object o) {
        // If either side has a null or empty second id, the book and first ids decide, so
        // (b1,f2,null) equals (b1,f2,s3). Otherwise all three must match, so (b1,f2,s3) differs
        // from (b1,f2,s4). This object's BookID and FirstTitleID must be non-null.
        if (((MainlistCourseModules) o).getSecondTitleID() == null||((MainlistCourseModules) o).getSecondTitleID().equals("")||SecondTitleID == null||SecondTitleID.equals("")) {
            // 如果没有二级目录ID 判断一级目录ID即可
            if (BookID.equals(((MainlistCourseModules) o).getBookID())
                    && FirstTitleID.equals(((MainlistCourseModules) o).getFirstTitleID())) {
                return true;
            }

        } else {
            if (BookID.equals(((MainlistCourseModules) o).getBookID())
                    && FirstTitleID.equals(((MainlistCourseModules) o).getFirstTitleID())
                    && SecondTitleID.equals(((MainlistCourseModules) o).getSecondTitleID())) {
                return true;
            }
        }
        return false;


    }

    public void updateModularInfors(List<MainlistModuleInfo> newInfors) {
        // With an existing list, each incoming module equal to a held one refreshes the held
        // object through update and takes its slot in newInfors. set does not change the list's
        // size, so the for-each loop keeps working. The held list is then refilled in newInfors'
        // order, dropping modules absent from it, and the caller's list is modified in place. With
        // no held modules, newInfors is adopted as it is.
        if (this.modularInfors != null && this.modularInfors.size() != 0) {
            for (MainlistModuleInfo newInfo : newInfors) {
                if (this.modularInfors.contains(newInfo)) {
                    this.modularInfors.get(this.modularInfors.indexOf(newInfo)).update(newInfo);
                    newInfors.set(newInfors.indexOf(newInfo), this.modularInfors.get(this.modularInfors.indexOf(newInfo)));
                }
            }
            this.modularInfors.clear();
            this.modularInfors.addAll(newInfors);
        } else {
            this.modularInfors = newInfors;
        }
    }

    @Override
    public String toString() {
        return "MainlistCourseModules [BookID=" + BookID + ", FirstTitleID=" + FirstTitleID + ", SecondTitleID=" + SecondTitleID + ", modularInfors="
                + modularInfors + "]";
    }


}
