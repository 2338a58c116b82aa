/*
 * First-level catalogue entry of a book, holding its id, title, book and textbook names, page
 * range and its list of second-level entries. Its selection state follows the children. Selecting
 * the parent selects or clears every child, and reading the state recomputes it from the children
 * when there are any.
 */
package com.zalrino.synstudy.english.function.mainlist.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程内容一级目录
 */
public class MainlistCatalogueInfor {

    /** 一级目录标识 */
    private String FirstTitileID;

    /** 一级目录标题 */
    private String FirstTitle;
    /** 课程标识 */
    private String BookID;
    /** 教材名称 */
    private String TeachingNaterialName;

    /** 是否选中*/
    private boolean selected = false;
    /** 起始页码*/
    private int StartingPage = 0;
    /** 结束页码*/
    private int EndingPage = 0;

    /**
     * Starts empty rather than null. setConfiglist stores the given list itself, so later changes
     * to that list are seen here.
     */
    private List<MainlistSecondCatalogueInfor> configlist = new ArrayList<MainlistSecondCatalogueInfor>();

    public MainlistCatalogueInfor() {

    }

    public MainlistCatalogueInfor(String FirstTitileID) {
        this.FirstTitileID = FirstTitileID;
    }

    public String getFirstTitileID() {
        return FirstTitileID;
    }

    public void setFirstTitileID(String firstTitileID) {
        FirstTitileID = firstTitileID;
    }

    public String getFirstTitle() {
        return FirstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        FirstTitle = firstTitle;
    }

    public String getBookID() {
        return BookID;
    }

    public void setBookID(String bookID) {
        BookID = bookID;
    }

    public String getTeachingNaterialName() {
        return TeachingNaterialName;
    }

    public void setTeachingNaterialName(String teachingNaterialName) {
        TeachingNaterialName = teachingNaterialName;
    }

    public List<MainlistSecondCatalogueInfor> getConfiglist() {
        return configlist;
    }

    public void setConfiglist(List<MainlistSecondCatalogueInfor> configlist) {
        this.configlist = configlist;
    }

    public int getStartingPage() {
        return StartingPage;
    }

    public void setStartingPage(int startingPage) {
        StartingPage = startingPage;
    }

    public int getEndingPage() {
        return EndingPage;
    }

    public void setEndingPage(int endingPage) {
        EndingPage = endingPage;
    }


    public boolean isSelected() {
        // With children, selected becomes true only when all of them are selected, and the result
        // is written back to the field. With 3 children of which 2 are selected, it is false. With
        // no children, the stored flag is returned as it was set.
        if (configlist != null && configlist.size() > 0) {
            int selectedNum = 0;
            for (int i = 0; i < configlist.size(); i++) {
                if (configlist.get(i).isSelected()) {
                    selectedNum++;
                }
            }
            selected = selectedNum > 0 && selectedNum == configlist.size();
        }
        return selected;
    }

    /**
     * Sets this entry's own flag and pushes the same value to each child, so a following
     * isSelected agrees.
     */
    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
        setSecondariesSelected(isSelected);
    }

    /**
     * 设置二级是否选中
     *
     * @param selected
     */
    public void setSecondariesSelected(boolean selected) {
        for (int i = 0; i < configlist.size(); i++) {
            configlist.get(i).setSelected(selected);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Entries are equal by first-level id alone; this object's id must be non-null.
        return FirstTitileID.equals(((MainlistCatalogueInfor) o).getFirstTitileID());
    }

    @Override
    public String toString() {
        // Prints the stored flag, which reflects the children only as of the last isSelected or
        // setSelected call.
        return "MainlistCatalogueInfor [FirstTitileID=" + FirstTitileID + ", FirstTitle=" + FirstTitle + ", BookID=" + BookID
                + ", TeachingNaterialName=" + TeachingNaterialName + ", selected=" + selected + ", configlist=" + configlist
                + "]";
    }

}
