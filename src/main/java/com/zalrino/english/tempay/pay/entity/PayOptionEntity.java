/*
 * A plain data holder for one pay combo, as the combo list returns it.
 */
package com.zalrino.english.tempay.pay.entity;

/**
 * 一个支付套餐：ComboType 0 为单册购买；Discount 为 0 时按 FeePrice 收费，否则按 Discount
 */
public class PayOptionEntity {

    public String ID;

    public int ComboType;

    public double FeePrice;

    public double Discount;
}
