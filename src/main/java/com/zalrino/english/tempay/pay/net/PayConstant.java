/*
 * Holds paths only: callers prepend the pay module's address to the first three and the activation
 * address to the last two, as PayActionDo does.
 */
package com.zalrino.english.tempay.pay.net;

/**
 * Endpoint paths of the pay calls. The order calls (PostOrderID, PostPaySuccessKey) are spelled out
 * where they are made; these paths are named after the calls that use them.
 */
public class PayConstant {

    /** On the pay module's address. */
    public static final String GetComboNew = "/api/PayAction/GetComboNew";
    public static final String GetCourseList = "/api/PayAction/GetCourseList";
    public static final String GetPayList = "/api/PayAction/GetPayList";

    /** On the activation address (PayModuleService.getActivateIpInfo). */
    public static final String VerifyCourseActivateKey = "/CourseActivateAPI/API/CourseActivate/VerifyCourseActivateKey";
    /**
     * Used after a purchase, with no code, while VerifyCourseActivateKey is the call that takes a
     * code.
     */
    public static final String PayVerifyCourseActivateKey = "/CourseActivateAPI/API/CourseActivate/PayVerifyCourseActivateKey";
}
