/*
 * Plain holder for one already ordered item: order id, period, amount, course, module, edition and
 * textbook fields. Every accessor only reads or writes its own field, with no conversion or
 * validation.
 */
package com.king.sysclearning.platform.person.entity;

/**
 * 已订购
 */
public class PersonOrderEntity {
    /**
     * StartDate, EndDate and CreateDate are strings kept exactly as set; nothing here parses or
     * checks them.
     */
    private String StartDate;
    private String EndDate;
    private String OrderID;
    private double TotalMoney;
    private String CreateDate;
    /**
     * CourseID and Month are int and default to 0 when never set, while the string fields such as
     * ModuleID and EditionID default to null.
     */
    private int CourseID;
    private String ModuleID;
    /**
     * Month is stored as given; nothing here relates it to StartDate or EndDate.
     */
    private int Month;
    private String TeachingNaterialName;
    private String SourceType;
    private String EditionID;
    private String TextbookVersion;

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        this.OrderID = orderID;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.TotalMoney = totalMoney;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        this.CreateDate = createDate;
    }

    public int getCourseID() {
        return CourseID;
    }

    public void setCourseID(int courseID) {
        this.CourseID = courseID;
    }

    public String getModuleID() {
        return ModuleID;
    }

    public void setModuleID(String moduleID) {
        this.ModuleID = moduleID;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int month) {
        this.Month = month;
    }

    public String getTeachingNaterialName() {
        return TeachingNaterialName;
    }

    public void setTeachingNaterialName(String teachingNaterialName) {
        this.TeachingNaterialName = teachingNaterialName;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public String getEditionID() {
        return EditionID;
    }

    public void setEditionID(String editionID) {
        EditionID = editionID;
    }

    public String getTextbookVersion() {
        return TextbookVersion;
    }

    public void setTextbookVersion(String textbookVersion) {
        TextbookVersion = textbookVersion;
    }
}
