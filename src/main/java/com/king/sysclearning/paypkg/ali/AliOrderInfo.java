/*
 * Read-only holder for an order reply. It has no setters and no constructor arguments, so its
 * private fields can only be filled by reflection-based parsing. Callers read them through the
 * getters.
 */
package com.king.sysclearning.paypkg.ali;

/**
 * 支付宝订单（PostOrderID 的回复）：订单号、签约合作者和卖家账号、商品、金额、通知地址，以及签名用的商户私钥
 */
public class AliOrderInfo {

    private String orderid;
    private String PartnerID;
    private String AccountID;
    private String ProductName;
    private String TotalMoney;
    private String NotifyUrl;
    /**
     * The key text used for signing. This class only keeps it in memory and exposes it through its
     * getter.
     */
    private String AppPrivateSecert;

    public String getOrderid() {
        return orderid;
    }

    public String getPartnerID() {
        return PartnerID;
    }

    public String getAccountID() {
        return AccountID;
    }

    public String getProductName() {
        return ProductName;
    }

    /**
     * The amount is kept as text, exactly as received.
     */
    public String getTotalMoney() {
        return TotalMoney;
    }

    public String getNotifyUrl() {
        return NotifyUrl;
    }

    public String getAppPrivateSecert() {
        return AppPrivateSecert;
    }
}
