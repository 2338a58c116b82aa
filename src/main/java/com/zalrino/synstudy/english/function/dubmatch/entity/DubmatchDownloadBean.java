/*
 * Holds a download summary: a score, finished and total counts, and a list of
 * DubmatchDownloadListDataBean entries, one per module in the Javadoc sample. Field names match
 * the sample's keys exactly, capital first letters included, so a mapper that binds by field name
 * needs no annotations here. Every member is a plain getter or setter with no checks.
 */
package com.zalrino.synstudy.english.function.dubmatch.entity;

import java.util.List;

public class DubmatchDownloadBean {

    /**
     * FirstGameEndTime : 230510032
     * TotalScore : 100
     * FinishNumber : 3
     * TotalNumber : 3
     * ListData : [{"VideoCover":"","CompleteVidio":"","FirstTitleID":1,"FirstTitle":"第一章","SecondTitleID":1,"SecondTitle":"接力1独自出发","FirstModularID":230510032,"ModuleAddress":"1.mp4","MD5":"","ModuleVersion":"","children":[{"VideoTitle":"1","VideoNumber":1,"IsFlag":false},{"VideoTitle":"2","VideoNumber":1,"IsFlag":false},{"VideoTitle":"3","VideoNumber":1,"IsFlag":false}]},{"VideoCover":"","CompleteVidio":"","FirstTitleID":1,"FirstTitle":"第一章","SecondTitleID":1,"SecondTitle":"接力1独自出发","FirstModularID":230510033,"ModuleAddress":"1.mp4","MD5":"","ModuleVersion":"","children":[{"VideoTitle":"1","VideoNumber":1,"IsFlag":false},{"VideoTitle":"2","VideoNumber":1,"IsFlag":false},{"VideoTitle":"3","VideoNumber":1,"IsFlag":false}]},{"VideoCover":"","CompleteVidio":"","FirstTitleID":1,"FirstTitle":"第一章","SecondTitleID":1,"SecondTitle":"接力1独自出发","FirstModularID":230510034,"ModuleAddress":"1.mp4","MD5":"","ModuleVersion":"","children":[{"VideoTitle":"1","VideoNumber":1,"IsFlag":false},{"VideoTitle":"2","VideoNumber":1,"IsFlag":false},{"VideoTitle":"3","VideoNumber":1,"IsFlag":false}]}]
     */

    private String FirstGameEndTime;
    /**
     * The sample sends 100 as a whole number, and the double field holds it as 100.0.
     */
    private double TotalScore;
    /**
     * Nothing here ties FinishNumber or TotalNumber to ListData. In the sample both are 3 and the
     * list has three entries, but a caller must keep them in step itself.
     */
    private int FinishNumber;
    private int TotalNumber;
    /**
     * Stays null until it is set or parsed, so check it before iterating.
     */
    private List<DubmatchDownloadListDataBean> ListData;

    /**
     * Kept as a String and returned as is, with no parsing or formatting.
     */
    public String getFirstGameEndTime() {
        return FirstGameEndTime;
    }

    public void setFirstGameEndTime(String FirstGameEndTime) {
        this.FirstGameEndTime = FirstGameEndTime;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }

    public int getFinishNumber() {
        return FinishNumber;
    }

    public void setFinishNumber(int FinishNumber) {
        this.FinishNumber = FinishNumber;
    }

    public int getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(int TotalNumber) {
        this.TotalNumber = TotalNumber;
    }

    public List<DubmatchDownloadListDataBean> getListData() {
        return ListData;
    }

    public void setListData(List<DubmatchDownloadListDataBean> ListData) {
        this.ListData = ListData;
    }


}
