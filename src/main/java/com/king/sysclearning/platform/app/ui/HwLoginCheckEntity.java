/*
 * Response type for the Huawei login-check request, holding a verification code and a phone
 * number.
 */
package com.king.sysclearning.platform.app.ui;

import java.io.Serializable;

public class HwLoginCheckEntity implements Serializable {

    //验证码
    public String MessageCode;

    //    学员手机号码
    public String Phone;
}
