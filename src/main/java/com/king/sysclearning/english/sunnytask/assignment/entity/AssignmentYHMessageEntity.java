/*
 * Holds one coupon reply as public fields. Status, price and flag values stay strings as they
 * arrive, and only the two Date fields hold clock readings.
 */
package com.king.sysclearning.english.sunnytask.assignment.entity;

import java.util.Date;

/**
 * The coupon a report may earn. Dates come as "/Date(ms)/". TickStatus: 0 none yet (redo for
 * one), 1 and 3 one held (3 used), 2 one just earned, 4 say nothing.
 */
public class AssignmentYHMessageEntity {
    public String StartDate;
    public String EndDate;
    /** the server's time of the reply */
    public Date netTime;
    /** the device's time, when the server's is not known */
    public Date sysTime;
    /**
     * AppID, Status and IsCoupon are kept as the text received, unparsed.
     */
    public String AppID;
    public String Status;
    public String IsCoupon;
    public String TickStatus;
    public String Price;
}
