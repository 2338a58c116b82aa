/*
 * Serializable, so the whole holder can travel as one extra; every field stays text, including the
 * price.
 */
package com.zalrino.english.tempay.pay.entity.activation;

import java.io.Serializable;

/**
 * 激活码界面的参数：课本名称、课本 ID、套餐原价和套餐 ID
 */
public class ActivationDescEntity implements Serializable {

    public String classname;

    public String courseID;

    public String TotalMoney;

    public String FeeComboID;
}
