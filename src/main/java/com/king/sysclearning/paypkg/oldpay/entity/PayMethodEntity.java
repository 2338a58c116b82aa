/*
 * Plain holder of one pay method's numeric id, display name and description.
 */
package com.king.sysclearning.paypkg.oldpay.entity;

/**
 * 一种支付方式（服务器的支付方式列表）；名称含“微信”或“支付宝”
 */
public class PayMethodEntity {

    public int PayWayID;

    public String PayWayName;

    public String Description;
}
