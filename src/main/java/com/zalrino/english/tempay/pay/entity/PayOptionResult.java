/*
 * The reply type that PayActionDo.doGetComboNew sets; List holds every offered combo.
 */
package com.zalrino.english.tempay.pay.entity;

import java.util.ArrayList;

/**
 * doGetComboNew 的回复：套餐列表
 */
public class PayOptionResult {

    public ArrayList<PayOptionEntity> List;
}
